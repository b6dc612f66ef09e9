package unnamed;

/** Gives the time now for the settings readers. */
public class SettingsStore {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
