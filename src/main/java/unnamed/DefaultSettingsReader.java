package unnamed;

import org.json.JSONObject;

/** Reads settings of any version but 3; the cache duration defaults to an hour. */
public class DefaultSettingsReader implements SettingsReader {
    @Override
    public SettingsData read(SettingsStore store, JSONObject json) {
        int duration = json.optInt("cache_duration", 3600);
        return new SettingsData(json.optInt("settings_version", 0), duration,
                store.getCurrentTimeMillis() + duration * 1000L);
    }
}
