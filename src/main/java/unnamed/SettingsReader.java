package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads settings from their JSON form. */
public interface SettingsReader {
    SettingsData read(SettingsStore store, JSONObject json) throws JSONException;
}
