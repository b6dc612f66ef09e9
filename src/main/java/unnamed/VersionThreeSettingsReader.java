/*
 * Builds SettingsData from JSON in which a missing cache_duration makes getInt throw
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads version 3 settings, which must give the cache duration. */
public class VersionThreeSettingsReader implements SettingsReader {
    @Override
    public SettingsData read(SettingsStore store, JSONObject json) throws JSONException {
        int duration = json.getInt("cache_duration");
        // The duration is in seconds. With cache_duration 3600, the expiry is now plus 3,600,000
        // ms. A missing settings_version reads 0.
        return new SettingsData(json.optInt("settings_version", 0), duration,
                store.getCurrentTimeMillis() + duration * 1000L);
    }
}
