package unnamed;

/**
 * Always returns an already-completed future. The TaskResult is built from the key and value fixed
 * at construction.
 */
public final class TaskResultProvider implements TaskResultSource<TaskResult> {
    @Override
    public final ResultFuture<TaskResult> get() {
        String versionName = this.key;
        String versionCode = this.value;
        return FutureUtils.immediateFuture(new TaskResult(versionName, versionCode));
    }

    public final String key;
    public final String value;

    public TaskResultProvider(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
