package unnamed;

/** Parsed settings: their version, how long they may be cached, and when they expire. */
public final class SettingsData {
    public final int settingsVersion;
    public final int cacheDuration;
    public final long expiresAtMillis;

    public SettingsData(int settingsVersion, int cacheDuration, long expiresAtMillis) {
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
        this.expiresAtMillis = expiresAtMillis;
    }
}
