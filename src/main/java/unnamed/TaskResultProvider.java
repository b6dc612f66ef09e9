package unnamed;

/**
 * Always returns an already-completed future. The TaskResult is built from the version name and
 * code fixed at construction.
 */
public final class TaskResultProvider implements TaskResultSource<TaskResult> {
    @Override
    public final ResultFuture<TaskResult> get() {
        return FutureUtils.immediateFuture(new TaskResult(this.versionName, this.versionCode));
    }

    public final String versionName;
    public final String versionCode;

    public TaskResultProvider(String versionName, String versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

}
