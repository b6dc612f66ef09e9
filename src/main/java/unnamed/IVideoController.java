/*
 * Contract for controlling one video through a binder interface: play, pause, stop and mute,
 * queries for state, time, duration, volume, looping and readiness, and registering a
 * VideoListener.
 */
package unnamed;

import android.os.IInterface;

public interface IVideoController extends IInterface {
    void setVideoListener(VideoListener listener);

    void stop();

    void play();

    boolean isPlaying();

    void setMuted(boolean muted);

    float getCurrentTime();

    int getState();

    float getDuration();

    void pause();

    float getVolume();

    boolean isLooping();

    boolean isReady();

    VideoListener getController();
}
