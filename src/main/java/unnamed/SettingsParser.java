/*
 * Picks a settings reader from the JSON's "settings_version" value: 3 selects
 * VersionThreeSettingsReader and any other number DefaultSettingsReader, which then reads the
 * object against the store given at construction. getInt throws JSONException when the key is
 * missing or not numeric.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsParser {
    public final SettingsStore store;
    public SettingsParser(SettingsStore settingsStore) {
        this.store = settingsStore;
    }

    public static SettingsReader createParser(int version) {
        if (version == 3) {
            return new VersionThreeSettingsReader();
        } else {
            return new DefaultSettingsReader();
        }
    }

    public SettingsData parseSettings(JSONObject json) throws JSONException {
        int version = json.getInt("settings_version");
        return createParser(version).read(this.store, json);
    }
}
