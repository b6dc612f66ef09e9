package unnamed;

/** Typed reads of configuration values, each with a default. */
public interface ConfigSource {
    Boolean getBoolean(String key, boolean defaultReturnValue);

    Long getLong(String key, long defaultReturnValue);

    String getString(String key, String defaultValue);

    Double getDouble(String key, double defaultReturnValue);
}
