package unnamed;

/** A version name and version code. */
public final class TaskResult {
    public final String versionName;
    public final String versionCode;

    public TaskResult(String versionName, String versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }
}
