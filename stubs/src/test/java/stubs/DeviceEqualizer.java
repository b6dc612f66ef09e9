package stubs;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * Host stand-in for the device's equalizer: five bands from -1500 to 1500 millibels, each kept
 * as set, and presets that set all five bands at once.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    private final short[] levels = new short[5];

    @Implementation
    protected short getNumberOfBands() {
        return (short) levels.length;
    }

    @Implementation
    protected short[] getBandLevelRange() {
        return new short[]{-1500, 1500};
    }

    @Implementation
    protected short getBandLevel(short band) {
        return levels[band];
    }

    @Implementation
    protected void setBandLevel(short band, short level) {
        levels[band] = level;
    }

    @Implementation
    protected void usePreset(short preset) {
        for (int i = 0; i < levels.length; i++) {
            levels[i] = (short) (((preset + i) % 5 - 2) * 300);
        }
    }
}
