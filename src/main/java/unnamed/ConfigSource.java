package unnamed;

/** Typed reads of configuration values, each with a default. */
public interface ConfigSource {
    Boolean getBoolean2(String key, boolean defaultReturnValue);

    Long getLong2(String key, long defaultReturnValue);

    String getString2(String key, String defaultValue);

    Double getDouble(String key, double defaultReturnValue);
}
