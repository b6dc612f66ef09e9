/*
 * Reads typed config values from the preferences object held by a SharedPrefsStore. The caller's
 * default is returned when a key is missing.
 */
package unnamed;

public final class SharedPrefsConfig implements ConfigSource
{
    public final SharedPrefsStore prefs;

    public SharedPrefsConfig(SharedPrefsStore prefs) { this.prefs = prefs; }

    @Override
    public final Boolean getBoolean(String key, boolean defaultReturnValue) { return Boolean.valueOf(SharedPrefsStore.getPreferences(this.prefs).getBoolean(key, defaultReturnValue)); }
    @Override
    public final Long getLong(String key, long defaultReturnValue)
    {
        // A value stored as an int makes getLong throw ClassCastException, so it is read again
        // with getInt and widened. The default is narrowed by the cast, so a default beyond int
        // range wraps: 4294967297 becomes 1.
        try { return Long.valueOf(SharedPrefsStore.getPreferences(this.prefs).getLong(key, defaultReturnValue)); }
        catch (ClassCastException ignored) { return Long.valueOf(SharedPrefsStore.getPreferences(this.prefs).getInt(key, (int) defaultReturnValue)); }
    }
    @Override
    public final String getString(String key, String defaultValue) { return SharedPrefsStore.getPreferences(this.prefs).getString(key, defaultValue); }

    /**
     * The value is stored as a float, so both the default and the result pass through float
     * precision. For example, 0.1 comes back as about 0.100000001.
     */
    @Override
    public final Double getDouble(String key, double defaultReturnValue) { return Double.valueOf(SharedPrefsStore.getPreferences(this.prefs).getFloat(key, (float) defaultReturnValue)); }
}
