/*
 * JVM tests, run with Robolectric, for small config and JSON helpers. SettingsParser turns a
 * settings JSON object into SettingsData, with an expiry computed from a fixed clock.
 * SharedPrefsConfig reads typed values out of a SharedPrefsStore and falls back to the caller's
 * defaults. ReaderParserProvider parses JsonReader input into nested maps, lists and boxed values.
 * ValueValidator accepts a fixed range of numbers.
 */
package unnamed;

import static org.junit.Assert.*;

import android.util.JsonReader;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SettingsParser, SharedPrefsConfig, ReaderParserProvider, ValueValidator. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndJsonTest {
    /**
     * The clock is pinned at 1000 ms, so the expiry is 1000 + cacheDuration x 1000: 60 s gives
     * 61000 and the default 3600 s gives 3601000.
     */
    final SettingsParser parser = new SettingsParser(new SettingsStore() {
        @Override
        public long getCurrentTimeMillis() {
            return 1000L;
        }
    });

    @Test
    public void settingsVersionThreeReadsItsCacheDuration() throws Exception {
        SettingsData data = parser.parseSettings(new JSONObject("{\"settings_version\":3,\"cache_duration\":60}"));
        assertEquals(3, data.settingsVersion);
        assertEquals(60, data.cacheDuration);
        assertEquals(61000L, data.expiresAtMillis);
    }

    @Test(expected = JSONException.class)
    public void settingsVersionThreeRequiresCacheDuration() throws Exception {
        // Version 3 requires cache_duration, and leaving it out throws JSONException.
        parser.parseSettings(new JSONObject("{\"settings_version\":3}"));
    }

    @Test
    public void otherSettingsVersionDefaultsToAnHour() throws Exception {
        SettingsData data = parser.parseSettings(new JSONObject("{\"settings_version\":2}"));
        assertEquals(2, data.settingsVersion);
        assertEquals(3600, data.cacheDuration);
        assertEquals(3601000L, data.expiresAtMillis);
    }

    @Test(expected = JSONException.class)
    public void missingSettingsVersionThrows() throws Exception {
        // A missing settings_version throws even when cache_duration is present.
        parser.parseSettings(new JSONObject("{\"cache_duration\":60}"));
    }

    @Test
    public void sharedPrefsConfigReadsTypedValuesWithDefaults() {
        SharedPrefsStore store = new SharedPrefsStore(RuntimeEnvironment.getApplication(), "config");
        // commit() writes synchronously, so the values are in place before the config is built to
        // read them.
        SharedPrefsStore.getPreferences(store).edit().putBoolean("b", true).putLong("l", 1L << 40)
                .putInt("i", 7).putString("s", "v").putFloat("d", 0.1f).commit();
        SharedPrefsConfig config = new SharedPrefsConfig(store);

        assertTrue(config.getBoolean("b", false));
        assertEquals(Long.valueOf(1L << 40), config.getLong("l", 0L));
        // An int stored under "i" still reads through getLong as 7, and 2^40 shows longs beyond
        // int range survive.
        assertEquals(Long.valueOf(7L), config.getLong("i", 0L));
        assertEquals("v", config.getString("s", "x"));
        // The float is widened to double, so the expected value is (double) 0.1f rather than 0.1.
        assertEquals(Double.valueOf((double) 0.1f), config.getDouble("d", 0));

        // Every getter returns the caller's default for a missing key.
        assertFalse(config.getBoolean("none", false));
        assertEquals(Long.valueOf(5L), config.getLong("none", 5L));
        assertEquals("x", config.getString("none", "x"));
        assertEquals(Double.valueOf(2.5), config.getDouble("none", 2.5));
    }

    @Test
    public void readerParserReadsNestedJson() throws Exception {
        Object value = ReaderParserProvider.getInstance().parse(new JsonReader(new StringReader(
                "{\"a\":[1,2.5,\"s\",true,null],\"b\":{\"c\":-3}}")));

        Map<String, Object> expected = new HashMap<>();
        // Whole numbers come back as Long, decimals as Double, and JSON null as a null element;
        // nested objects become maps compared by Map equality.
        expected.put("a", Arrays.asList(1L, 2.5, "s", true, null));
        expected.put("b", Collections.singletonMap("c", -3L));
        assertEquals(expected, value);
    }

    @Test
    public void valueValidatorKnowsTheValueNumbers() {
        // Accepts exactly 0 through 3, and rejects 4 and -1 on either side.
        for (int i = 0; i <= 3; i++) {
            assertTrue(ValueValidator.INSTANCE.isValid(i));
        }
        assertFalse(ValueValidator.INSTANCE.isValid(4));
        assertFalse(ValueValidator.INSTANCE.isValid(-1));
    }
}
