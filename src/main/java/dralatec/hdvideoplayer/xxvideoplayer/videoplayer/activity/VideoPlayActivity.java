/*
 * Plays a list of local files or a single URL through a MediaPlayer drawn on a resizable
 * SurfaceView, with an auto-hiding on-screen controller, touch gestures for brightness, volume,
 * seeking and pinch zoom, and a five-band equalizer. onCreate calls loadIntentData, which builds
 * videoList from the intent extras according to "type" and then calls initViews to bind views,
 * create the player and equalizer, start a one-second progress ticker and attach listeners.
 * Loading begins when the surface is created: surfaceCreated hands off to startPlayback or
 * playCurrentVideo, and onPrepared starts the video once the player is ready. Most views and the
 * player sit in static fields, so the static helpers toggleControls and updatePlayPauseIcon work
 * only after initViews has filled them. Playback position is stored through PrefsHelper under keys
 * built from the list index, and startPlayback reads it back to choose between restarting and
 * offering to resume.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AlbumStore;
import unnamed.FolderLoader;
import unnamed.MediaUtils;
import unnamed.PrefsHelper;
import unnamed.VideoItem;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.views.ResizeSurfaceView;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.views.VerticalSeekBar;

/**
 * The activity itself is the listener for player events, for surface lifecycle callbacks and for
 * the five equalizer seek bars. Its Runnable run method has an empty body, so every new
 * Thread(this) started below ends at once.
 */
public class VideoPlayActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the surface view's own layout params object once startPlayback has run, so writing
     * width and height here resizes that view. It is null until then. The fullscreen toggle,
     * cycleScaleMode and the pinch handler all write through it.
     */
    public static FrameLayout.LayoutParams videoLayoutParams;
    /**
     * Built by initHideRunnable. Each control interaction removes and re-posts it on handler,
     * which restarts the countdown, so the controls hide only after a full delay with no
     * interaction.
     */
    public static Runnable hideControlsRunnable;
    /**
     * Created in initViews and reassigned in onPrepared to the prepared instance. onBackPressed
     * and onDestroy release it and set it to null, so the static helpers and several handlers
     * check for null before use.
     */
    public static MediaPlayer mediaPlayer;
    public static FrameLayout adsLayout;
    public static RelativeLayout transparentView;
    public static SeekBar brightnessSeekBar;
    public static VerticalSeekBar equalizerBand1;
    public static VerticalSeekBar equalizerBand2;
    public static VerticalSeekBar equalizerBand3;
    public static VerticalSeekBar equalizerBand4;
    public static VerticalSeekBar equalizerBand5;
    public static SeekBar volumeSeekBar;
    public static SeekBar progressSeekBar;
    public static SeekBar progressSeekBarAlt;
    public static ResizeSurfaceView surfaceView;
    public static ImageView volumeIcon;
    public static ImageView brightnessIcon;
    public static Activity currentActivity;
    public static TextView forwardText;
    public static RelativeLayout forwardLayout;
    /**
     * Static, so its value is shared by every instance of the activity; onCreate resets it to
     * false. While set, a single tap does not toggle the controls, and onResume does not enable
     * the orientation listener.
     */
    public static boolean isLocked;
    public static ImageView playPauseButton;
    public static ImageView lockView;
    public static ImageView unlockView;
    public static LinearLayout equalizerLayout;
    public static LinearLayout bottomControl;
    public static RelativeLayout titleContainer;
    /**
     * Created when the class loads, on the thread that loads it. Here it carries the auto-hide
     * timer for the controls.
     */
    public static Handler handler = new Handler();
    public LinearLayout equalizerContainer;
    public AudioManager audioManager;
    /**
     * Touch position at the previous processed move event. Each move measures its delta from here
     * and then overwrites it, so gestures react to incremental movement rather than to the
     * distance from the touch-down point.
     */
    public float lastX;
    public float lastY;
    public OrientationEventListener orientationListener;
    /**
     * Starts at 0 and is only written by ScaleListener.onScale, where it feeds the zoom percentage
     * label.
     */
    public double zoomScale;
    public ScaleGestureDetector scaleDetector;
    public FrameLayout mainLayout;
    /**
     * Equalizer band range from getBandLevelRange, in millibels. A band bar's progress is its
     * level minus minBandLevel, so bar max is maxBandLevel minus minBandLevel.
     */
    public short maxBandLevel;
    public short minBandLevel;
    public ScheduledExecutorService scheduler;
    public ImageView nextButton;
    public LinearLayout nextLayout;
    public LinearLayout playLayout;
    public LinearLayout previousLayout;
    public ImageView previousButton;
    public FrameLayout parentView;
    public ImageView ratioButton;
    public LinearLayout scaleLayout;
    public String selectedList;
    public Spinner presetSpinner;
    /**
     * Touch-down position. At finger-up it is compared with the lift position against touchSlop to
     * tell a tap from a drag.
     */
    public int downX;
    public int downY;
    public SurfaceHolder surfaceHolder;
    /**
     * Pixel threshold a move must pass to count as a swipe. Nothing in this class assigns it, so
     * unless set from outside it holds 0 and any movement at all passes.
     */
    public int touchSlop;
    public TextView currentTime;
    public TextView currentTimeAlt;
    public ProgressBar loadingBar;
    public TextView totalTime;
    public ImageView backwardButton;
    public TextView totalTimeAlt;
    public TextView titleText;
    /**
     * Scratch array that the preset spinner fills with the band levels after a preset is applied.
     */
    public int[] bandLevels;
    /**
     * These three flags lock a drag to one gesture. When a drag is classified as brightness,
     * volume or seek, the other two flags go false, so the rest of that drag cannot switch
     * gesture. Finger-up sets all three back to true.
     */
    public boolean isBrightnessGesture = true;
    public boolean isVolumeGesture = true;
    public FolderLoader folderLoader;
    public float screenWidth;
    public TextView zoomPercentText;
    public String groupPosition;
    public Equalizer equalizer;
    public int index;
    public ImageView forwardIcon;
    public boolean isSeekGesture = true;
    public LinearLayout fullscreenLayout;
    public GestureDetector gestureDetector;
    public float screenHeight;
    public boolean isGesturing;
    public ImageView backButton;
    public ImageView fullscreenIcon;
    /**
     * Labels for the preset spinner. The spinner position is passed straight to
     * Equalizer.usePreset, so the label at position i applies preset index i.
     */
    public String[] presetNames = new String[]{"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    public String logTag = "video_view_activity";
    /**
     * Delay before the controls auto-hide after an interaction, in milliseconds. toggleControls
     * uses the literal 3000L instead of this field.
     */
    public int hideDelayMs = 3000;
    /**
     * Filled in initViews with the five equalizer band bars, in band order 0 to 4, once the
     * equalizer is created.
     */
    public SeekBar[] equalizerBands;
    /**
     * Current step of the cycle in cycleScaleMode, always 0 to 3 there. It advances only when a
     * step completes without an exception.
     */
    public int scaleMode;
    /**
     * The list being played. currentIndex indexes it, and it is replaced wholesale in
     * loadIntentData according to the intent "type".
     */
    public ArrayList<VideoItem> videoList;
    public String groupName;
    public boolean isSingleTap;
    /**
     * When true, completion, next and previous finish the activity instead of moving through the
     * list. onCreate sets it to false before initViews reads it.
     */
    public boolean finishAfterPlay;
    public boolean isLandscape;
    /**
     * Last orientation bucket reported by the orientation listener: 1 upright, 2 upside down, 3
     * for 225 to 315 degrees, 4 for 45 to 135 degrees. It is -1 until the first reading.
     */
    public int lastOrientation;
    /**
     * Receives the messages the scheduler sends about once a second and runs updateProgress for
     * each, on the thread that created the handler, which for an activity is the main thread.
     */
    public Handler uiHandler;
    /**
     * Position in videoList of the item now loaded. It also keys the saved playback progress, so
     * the same index in another list shares the saved values.
     */
    public int currentIndex;
    /**
     * Collects the selected items for the "file_selected", "group_file_selected", "file" and
     * "onefile" types. It then becomes videoList itself, with no copy made.
     */
    public ArrayList<VideoItem> playlist;
    /**
     * Value of the intent extra "type". It decides how videoList is built, and whether
     * surfaceCreated and onPrepared take the URL path.
     */
    public String type;
    /**
     * Set by the fullscreen toggle. Once set, startPlayback reloads the current item without
     * showing the resume dialog.
     */
    public boolean resumeRequested;

    public VideoPlayActivity() {
        equalizerBands = new SeekBar[5];
        scaleMode = 0;
        videoList = new ArrayList<>();
        groupName = "0";
        isSingleTap = true;
        finishAfterPlay = false;
        isLandscape = false;
        lastOrientation = -1;
        // Handler with no explicit Looper, so it binds to the thread running the constructor, the
        // main thread for an activity. That lets updateProgress touch views safely from the
        // scheduler's ticks.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                updateProgress();
            }
        };
        currentIndex = 0;
        playlist = new ArrayList<>();
        type = null;
        resumeRequested = false;
    }

    /**
     * Toggles rather than hides. If the controls are already hidden when the runnable fires, this
     * shows them and arms the timer again.
     */
    public static void onHideTimeout() {
        toggleControls();
    }

    /**
     * Drops milliseconds and shows hours only when there is at least one. For example 3,725,000 ms
     * gives 3725 s, which is hour 1, minute 2, second 5, printed as "1:02:05". 65,000 ms prints
     * "01:05". A negative input gives negative fields, since Java's remainder keeps the sign.
     */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        int sec = seconds % 60;
        int min = (seconds / 60) % 60;
        int hour = seconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        // The Formatter writes into the new builder with the default locale, so digits follow the
        // device locale.
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(0);

        if (hour > 0) {
            return formatter.format("%d:%02d:%02d", hour, min, sec).toString();
        }
        return formatter.format("%02d:%02d", min, sec).toString();
    }

    public static void toggleControls() {
        // Counts as visible only when both the bottom bar and the title bar are VISIBLE. If just
        // one is showing, the else branch runs and shows both.
        boolean isVisible = bottomControl.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE;

        if (isVisible) {
            handler.removeCallbacks(hideControlsRunnable);
            updatePlayPauseIcon();
            bottomControl.setVisibility(View.GONE);
            // Slides the title bar up by its own height over 500 ms. setFillAfter keeps it at the
            // end position once the animation stops.
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            titleContainer.startAnimation(animate);
            titleContainer.setVisibility(View.INVISIBLE);

        } else {
            updatePlayPauseIcon();
            // The play button is made visible explicitly because the showing branch is also the
            // way back after it was hidden.
            playPauseButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);

            TranslateAnimation animate = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            titleContainer.startAnimation(animate);
            titleContainer.setVisibility(View.VISIBLE);

            handler.removeCallbacks(hideControlsRunnable);
            // Only the showing branch arms the auto-hide, and hiding cancels it. The runnable
            // calls back into this method, which then takes the hiding branch.
            handler.postDelayed(hideControlsRunnable, 3000L);
        }

    }

    /**
     * Must run before any code posts or removes hideControlsRunnable. initViews calls it before
     * setLockState and setupListeners, which both use the runnable.
     */
    public static void initHideRunnable() {
        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                onHideTimeout();
            }
        };
    }

    /**
     * Also switches adsLayout: it is shown while the player is paused or stopped and hidden while
     * it plays. When the player has been released and set to null, nothing changes.
     */
    public static void updatePlayPauseIcon() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            adsLayout.setVisibility(View.GONE);
            playPauseButton.setImageResource(R.drawable.ic_pause);
        } else {
            adsLayout.setVisibility(View.VISIBLE);
            playPauseButton.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * The dialog titles itself with the current item. If reading that item throws, for example
     * when currentIndex is past the end, the outer catch logs it and no dialog appears. Both OK
     * and cancel skip ahead to the following item.
     */
    public void showCannotPlayDialog() {
        try {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(VideoPlayActivity.this);
            builder.setTitle(videoList.get(currentIndex).title);
            builder.setMessage("This video can't play");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Moves past the failing item before the bounds check. When no item
                        // follows, the player is not reset, and the seek bars below take the
                        // duration of whatever the player still holds.
                        currentIndex++;
                        if (currentIndex < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {
                    }
                    // Runs whether or not a new item was prepared. onPrepared then starts the
                    // newly prepared video.
                    surfaceView.requestFocus();

                    progressSeekBar.setProgress(0);
                    progressSeekBarAlt.setProgress(0);
                    progressSeekBar.setMax(mediaPlayer.getDuration());
                    progressSeekBarAlt.setMax(mediaPlayer.getDuration());

                    // run has an empty body, so this thread ends immediately.
                    new Thread(VideoPlayActivity.this).start();

                    VideoPlayActivity.updatePlayPauseIcon();
                }
            });
            // Runs when the dialog is dismissed with back or a touch outside, since the builder
            // leaves it cancelable. It skips forward just like OK, except that an
            // IndexOutOfBoundsException is not caught here.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        currentIndex++;
                        if (currentIndex < videoList.size()) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            mediaPlayer.prepare();
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();

                    progressSeekBar.setProgress(0);
                    progressSeekBarAlt.setProgress(0);
                    progressSeekBar.setMax(mediaPlayer.getDuration());
                    progressSeekBarAlt.setMax(mediaPlayer.getDuration());

                    new Thread(VideoPlayActivity.this).start();

                    updatePlayPauseIcon();
                }
            });
            builder.show();

        } catch (Exception e) {
            Log.e(logTag, "cannotplay: " + e.getMessage());
        }
    }

    // orientation codes: 1 = upright, 2 = upside down, 3 = 225-315 degrees, 4 = 45-135 degrees
    public final void adjustOrientation(int orientation, int lastOrientation) {
        // In landscape only buckets 3 and 4 apply, re-requesting sensor landscape so the screen
        // can flip between the two landscape sides. Buckets 1 and 2 change nothing, so turning the
        // device upright does not leave landscape; the fullscreen button does that.
        if (isLandscape) {
            switch (orientation) {
                case 3:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case 4:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                default:
                    break;
            }
        } else {
            // In portrait only buckets 1 and 2 apply, re-requesting sensor portrait. Sideways
            // buckets are ignored here.
            switch (orientation) {
                case 1:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called once, at the end of initViews, because every listener below uses views and the hide
     * runnable that initViews has already set up.
     */
    public void setupListeners() {
        // The lock icon and the unlock icon run the same toggle, so either one flips the lock.
        // setLockState then swaps which controls and overlay are shown.
        lockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLocked) {
                    isLocked = false;
                } else {
                    isLocked = true;
                }
                setLockState(isLocked);
            }
        });

        unlockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLocked) {
                    isLocked = false;
                } else {
                    isLocked = true;
                }
                setLockState(isLocked);
            }
        });

        // Starting or ending a drag on the progress bar restarts the auto-hide timer, so the
        // controls stay up while the user scrubs.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelayMs);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelayMs);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // Any exception while seeking or saving is logged and swallowed, so a bad state
                // here does not end the activity.
                try {
                    if (mediaPlayer != null) {

                        // Only user drags seek the player. Changes made by code, such as
                        // updateProgress ticks, skip the seek.
                        if (fromUser) {
                            handler.removeCallbacks(hideControlsRunnable);
                            handler.postDelayed(hideControlsRunnable, hideDelayMs);
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(position));
                            int total = mediaPlayer.getDuration();
                            int current = mediaPlayer.getCurrentPosition();
                            String totalTime = (total) + "  " + (current);
                            Log.e("musictimeghsufeghh", String.valueOf(totalTime));

                            mediaPlayer.seekTo(position);
                            // The label shows the position read before seekTo, not the position
                            // just sought.
                            currentTime.setText(formatTime(current));
                        }
                        // Runs on every progress change, including the setProgress calls
                        // updateProgress makes about once a second while playing. That makes the
                        // saved position follow playback without a separate save timer.
                        saveProgress(currentIndex);


                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }


        });


        // Switches between portrait, where the surface uses the video's own pixel size, and
        // fullscreen landscape, where the video is fitted to the screen with its aspect kept.
        fullscreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Set before the orientation change, so startPlayback reloads from the start
                // instead of asking to resume when it runs again.
                resumeRequested = true;

                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelayMs);

                if (isLandscape) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    isLandscape = false;
                    fullscreenIcon.setImageResource(R.drawable.ic_portrait);
                    try {

                        // The surface takes the raw video size in pixels, which can be larger or
                        // smaller than the screen. The try swallows failures, for example when
                        // videoLayoutParams is still null.
                        int videoWidth = mediaPlayer.getVideoWidth();
                        int videoHeight = mediaPlayer.getVideoHeight();

                        videoLayoutParams.width = videoWidth;
                        videoLayoutParams.height = videoHeight;
                        surfaceView.setSurfaceSize(videoWidth, videoHeight);
                        surfaceView.invalidate();


                    } catch (Exception e) {
                    }
                } else {

                    // Fits by comparing aspect ratios. For a 1920x1080 video (about 1.78) on a
                    // 1080x2340 screen (about 0.46), the video is wider, so width becomes 1080 and
                    // height 1080 / 1.78, about 607. The metrics are read before the orientation
                    // request below, so the fit uses the screen as it is now.
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();

                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                    float videoProportion = (float) videoWidth / (float) videoHeight;

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = metrics.heightPixels;
                    float screenProportion = (float) screenWidth / (float) screenHeight;

                    if (videoProportion > screenProportion) {
                        videoLayoutParams.width = screenWidth;
                        videoLayoutParams.height = (int) (screenWidth / videoProportion);
                    } else {
                        videoLayoutParams.width = (int) (((float) screenHeight) * videoProportion);
                        videoLayoutParams.height = screenHeight;
                    }
                    surfaceView.setSurfaceSize(videoLayoutParams.width, videoLayoutParams.height);
                    surfaceView.invalidate();

                    // Fullscreen is set before landscape is requested, so the status bar is gone
                    // when the rotated layout appears.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    isLandscape = true;
                    fullscreenIcon.setImageResource(R.drawable.ic_landscape);
                }
            }
        });

        // Goes through onBackPressed, so progress is saved and the player released before the
        // activity leaves.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Loads the following item by resetting the existing player and preparing it
        // synchronously. Any exception, including a data source that cannot be opened, shows the
        // cannot-play dialog, which moves one item further.
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    handler.removeCallbacks(hideControlsRunnable);
                    handler.postDelayed(hideControlsRunnable, hideDelayMs);

                    // In finish-after-play mode the button closes the player instead of moving in
                    // the list.
                    if (finishAfterPlay) {
                        finishAfterPlay = false;
                        finish();
                        return;

                    }
                    VideoPlayActivity.updatePlayPauseIcon();
                    currentIndex++;
                    // The index moves before the check. At the end of the list, or with
                    // repeat set, going back saves progress and releases the player.
                    if (videoList.size() > currentIndex && !AlbumStore.repeat) {
                        // The player is reused rather than recreated: reset clears the old source,
                        // and the surface attached earlier stays in place.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();
                        mediaPlayer.start();

                        progressSeekBar.setProgress(0);
                        progressSeekBar.setMax(mediaPlayer.getDuration());

                        progressSeekBarAlt.setProgress(0);
                        progressSeekBarAlt.setMax(mediaPlayer.getDuration());
                        titleText.setText(videoList.get(currentIndex).title);
                        new Thread(VideoPlayActivity.this).start();
                    } else {
                        onBackPressed();
                    }

                } catch (Exception e) {
                    // currentIndex already points at the item that failed, so the dialog's own
                    // increment moves past it.
                    showCannotPlayDialog();

                }

            }
        });


        // Mirrors the next button but steps backwards. On failure it shows its own dialog whose OK
        // and cancel step back one more item instead of forward.
        previousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    handler.removeCallbacks(hideControlsRunnable);
                    handler.postDelayed(hideControlsRunnable, hideDelayMs);

                    if (finishAfterPlay) {
                        finishAfterPlay = false;
                        finish();
                        return;
                    }
                    VideoPlayActivity.updatePlayPauseIcon();
                    // Decrements before the check, so from the first item currentIndex becomes -1
                    // and the activity leaves through onBackPressed.
                    currentIndex--;
                    // Going before the first item, an empty list, or repeat leaves the
                    // player through onBackPressed.
                    if (currentIndex < 0 || videoList.size() <= 0 || AlbumStore.repeat) {
                        VideoPlayActivity.this.onBackPressed();
                    } else {

                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();
                        mediaPlayer.start();

                        progressSeekBar.setProgress(0);
                        progressSeekBar.setMax(mediaPlayer.getDuration());

                        progressSeekBarAlt.setProgress(0);
                        progressSeekBarAlt.setMax(mediaPlayer.getDuration());
                        titleText.setText(videoList.get(currentIndex).title);
                        new Thread(VideoPlayActivity.this).start();

                    }
                } catch (Exception e) {

                    // Built here instead of through showCannotPlayDialog because recovery must
                    // move backwards. An exception while building it, such as an out-of-range
                    // title lookup, is not caught.
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(VideoPlayActivity.this);
                    builder.setTitle(videoList.get(currentIndex).title);
                    builder.setMessage("This video can't play");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                currentIndex--;
                                // Only reloads while an earlier item exists. Otherwise the player
                                // keeps its old state and the bars below read its duration.
                                if (currentIndex >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                                    Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                                    mediaPlayer.setDisplay(surfaceHolder);

                                    mediaPlayer.prepare();

                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();

                            progressSeekBar.setProgress(0);
                            progressSeekBarAlt.setProgress(0);
                            progressSeekBar.setMax(mediaPlayer.getDuration());
                            progressSeekBarAlt.setMax(mediaPlayer.getDuration());

                            new Thread(VideoPlayActivity.this).start();

                            VideoPlayActivity.updatePlayPauseIcon();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {
                                currentIndex--;
                                if (currentIndex >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                                    Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                                    mediaPlayer.setDisplay(surfaceHolder);
                                    mediaPlayer.prepare();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();

                            progressSeekBar.setProgress(0);
                            progressSeekBarAlt.setProgress(0);
                            progressSeekBar.setMax(mediaPlayer.getDuration());
                            progressSeekBarAlt.setMax(mediaPlayer.getDuration());

                            new Thread(VideoPlayActivity.this).start();

                            VideoPlayActivity.updatePlayPauseIcon();
                        }
                    });
                    builder.show();
                }

            }

        });

        // Toggles between play and pause, then updates the icon and the ad layout to match. The
        // hide timer restarts first, so the controls stay up after the tap.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelayMs);

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                updatePlayPauseIcon();

            }
        });

        // Each tap moves to the next of the four display sizes in cycleScaleMode and restarts the
        // auto-hide timer.
        scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelayMs);
                Log.d(logTag, "onClick: countdsds  " + scaleMode);

                cycleScaleMode();

            }
        });

        // Shows or hides the equalizer panel. Unlike the other controls it leaves the auto-hide
        // timer alone, and a single tap on the video also closes the panel.
        equalizerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (equalizerLayout.getVisibility() == View.VISIBLE) {
                    equalizerLayout.setVisibility(View.GONE);
                } else {
                    equalizerLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Returning true consumes every touch on the bottom bar, so those touches restart the hide
        // timer and do not reach the gesture handling on mainLayout.
        bottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                handler.removeCallbacks(hideControlsRunnable);
                handler.postDelayed(hideControlsRunnable, hideDelayMs);

                return true;
            }
        });


        // Main gesture surface. Both detectors see every event first, then the action switch runs
        // its own drag handling. Returning true keeps the remaining events of each gesture coming
        // to this listener.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The tap detector and the scale detector get each event before the drag logic, so
                // a pinch's onScaleBegin can clear the drag flags before this move is classified.
                gestureDetector.onTouchEvent(motionEvent);
                float x = motionEvent.getX();
                float y = motionEvent.getY();

                scaleDetector.onTouchEvent(motionEvent);

                switch (motionEvent.getAction()) {
                    // Records the start point for both the incremental deltas and the later tap
                    // check.
                    case MotionEvent.ACTION_DOWN:

                        lastX = x;
                        lastY = y;
                        downX = (int) x;
                        downY = (int) y;


                        break;

                    // Deltas are measured from the last processed move, not from the touch-down
                    // point.
                    case MotionEvent.ACTION_MOVE:
                        float diffX, diffY;
                        diffX = x - lastX;
                        diffY = y - lastY;

                        float absDiffX = Math.abs(diffX);
                        float absDiffY = Math.abs(diffY);

                        boolean isSwipeVertical = false;
                        boolean isSwipeHorizontal = false;
                        // Classifies the move. With both deltas above touchSlop the larger axis
                        // wins, for example dx 3 and dy 10 is vertical. A move with one delta
                        // exactly equal to touchSlop and the other below it counts as too small.
                        if (absDiffX > touchSlop && absDiffY > touchSlop) {
                            isSwipeHorizontal = absDiffX >= absDiffY;
                            isSwipeVertical = absDiffX < absDiffY;
                        } else if (absDiffX < touchSlop && absDiffY > touchSlop) {
                            isSwipeVertical = true;
                        } else if (absDiffX > touchSlop && absDiffY < touchSlop) {
                            isSwipeHorizontal = true;
                        } else {
                            // movement too small in either direction
                            return true;
                        }

                        if (isSwipeVertical) {

                            // A vertical drag that starts on the left half of the screen controls
                            // brightness. Once it is classified, isVolumeGesture is false, so it
                            // stays a brightness drag even if the finger crosses to the right
                            // half.
                            if (x < screenWidth / 2 && isBrightnessGesture) {
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    handler.removeCallbacks(hideControlsRunnable);
                                    VideoPlayActivity.updatePlayPauseIcon();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }

                                zoomPercentText.setVisibility(View.GONE);
                                brightnessIcon.setVisibility(View.VISIBLE);
                                brightnessSeekBar.setVisibility(View.VISIBLE);
                                volumeIcon.setVisibility(View.GONE);
                                volumeSeekBar.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);
                                isBrightnessGesture = true;
                                isVolumeGesture = false;
                                isSeekGesture = false;
                                isGesturing = false;
                                // From Android 6.0 the system brightness setting can only be
                                // written with the write-settings grant. Without it, each move
                                // event that gets here shows the permission dialog instead of
                                // changing brightness.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (!Settings.System.canWrite(VideoPlayActivity.this.getApplicationContext())) {
                                        requestWritePermission();
                                    } else {
                                        // Screen y grows downward, so dragging down (positive
                                        // diffY) dims and dragging up brightens.
                                        if (diffY > 0) {

                                            decreaseBrightness(absDiffY);
                                        } else if (diffY < 0) {

                                            increaseBrightness(absDiffY);
                                        }
                                    }
                                } else {
                                    if (diffY > 0) {

                                        decreaseBrightness(absDiffY);
                                    } else if (diffY < 0) {
                                        increaseBrightness(absDiffY);

                                    }
                                }


                            } else if (isVolumeGesture) {
                                // A vertical drag on the right half, or any vertical drag once
                                // volume has been chosen, changes the music stream volume. Down
                                // lowers it and up raises it.
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    handler.removeCallbacks(hideControlsRunnable);
                                    VideoPlayActivity.updatePlayPauseIcon();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentText.setVisibility(View.GONE);
                                volumeIcon.setVisibility(View.VISIBLE);
                                volumeSeekBar.setVisibility(View.VISIBLE);
                                brightnessIcon.setVisibility(View.GONE);
                                brightnessSeekBar.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.GONE);
                                forwardText.setVisibility(View.GONE);
                                isBrightnessGesture = false;
                                isVolumeGesture = true;
                                isSeekGesture = false;
                                isGesturing = false;
                                if (diffY > 0) {

                                    decreaseVolume(absDiffY);
                                } else if (diffY < 0) {
                                    increaseVolume(absDiffY);

                                }


                            }


                        } else if (isSwipeHorizontal) {
                            // A horizontal drag seeks in steps that grow with how far the finger
                            // moved in this event. Right goes forward and left goes back.
                            if (isSeekGesture) {
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    handler.removeCallbacks(hideControlsRunnable);
                                    VideoPlayActivity.updatePlayPauseIcon();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomPercentText.setVisibility(View.GONE);
                                brightnessIcon.setVisibility(View.GONE);
                                brightnessSeekBar.setVisibility(View.GONE);
                                volumeIcon.setVisibility(View.GONE);
                                volumeSeekBar.setVisibility(View.GONE);
                                forwardLayout.setVisibility(View.VISIBLE);
                                forwardText.setVisibility(View.VISIBLE);
                                isBrightnessGesture = false;
                                isVolumeGesture = false;
                                isSeekGesture = true;
                                isGesturing = false;
                                // The player is muted for the whole horizontal drag. ACTION_UP
                                // and ACTION_CANCEL restore it with setVolume(1, 1), so any path
                                // that ends a seek drag must also restore the volume.
                                mediaPlayer.setVolume(0, 0);
                                if (diffX > 0) {

                                    fastForward(absDiffX);
                                } else if (diffX < 0) {
                                    rewind(absDiffX);

                                }

                            }
                        }

                        // Only moves that passed classification update the reference point, so
                        // small moves add up until they pass touchSlop.
                        lastX = x;
                        lastY = y;


                        break;

                    // Ends every drag. The player volume is restored and all gesture flags return
                    // to true, so the next drag can be classified afresh.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Finger lifted or gesture cancelled - reset flags
                        try {

                            // If the player was released and set to null, this call throws, and
                            // the catch below finishes the activity.
                            mediaPlayer.setVolume(1, 1);
                            isBrightnessGesture = true;
                            isVolumeGesture = true;
                            isSeekGesture = true;
                            isGesturing = true;
                            zoomPercentText.setVisibility(View.GONE);
                            brightnessIcon.setVisibility(View.GONE);
                            brightnessSeekBar.setVisibility(View.GONE);
                            volumeIcon.setVisibility(View.GONE);
                            volumeSeekBar.setVisibility(View.GONE);
                            forwardLayout.setVisibility(View.GONE);
                            forwardText.setVisibility(View.GONE);

                            // Movement beyond touchSlop from the touch-down point marks the
                            // gesture as a drag rather than a tap.
                            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                                isSingleTap = false;
                            }

                            // Clearing the reference point means a later move without a fresh
                            // ACTION_DOWN would measure from the screen origin.
                            lastX = 0;
                            lastY = 0;
                            downX = 0;


                            if (isSingleTap) {
                                isSingleTap = true;

                            } else {
                                isSingleTap = true;

                            }
                        } catch (Exception e) {

                            // Any failure while resetting the gesture state closes the player.
                            finish();

                        }

                        break;
                }
                return true;
            }
        });

    }

    /**
     * Seek step is 50 ms per pixel of horizontal movement in this event: (int)(100 * dX) / 2. For
     * example dX 40 gives 4000 / 2 = 2000 ms. The result is not capped at the duration.
     */
    public void fastForward(float dX) {
        if (mediaPlayer != null) {

            int currentPosition
                    = mediaPlayer.getCurrentPosition();
            int seekForwardTime = (int) (100 * dX) / 2;
            int newPosition = currentPosition + seekForwardTime;

            forwardText.setText(formatTime(newPosition));
            Log.d("TAG", "forward: " + currentPosition + " +  " + seekForwardTime + " ==== " + newPosition + " ------------- " + dX + " ---- " + mediaPlayer.getDuration());
            // Only the second progress bar follows the drag. SeekBar clamps the value into 0 to
            // max.
            progressSeekBarAlt.setProgress(newPosition);
            mediaPlayer.seekTo(newPosition);
        }
    }

    /**
     * Reads the system-wide SCREEN_BRIGHTNESS setting, with 0 if it is missing, and as a side
     * effect moves the brightness bar to that value. The setting is read three times, once for the
     * bar, once for the log and once for the return value.
     */
    public int getCurrentBrightness() {
        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    // setup all UI components
    public void initViews() {
        // Fullscreen is set before any view is bound, so the first layout pass already has the
        // status bar hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Static handle to this activity whose window the brightness methods change.
        currentActivity = VideoPlayActivity.this;


        // The activity registers as the surface callback here, and again in onResume, so
        // surfaceCreated is where loading starts.
        surfaceView = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(VideoPlayActivity.this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(VideoPlayActivity.this);


        forwardLayout = (RelativeLayout) findViewById(R.id.forward);

        forwardText = (TextView) findViewById(R.id.forward_text);
        forwardText.setVisibility(View.GONE);
        forwardLayout.setVisibility(View.GONE);
        playPauseButton = (ImageView) findViewById(R.id.start);
        adsLayout = (FrameLayout) findViewById(R.id.native_ads);
        fullscreenIcon = (ImageView) findViewById(R.id.fullscreen);
        progressSeekBar = (SeekBar) findViewById(R.id.progress);
        progressSeekBarAlt = (SeekBar) findViewById(R.id.progress1);
        currentTime = (TextView) findViewById(R.id.current);
        totalTime = (TextView) findViewById(R.id.total);

        currentTimeAlt = (TextView) findViewById(R.id.current1);
        totalTimeAlt = (TextView) findViewById(R.id.total1);
        bottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        parentView = (FrameLayout) findViewById(R.id.parentview);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        lockView = (ImageView) findViewById(R.id.lock_view);
        unlockView = (ImageView) findViewById(R.id.ivunlock_view);
        transparentView = (RelativeLayout) findViewById(R.id.rel_transpernt_view);

        previousButton = (ImageView) findViewById(R.id.btn_pre);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        // Used by the volume gestures to read and set the music stream.
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The application context is enough for both detectors. They only measure touch events and
        // report to the listeners.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());

        gestureDetector = new GestureDetector(getApplicationContext(),
                new GestureListener());

        // Screen size captured at setup. The left-half test for brightness and the volume step
        // size both use these values.
        this.screenWidth = (float) getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = (float) getResources().getDisplayMetrics().heightPixels;

        forwardIcon = (ImageView) findViewById(R.id.btn_forward);
        backwardButton = (ImageView) findViewById(R.id.btn_backword);
        Log.e("TAG", "init: " + screenWidth + " >>> " + screenHeight);

        fullscreenLayout = (LinearLayout) findViewById(R.id.fullscreeen_layout);

        previousLayout = (LinearLayout) findViewById(R.id.previous_layout);
        playLayout = (LinearLayout) findViewById(R.id.play_layout);
        nextLayout = (LinearLayout) findViewById(R.id.next_layout);
        scaleLayout = (LinearLayout) findViewById(R.id.scale_layout);
        equalizerContainer = (LinearLayout) findViewById(R.id.lin_equalizer);
        equalizerLayout = (LinearLayout) findViewById(R.id.layout_equilizer);
        zoomPercentText = (TextView) findViewById(R.id.zoom_percentage);
        zoomPercentText.setVisibility(View.GONE);
        // onCreate clears finishAfterPlay before this runs, so here the buttons are enabled. Both
        // branches set the same images; only the enabled state differs.
        if (finishAfterPlay) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            previousButton.setImageResource(R.drawable.ic_previous);
            nextButton.setImageResource(R.drawable.ic_forward);
        } else {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            previousButton.setImageResource(R.drawable.ic_previous);
            nextButton.setImageResource(R.drawable.ic_forward);
        }

        mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        brightnessIcon = (ImageView) findViewById(R.id.brightness);
        brightnessSeekBar = (SeekBar) findViewById(R.id.broght_seek);
        // Removing the thumbs and setting small padding turns these bars into thin indicators.
        progressSeekBar.setThumb(null);
        progressSeekBar.setPadding(5, 5, 5, 5);

        brightnessSeekBar.setThumb(null);
        brightnessSeekBar.setPadding(5, 5, 5, 5);
        progressSeekBarAlt.setThumb(null);
        progressSeekBarAlt.setPadding(5, 5, 5, 5);

        volumeIcon = (ImageView) findViewById(R.id.volume);
        volumeSeekBar = (SeekBar) findViewById(R.id.volume_seek);
        volumeSeekBar.setThumb(null);
        volumeSeekBar.setPadding(5, 5, 5, 5);

        equalizerBand1 = (VerticalSeekBar) findViewById(R.id.equilizer_Band1);
        equalizerBand2 = (VerticalSeekBar) findViewById(R.id.equilizer_Band2);
        equalizerBand3 = (VerticalSeekBar) findViewById(R.id.equilizer_Band3);
        equalizerBand4 = (VerticalSeekBar) findViewById(R.id.equilizer_Band4);
        equalizerBand5 = (VerticalSeekBar) findViewById(R.id.equilizer_Band5);
        //init mediaplayer
        mediaPlayer = new MediaPlayer();
        // All listeners are attached before any data source is set, so the first prepare already
        // reports to this activity.
        mediaPlayer.setOnCompletionListener(VideoPlayActivity.this);
        mediaPlayer.setOnErrorListener(VideoPlayActivity.this);
        mediaPlayer.setOnInfoListener(VideoPlayActivity.this);
        mediaPlayer.setOnPreparedListener(VideoPlayActivity.this);
        mediaPlayer.setOnSeekCompleteListener(VideoPlayActivity.this);
        mediaPlayer.setOnVideoSizeChangedListener(VideoPlayActivity.this);

        // Scratch buffer for the preset spinner, sized for the five bands shown.
        this.bandLevels = new int[5];
        try {
            // Priority 0 equalizer on the player's audio session. Any failure here skips the rest
            // of this block: the band bars get no listener, equalizerBands stays empty and the
            // preset spinner gets no adapter.
            this.equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());

            this.equalizer.setEnabled(true);
            equalizer.getNumberOfBands();
            // The band range is read once here. Later equalizers made in onPrepared reuse these
            // bounds.
            this.minBandLevel = equalizer.getBandLevelRange()[0];
            this.maxBandLevel = equalizer.getBandLevelRange()[1];
            // Maps each band's level onto a 0-based bar. For example, with a range of -1500 to
            // 1500, each bar's max is 3000, and a level of 0 gives progress 1500.
            equalizerBand1.setMax(maxBandLevel - minBandLevel);
            equalizerBand1.setProgress(this.equalizer.getBandLevel((short) 0) - minBandLevel);
            equalizerBand2.setMax(maxBandLevel - minBandLevel);
            equalizerBand2.setProgress(this.equalizer.getBandLevel((short) 1) - minBandLevel);
            equalizerBand3.setMax(maxBandLevel - minBandLevel);
            equalizerBand3.setProgress(this.equalizer.getBandLevel((short) 2) - minBandLevel);
            equalizerBand4.setMax(maxBandLevel - minBandLevel);
            equalizerBand4.setProgress(this.equalizer.getBandLevel((short) 3) - minBandLevel);
            equalizerBand5.setMax(maxBandLevel - minBandLevel);
            equalizerBand5.setProgress(this.equalizer.getBandLevel((short) 4) - minBandLevel);
            // Attached once the bars show their bands' levels, so setting the bars up writes
            // nothing into the bands.
            equalizerBand1.setOnSeekBarChangeListener(this);
            equalizerBand2.setOnSeekBarChangeListener(this);
            equalizerBand3.setOnSeekBarChangeListener(this);
            equalizerBand4.setOnSeekBarChangeListener(this);
            equalizerBand5.setOnSeekBarChangeListener(this);
            this.equalizerBands[0] = equalizerBand1;
            this.equalizerBands[1] = equalizerBand2;
            this.equalizerBands[2] = equalizerBand3;
            this.equalizerBands[3] = equalizerBand4;
            this.equalizerBands[4] = equalizerBand5;
            this.presetSpinner = (Spinner) findViewById(R.id.spinnergo);

            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, this.presetNames);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
            this.presetSpinner.setAdapter(spinnerArrayAdapter);
            // Choosing a preset applies it, reads the five resulting levels and moves the bars to
            // match, so the bars show the preset.
            this.presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                    // Spinner position i applies preset index i. Positions other than 0 to 9 do
                    // nothing.
                    switch (position) {
                        case 0:
                            equalizer.usePreset((short) 0);
                            break;
                        case 1:
                            equalizer.usePreset((short) 1);
                            break;

                        case 2:
                            equalizer.usePreset((short) 2);
                            break;
                        case 3:
                            equalizer.usePreset((short) 3);
                            break;
                        case 4:
                            equalizer.usePreset((short) 4);
                            break;
                        case 5:
                            equalizer.usePreset((short) 5);
                            break;
                        case 6:
                            equalizer.usePreset((short) 6);
                            break;
                        case 7:
                            equalizer.usePreset((short) 7);
                            break;
                        case 8:
                            equalizer.usePreset((short) 8);
                            break;
                        case 9:
                            equalizer.usePreset((short) 9);
                            break;
                        default:
                            break;
                    }

                    // Reads back only bands 0 to 4, the five the layout has bars for.
                    for (int band = 0; band < 5; band++) {
                        bandLevels[band] = equalizer.getBandLevel((short) band);
                    }
                    // Turns each level into bar progress by adding a fixed 1500; initViews
                    // subtracts minBandLevel instead. setProgress fires onProgressChanged, which
                    // writes minBandLevel plus that progress back into the band.
                    equalizerBand1.setProgress(bandLevels[0] + 1500);
                    equalizerBand2.setProgress(bandLevels[1] + 1500);
                    equalizerBand3.setProgress(bandLevels[2] + 1500);
                    equalizerBand4.setProgress(bandLevels[3] + 1500);
                    equalizerBand5.setProgress(bandLevels[4] + 1500);
                    equalizerBand1.refresh();
                    equalizerBand2.refresh();
                    equalizerBand3.refresh();
                    equalizerBand4.refresh();
                    equalizerBand5.refresh();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
        }


        ratioButton = (ImageView) findViewById(R.id.ratio);

        // One background thread sends a message 200 ms after setup and then 1000 ms after each
        // send finishes. The message makes updateProgress run on the main thread. onDestroy stops
        // it with shutdownNow.
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                uiHandler.sendMessage(uiHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);

        // Status bar colour can only be set from Android 5.0. The flag lets the window draw the
        // bar's background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));

        }


        // The controls start invisible, but setLockState just below with isLocked false shows them
        // with the slide-in animation.
        bottomControl.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);

        // Order matters: the hide runnable must exist before setLockState removes it and before
        // setupListeners attaches listeners that post it.
        initHideRunnable();
        setLockState(isLocked);
        setupListeners();


    }

    /**
     * Extras must be present: getExtras() is used without a null check. A missing "position" reads
     * as 0, the Bundle default. Each branch replaces videoList; a type that matches no branch
     * leaves an empty list.
     */
    public void loadIntentData() {
        videoList = new ArrayList<>();
        loadingBar = (ProgressBar) findViewById(R.id.app_video_loading);
        this.currentIndex = getIntent().getExtras().getInt("position");

        type = getIntent().getExtras().getString("type");


        // "folder" plays the serialized list under "Data" as it is and keeps "group" for the
        // last-played record.
        if (type.equalsIgnoreCase("folder") && type != null) {
            groupName = getIntent().getExtras().getString("group");
            videoList = (ArrayList) getIntent().getExtras().getSerializable("Data");
        } else if (type.equalsIgnoreCase("file_selected") && type != null) {
            // "list" is a colon-separated string of indexes into the "Data" list. For example
            // "0:3:5" plays items 0, 3 and 5 in that order. A non-numeric part throws
            // NumberFormatException.
            this.selectedList = getIntent().getExtras().getString("list");

            String selectList[] = selectedList.split(":");
            for (String split : selectList) {
                playlist.add(((ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data")).get(Integer.parseInt(split)));
            }
            videoList.clear();
            // videoList becomes the same list object as playlist.
            videoList = playlist;
        } else if (type.equalsIgnoreCase("group_file_selected") && type != null) {
            this.selectedList = getIntent().getExtras().getString("list");

            this.groupPosition = getIntent().getExtras().getString("pos");

            String selectList[] = selectedList.split(":");
            for (String split : selectList) {
                // "pos" selects a group in AlbumStore.albums, and the "list" indexes are taken
                // within that group's videos.
                playlist.add(AlbumStore.albums.get(Integer.parseInt(groupPosition)).getVideos().get(Integer.parseInt(split)));
            }
            videoList.clear();
            videoList = playlist;
        } else if (type.equalsIgnoreCase("file") && type != null) {
            // "file" copies every item of the "data" extra into playlist. The key here is
            // lowercase, unlike "Data" in the other branches.
            this.groupPosition = getIntent().getExtras().getString("pos");

            ArrayList<VideoItem> dataList;


            dataList = new ArrayList<>();

            dataList = (ArrayList<VideoItem>) getIntent().getSerializableExtra("data");
            for (index = 0; index < dataList.size(); ++index) {
                playlist.add(dataList.get(index));
            }
            videoList.clear();
            videoList = playlist;
        } else if (type.equalsIgnoreCase("onefile") && type != null) {
            // "onefile" plays a single path from "filename". Its title is the last path segment,
            // so a path ending in /clip.mp4 is titled clip.mp4.
            this.groupPosition = "0";

            ArrayList<VideoItem> dataList;


            dataList = new ArrayList<>();

            dataList = (ArrayList<VideoItem>) getIntent().getSerializableExtra("data");
            VideoItem videoItem = new VideoItem();
            videoItem.path = getIntent().getStringExtra("filename");
            videoItem.title = (new File(getIntent().getStringExtra("filename")).getName());
            playlist.add(videoItem);

            videoList.clear();
            videoList = playlist;
        } else if (type.equalsIgnoreCase("lastplay") && type != null) {
            // "lastplay" plays an album's videos directly from AlbumStore, without a copy.
            groupName = getIntent().getExtras().getString("group");
            videoList = new ArrayList<>();
            // "group" is parsed as an index into AlbumStore.albums.
            videoList = AlbumStore.albums.get(Integer.parseInt(groupName)).getVideos();


        } else if (type.equalsIgnoreCase("URL") && type != null) {
            // "URL" plays one stream whose path and title are both the URL. The loading bar shown
            // here is hidden in onPrepared.
            String VURL = getIntent().getStringExtra("VURL");
            VideoItem videoItem = new VideoItem();
            videoItem.path = VURL;
            videoItem.title = VURL;
            videoList = new ArrayList<>();
            videoList.add(videoItem);
            loadingBar.setVisibility(View.VISIBLE);
        }


        // Views and the player are set up only after the list exists, and the surface callback
        // later starts loading videoList.get(currentIndex).
        initViews();
    }

    /**
     * Each call lowers brightness by a fixed 10 on the system 0 to 255 scale, whatever the drag
     * distance. It skips the change when the result would be 0 or less, so from 15 it goes to 5,
     * and from 5 nothing happens. The lowest value reached is therefore between 1 and 10.
     */
    public final void decreaseBrightness(float absDiffY) {
        int diff = 10;
        int brightness = getCurrentBrightness();
        if (brightness - diff > 0) {
            brightness = brightness - diff;
            setBrightness(currentActivity.getWindow(), brightness);


            Log.d("touch", "volumeDown: " + brightness);
        }
    }

    /**
     * Raises by 10 and skips the change when the result would pass 255. For example from 250 the
     * target 260 is dropped, so the highest value reached is between 246 and 255.
     */
    public final void increaseBrightness(float absDiffY) {
        int diff = 10;
        int brightness = getCurrentBrightness() + diff;
        if (brightness <= 255) {
            Log.e("activityheight1234", String.valueOf(brightness));
            setBrightness(currentActivity.getWindow(), brightness);

            Log.d("touch", "volumeUp: " + brightness);
        }
    }

    /**
     * Refreshes both time labels and both progress bars, and only while the player is playing. The
     * setProgress calls trigger the progress bar listener, which saves the position.
     */
    public final void updateProgress() {
        try {
            // A paused or released player leaves the labels and bars as they are.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentDuration = mediaPlayer.getCurrentPosition();

                Log.d(logTag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());


                currentTime.setText(formatTime(mediaPlayer.getCurrentPosition()));
                totalTime.setText(formatTime(mediaPlayer.getDuration()));

                currentTimeAlt.setText(formatTime(mediaPlayer.getCurrentPosition()));
                totalTimeAlt.setText(formatTime(mediaPlayer.getDuration()));
                progressSeekBar.setProgress(currentDuration);
                progressSeekBarAlt.setProgress(currentDuration);
                updatePlayPauseIcon();
            }
        } catch (IllegalFormatConversionException e) {

        }

    }

    /**
     * Used for the URL type. prepare() blocks the calling thread until the stream is ready. Any
     * failure shows the cannot-play dialog, which moves to the following item.
     */
    public void playCurrentVideo() {
        try {
            // stop before reset lets this run whatever state the player is in. The surface was
            // already attached in surfaceCreated.
            mediaPlayer.stop();
            mediaPlayer.reset();
            Log.d(logTag, "playfunction: " + videoList.get(currentIndex).path);
            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
            showCannotPlayDialog();
        }
    }

    /**
     * Decides how to load the current item: a plain reload, or a choice between restarting and
     * resuming based on the progress saved for this index.
     */
    public void startPlayback() {
        Log.e("TAG", "playfunction: ");
        try {

            titleText.setText(videoList.get(currentIndex).title);

            videoLayoutParams = new FrameLayout.LayoutParams(-1, -1);
            // Keeps a reference to the surface view's live layout params, so the resize code
            // elsewhere edits the view's real params.
            videoLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();


            // The resume logic runs only when preference "SHOW_RESUME1" is "0". Any other value
            // reloads the item from the start.
            if (PrefsHelper.getString(this.getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                Log.e(logTag, "playfunction:== " + PrefsHelper.getInt(this.getApplicationContext(), "second" + currentIndex) + "     " + PrefsHelper.getInt(this.getApplicationContext(), "minute" + currentIndex));
                // the saved position equals the saved total: the video was watched to the end
                if (PrefsHelper.getInt(this.getApplicationContext(), "hour" + currentIndex) == PrefsHelper.getInt(this.getApplicationContext(), "total_hour" + currentIndex)
                        && PrefsHelper.getInt(this.getApplicationContext(), "second" + currentIndex) == PrefsHelper.getInt(this.getApplicationContext(), "total_second" + currentIndex)
                        && PrefsHelper.getInt(this.getApplicationContext(), "minute" + currentIndex) == PrefsHelper.getInt(this.getApplicationContext(), "total_minute" + currentIndex)

                ) {
                    // A finished item reloads from the start without a dialog.
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        Log.d(logTag, "playfunction: " + videoList.get(currentIndex).path);
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();

                    } catch (Exception e) {
                        Log.e("TAG", "playfunction:Exception " + e.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                        showCannotPlayDialog();
                    }

                    new Thread(this).start();
                } else {

                    // After the fullscreen toggle, the item reloads from the start without asking.
                    if (resumeRequested) {

                        try {
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            Log.d(logTag, "playfunction: " + videoList.get(currentIndex).path);
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.prepare();


                        } catch (Exception e) {
                            Log.e("TAG", "playfunction:Exception " + e.getMessage());
                            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                            showCannotPlayDialog();
                        }
                    } else {
                        // Otherwise the user chooses between starting over and resuming from the
                        // saved millisecond position.
                        showResumeDialog();
                    }
                }

            } else {
                // Reloads without stop. Exceptions reach the outer catch and show the cannot-play
                // dialog.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                Log.e("TAG", "playfunction:>>>> " + videoList.get(currentIndex).path);
                mediaPlayer.prepare();


            }
            updatePlayPauseIcon();
        } catch (Exception e) {
            showCannotPlayDialog();
        }

    }

    /**
     * Writes while the player is playing, or when it stands at the end of its video, as on
     * completion. A paused or released player leaves the stored values unchanged.
     */
    public void saveProgress(int stopPosition) {
        // Errors are swallowed so saving can never stop navigation or completion handling.
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer != null) {
                // && binds tighter than ||, so this is "playing" or "has a duration and stands at
                // or past its end".
                if (mediaPlayer.isPlaying() || mediaPlayer.getDuration() > 0 && mediaPlayer.getCurrentPosition() >= mediaPlayer.getDuration()) {
                    int totalDuration = mediaPlayer.getDuration();
                    int currentDuration = mediaPlayer.getCurrentPosition();
                    // Splits both times into hours, minutes and seconds. For example a total of
                    // 5,025,000 ms gives hour 1, then 1,425,000 / 60,000 = 23 minutes, then 45,000
                    // / 1000 = 45 seconds. startPlayback compares these fields, so stopping
                    // anywhere in the last second counts as finished.
                    int hr = totalDuration / 3600000;
                    int min = (totalDuration % 3600000) / 60000;
                    int sec = (totalDuration % 60000) / 1000;

                    int currentHr = currentDuration / 3600000;
                    int currentMin = (currentDuration % 3600000) / 60000;
                    int currentSec = (currentDuration % 60000) / 1000;
                    Log.e("positionofpre", String.valueOf(stopPosition));

                    // This formatting only goes to standard output. The values saved below do not
                    // depend on it.
                    if (hr > 0) {
                        System.out.print(" 1 = " + stopPosition + String.format("%02d:%02d:%02d/%02d:%02d:%02d",
                                currentHr, currentMin, currentSec,
                                hr, min, sec));


                    } else {

                        System.out.print(" 1 = " + stopPosition + String.format("%02d:%02d/%02d:%02d",
                                currentMin, currentSec,
                                min, sec));
                    }
                    // Keys are the field name plus the list index, for example "minute3" for index
                    // 3.
                    PrefsHelper.putInt(getApplicationContext(), "hour" + stopPosition, currentHr);
                    PrefsHelper.putInt(getApplicationContext(), "minute" + stopPosition, currentMin);
                    PrefsHelper.putInt(getApplicationContext(), "second" + stopPosition, currentSec);
                    PrefsHelper.putInt(getApplicationContext(), "total_hour" + stopPosition, hr);
                    PrefsHelper.putInt(getApplicationContext(), "total_minute" + stopPosition, min);
                    PrefsHelper.putInt(getApplicationContext(), "total_second" + stopPosition, sec);
                    // Raw position in milliseconds. The resume button seeks to exactly this value.
                    PrefsHelper.putInt(getApplicationContext(), "duration" + stopPosition, mediaPlayer.getCurrentPosition());
                }
            }
        } catch (
                Exception e) {

        }

    }

    /**
     * Changes both the system brightness setting and this window's brightness. The window takes
     * level / 255, so 128 gives about 0.50. Writing the setting needs the write-settings grant
     * from Android 6.0 onwards.
     */
    public void setBrightness(Window w, int level) {

        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.screenBrightness = ((float) level) / 255.0F;
        w.setAttributes(lp);

        // The bar shows the value read back from the setting, not the requested level.
        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

    }

    /**
     * Saves progress while the player still exists, then releases it and sets the static reference
     * to null, so later static helpers find no player.
     */
    @Override
    public void onBackPressed() {


        setResult(RESULT_OK);
        // Portrait and non-fullscreen are restored before leaving, so the screen that opened the
        // player does not inherit landscape or fullscreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Log.d("TAG", "intentData_12: " + currentIndex);

        saveProgress(currentIndex);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;

        }

        super.onBackPressed();
    }

    /**
     * Runs when a video ends, and also after a playback error, because onError returns false. So
     * an error moves on like a normal end.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

       // In finish-after-play mode, one finished video closes the activity.
       if(finishAfterPlay){
           finishAfterPlay = false;
           finish();
           return;

       }


        Log.d("TAG", "onCompletion: " + currentIndex);

        // After the increment, currentIndex - 1 is the video that just ended.
        currentIndex++;

        // AlbumStore.repeat stops auto-advance even when more items remain, and the
        // activity finishes instead.
        if (videoList.size() > currentIndex && !AlbumStore.repeat) {


            try {
                // The save comes before reset while the player still stands at the end of the
                // finished video, so the saved position equals its duration and startPlayback will
                // treat it as finished.
                saveProgress(currentIndex - 1);
                mp.reset();
                mp.setDataSource(videoList.get(currentIndex).path);
                mp.prepare();
                mp.start();
                titleText.setText(videoList.get(currentIndex).title);
                surfaceView.requestFocus();

                progressSeekBar.setProgress(0);
                progressSeekBar.setMax(mp.getDuration());

                progressSeekBarAlt.setProgress(0);
                progressSeekBarAlt.setMax(mp.getDuration());
                titleText.setText(videoList.get(currentIndex).title);

                new Thread(VideoPlayActivity.this).start();
                Log.e("abcabcabc", currentIndex + "   >>   " + videoList.size());
            } catch (Exception e) {
                Log.e("TAG", "onCompletion:>>> " + e.getMessage());
                showCannotPlayDialog();
            }

        } else {
            try {
                // At the end of the list, the last video's final position is saved before the
                // activity finishes.
                saveProgress(currentIndex - 1);
            } catch (Exception e) {

            }


            finish();
        }

    }

    /**
     * The screen stays on while the player is open. finishAfterPlay and isLocked are reset before
     * loadIntentData, because initViews reads both and the static isLocked may still hold an
     * earlier instance's value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        folderLoader = new FolderLoader(getApplicationContext());
        folderLoader.load();

        finishAfterPlay = false;
        isLocked = false;
        loadIntentData();
    }

    /**
     * Releases the player and the equalizer, then stops the scheduler so no further ticks reach
     * updateProgress. scheduler exists only if initViews ran.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (equalizer != null) {
            equalizer.release();
        }
        scheduler.shutdownNow();


        super.onDestroy();
    }

    /**
     * Only logs. Returning false makes MediaPlayer call onCompletion next, which moves to the
     * following item.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + extra);
        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + extra);
        }

        return false;
    }

    /**
     * Returning false means info events are not handled here.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Pauses playback and records what was playing. When currentIndex has run past the end, the
     * previous item is recorded instead. With currentIndex -1, the first get throws and the catch
     * skips the records.
     */
    @Override
    public void onPause() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (mediaPlayer != null) {
            // Pausing here is what makes saveProgress skip writes while the activity is in the
            // background.
            mediaPlayer.pause();


        }

        if (videoList != null) {

            try {
                Log.e("pause", currentIndex + "   == " + videoList.size());
                // The title is saved twice, once under "last_played_video" and once under a key
                // equal to the item's bucket name.
                if (videoList.size() > currentIndex) {
                    PrefsHelper.putString(getApplicationContext(), "last_played_video", videoList.get(currentIndex).title);
                    PrefsHelper.putString(getApplicationContext(), "last_bucket", videoList.get(currentIndex).bucket);
                    PrefsHelper.putString(getApplicationContext(), videoList.get(currentIndex).bucket, videoList.get(currentIndex).title);
                    PrefsHelper.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex));
                    PrefsHelper.putString(getApplicationContext(), "LAST_GROUP_POSITON1", groupName);
                    PrefsHelper.putString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex).path);
                } else if (currentIndex >= 0) {
                    PrefsHelper.putString(getApplicationContext(), "last_played_video", videoList.get(currentIndex - 1).title);
                    PrefsHelper.putString(getApplicationContext(), "last_bucket", videoList.get(currentIndex - 1).bucket);
                    PrefsHelper.putString(getApplicationContext(), videoList.get(currentIndex - 1).bucket, videoList.get(currentIndex - 1).title);
                    PrefsHelper.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(currentIndex - 1));
                    PrefsHelper.putString(getApplicationContext(), "LAST_GROUP_POSITON1", groupName);
                    PrefsHelper.putString(getApplicationContext(), "LAST_VIDEO_PATH1", videoList.get(currentIndex - 1).path);
                }
                Log.e(logTag, "onPause:--------------- " + videoList.get(currentIndex).path);

            } catch (Exception e) {

            }
        }
        super.onPause();
    }

    /**
     * Sets both progress bars to the new duration, replaces the equalizer with one on the prepared
     * session, and starts playback.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        mp.getVideoWidth();
        mp.getVideoHeight();

        progressSeekBar.setMax(mp.getDuration());
        progressSeekBarAlt.setMax(mp.getDuration());

        mediaPlayer = mp;
        // A new, enabled Equalizer is attached to the prepared session and replaces the field,
        // and the one it replaces is released. The band seek bars and the preset spinner act on
        // whichever instance the field holds when they fire.
        try {
            if (equalizer != null) {
                equalizer.release();
            }
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
        } catch (Exception e) {
        }

        // A URL stream hides the loading bar shown in loadIntentData once it is ready.
        if (type.equalsIgnoreCase("URL")) {
            loadingBar.setVisibility(View.GONE);
        }
        surfaceView.requestFocus();

        // Starting here means every prepare path in this class begins playback once the player
        // reports ready.
        mp.start();
    }

    /**
     * Writes a band level from a bar's progress, as level = minBandLevel + progress. For example
     * min -1500 and progress 2000 give 500. It also fires for changes made by code, such as the
     * preset spinner's setProgress calls.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isTouch) {
        switch (seekBar.getId()) {

            case R.id.equilizer_Band1:
                equalizer.setBandLevel((short) 0, (short) (minBandLevel + progress));
                return;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (minBandLevel + progress));
                return;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (minBandLevel + progress));
                return;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (minBandLevel + progress));
                return;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (minBandLevel + progress));
                return;
            default:
                return;
        }

    }

    /**
     * The surface lookup and callback registration are repeated on every resume. The orientation
     * listener is built once and enabled only when the player is unlocked and preference
     * "AUTO_ROTATED1" is "0".
     */
    @Override
    public void onResume() {

        surfaceView = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceHolder.addCallback(VideoPlayActivity.this);
        this.surfaceHolder.setType(3);
        this.surfaceHolder.addCallback(this);

        if (!isLocked && PrefsHelper.getString(this.getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            if (orientationListener == null) {
                orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

                    @Override
                    public void onOrientationChanged(int orientation) {
                        int lstOrientation = lastOrientation;

                        // Maps degrees to buckets. 300 gives 3, 90 gives 4, 180 gives 2, 10 gives
                        // 1. The unknown reading -1, reported when the device lies flat, is below
                        // 45 and also falls into bucket 1.
                        if (orientation >= 315 || orientation < 45) {
                            if (lastOrientation != 1) {
                                lastOrientation = 1;
                            }
                        } else if (orientation < 315 && orientation >= 225) {
                            if (lastOrientation != 3) {
                                lastOrientation = 3;
                            }
                        } else if (orientation < 225 && orientation >= 135) {
                            if (lastOrientation != 2) {
                                lastOrientation = 2;
                            }
                        } else {
                            if (lastOrientation != 4) {
                                lastOrientation = 4;
                            }
                        }

                        // adjustOrientation runs only when the bucket changes, not on every sensor
                        // reading.
                        if (lstOrientation != lastOrientation) {
                            adjustOrientation(lastOrientation, lstOrientation);
                        }
                    }

                };
            }
            // The listener is enabled only on devices that can report orientation. onPause
            // disables it.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }
        super.onResume();
    }

    /**
     * Activity-level fallback for touches that no view consumed. Compared with the mainLayout
     * listener it has no ACTION_CANCEL case, does not mute while seeking, does not cancel the hide
     * timer and does not check the write-settings grant.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();

        scaleDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                lastX = x;
                lastY = y;
                downX = (int) x;
                downY = (int) y;


                break;

            // A tap returns here. A drag goes on into the move case with lastX and lastY already
            // 0.
            case MotionEvent.ACTION_UP:
                // Finger lifted - reset flags
                isBrightnessGesture = true;
                isVolumeGesture = true;
                isSeekGesture = true;

                zoomPercentText.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                // Checks whether the finger travelled beyond touchSlop since ACTION_DOWN.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    isSingleTap = false;
                }

                lastX = 0;
                lastY = 0;
                downX = 0;

                if (isSingleTap) {
                    isSingleTap = true;
                    return true;
                } else {
                    isSingleTap = true;
                }
                // a finished swipe falls through and is applied once more from the origin

            case MotionEvent.ACTION_MOVE:
                // After a drag's finger-up, lastX and lastY are 0, so the deltas are the lift
                // point itself. For example, a horizontal lift at x 500 and y 300 seeks forward by
                // 500 * 100 / 2 = 25,000 ms.
                float diffX, diffY;
                diffX = x - lastX;
                diffY = y - lastY;

                float absDiffX = Math.abs(diffX);
                float absDiffY = Math.abs(diffY);

                // Anything not classified as vertical goes to the seek branch, including moves
                // smaller than touchSlop, which seek by a tiny amount or not at all.
                boolean isSwipeVertical;
                if (absDiffX > touchSlop && absDiffY > touchSlop) {
                    isSwipeVertical = absDiffX < absDiffY;
                } else {
                    isSwipeVertical = absDiffX < touchSlop && absDiffY > touchSlop;
                }

                if (isSwipeVertical) {

                    // Brightness is picked on the left half, volume otherwise, with the same flag
                    // locking as in the mainLayout listener.
                    if (x < screenWidth / 2 && isBrightnessGesture) {
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {

                            VideoPlayActivity.updatePlayPauseIcon();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomPercentText.setVisibility(View.GONE);
                        brightnessIcon.setVisibility(View.VISIBLE);
                        brightnessSeekBar.setVisibility(View.VISIBLE);
                        volumeIcon.setVisibility(View.GONE);
                        volumeSeekBar.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        isBrightnessGesture = true;
                        isVolumeGesture = false;
                        isSeekGesture = false;

                        if (diffY > 0) {

                            decreaseBrightness(absDiffY);
                        } else if (diffY < 0) {
                            increaseBrightness(absDiffY);

                        }


                    } else if (isVolumeGesture) {
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {

                            VideoPlayActivity.updatePlayPauseIcon();
                            bottomControl.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomPercentText.setVisibility(View.GONE);
                        volumeIcon.setVisibility(View.VISIBLE);
                        volumeSeekBar.setVisibility(View.VISIBLE);
                        brightnessIcon.setVisibility(View.GONE);
                        brightnessSeekBar.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.GONE);
                        forwardText.setVisibility(View.GONE);
                        isBrightnessGesture = false;
                        isVolumeGesture = true;
                        isSeekGesture = false;

                        if (diffY > 0) {

                            decreaseVolume(absDiffY);
                        } else if (diffY < 0) {
                            increaseVolume(absDiffY);

                        }


                    }


                } else if (isSeekGesture) {
                    // The seek branch also hides the controls and shows the seek time label.
                    if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {

                        VideoPlayActivity.updatePlayPauseIcon();
                        bottomControl.setVisibility(View.INVISIBLE);
                        titleContainer.setVisibility(View.INVISIBLE);
                    }
                    zoomPercentText.setVisibility(View.GONE);
                    brightnessIcon.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    volumeIcon.setVisibility(View.GONE);
                    volumeSeekBar.setVisibility(View.GONE);
                    forwardLayout.setVisibility(View.VISIBLE);
                    forwardText.setVisibility(View.VISIBLE);
                    isBrightnessGesture = false;
                    isVolumeGesture = false;
                    isSeekGesture = true;

                    if (diffX > 0) {

                        fastForward(absDiffX);
                    } else if (diffX < 0) {
                        rewind(absDiffX);

                    }

                }

                lastX = x;
                lastY = y;


                break;
        }

        return true;
    }

    /**
     * Chooses the screen orientation from the video's shape. A 1080x1920 video locks portrait.
     * Square and wide videos lock landscape and set isLandscape, which decides which buckets
     * adjustOrientation acts on. The portrait branch leaves isLandscape unchanged.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            isLandscape = true;
            fullscreenIcon.setImageResource(R.drawable.ic_landscape);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Loading starts only here, once there is a surface to draw on. This runs each time the
     * surface is created, so a surface created again after being destroyed loads the current item
     * again.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        Log.e("TAG:", "surfaceCreated: ");
        // A released player means the activity is on its way out, so it finishes rather than
        // loading.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceholder);
            // The holder is kept because the dialogs call setDisplay with it after resetting the
            // player.
            surfaceHolder = surfaceholder;
            if (type.equalsIgnoreCase("URL")) {
                playCurrentVideo();
            } else {
                startPlayback();
            }


        } else {
            finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void run() {
    }

    /**
     * Mirrors fastForward, subtracting 50 ms per pixel of movement. No lower bound is applied: at
     * 1000 ms, a 100 px drag gives 1000 - 5000 = -4000, and the label shows a negative time.
     */
    public void rewind(float dX) {
        if (mediaPlayer != null) {
            // Get current position
            int currentPosition
                    = mediaPlayer.getCurrentPosition();

            int seekBackwardTime = (int) (100 * dX) / 2;
            int newPosition = currentPosition - seekBackwardTime;

            forwardText.setText(formatTime(newPosition));
            Log.d("TAG", "forward: " + currentPosition + " +  " + seekBackwardTime + " ==== " + newPosition + " ------------- " + dX);
            // The progress bar clamps a negative value to 0.
            progressSeekBarAlt.setProgress(newPosition);
            mediaPlayer.seekTo(newPosition);
        }

    }

    /**
     * Steps through four sizes: the video's native pixels, fit to screen with aspect kept, five
     * times the native size, and a 4:3 frame sized to the screen. Each step advances scaleMode
     * only if it finishes without an exception, so a failed step repeats on the next tap.
     */
    public final void cycleScaleMode() {

        switch (scaleMode) {
            case 0:
                try {
                    // Mode 0 uses the video's own pixel size, the same as the portrait branch of
                    // the fullscreen toggle.
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();

                    videoLayoutParams.width = videoWidth;
                    videoLayoutParams.height = videoHeight;
                    surfaceView.setSurfaceSize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.scale);

                    scaleMode++;
                } catch (Exception e) {
                }
                break;

            case 1:
                try {


                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();

                    Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                    float videoProportion = (float) videoWidth / (float) videoHeight;

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = metrics.heightPixels;
                    float screenProportion = (float) screenWidth / (float) screenHeight;

                    // Mode 1 uses the same fit as the fullscreen toggle: the wider side by ratio
                    // fills the matching screen side.
                    if (videoProportion > screenProportion) {
                        videoLayoutParams.width = screenWidth;
                        videoLayoutParams.height = (int) (screenWidth / videoProportion);
                    } else {
                        videoLayoutParams.width = (int) (((float) screenHeight) * videoProportion);
                        videoLayoutParams.height = screenHeight;
                    }

                    surfaceView.setSurfaceSize(videoLayoutParams.width, videoLayoutParams.height);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.original);

                    scaleMode++;


                } catch (Exception e) {

                }
                break;

            case 2:

                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    // Mode 2 uses five times the native size, for example 1280x720 becomes
                    // 6400x3600, and the view crops it.
                    videoWidth = videoWidth * 5;
                    videoHeight = videoHeight * 5;

                    videoLayoutParams.width = videoWidth;
                    videoLayoutParams.height = videoHeight;

                    surfaceView.setSurfaceSize(videoWidth, videoHeight);
                    surfaceView.invalidate();

                    ratioButton.setImageResource(R.drawable.zoom);


                    scaleMode++;
                } catch (Exception e) {
                }
                break;

            // Mode 3 uses integer division before multiplying. A portrait width of 1081 gives 270
            // * 3 = 810, and a landscape height of 1080 gives 360 * 4 = 1440.
            case 3:
                try {
                    // 4:3 frame that fits the screen
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int videoWidth;
                    int videoHeight;

                    // In landscape the screen height becomes the frame height and its 4/3 becomes
                    // the width, so the frame is 4:3 there too.
                    if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
                        videoWidth = displayMetrics.widthPixels;
                        videoHeight = (displayMetrics.widthPixels / 4) * 3;
                    } else {
                        videoHeight = displayMetrics.heightPixels;
                        videoWidth = (displayMetrics.heightPixels / 3) * 4;
                    }

                    videoLayoutParams.width = videoWidth;
                    videoLayoutParams.height = videoHeight;

                    surfaceView.setSurfaceSize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.strach);
                    // Resets to 0, closing the four-step cycle.
                    scaleMode = 0;


                } catch (Exception e) {
                }
                break;

            default:
                break;
        }
    }

    /**
     * Explains why the write-settings grant is needed and, on OK, opens the system screen where
     * the user can grant it for this package. The dialog cannot be dismissed without choosing OK.
     */
    public final void requestWritePermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayActivity.this);

        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // ACTION_MANAGE_WRITE_SETTINGS with a "package:" URI opens the grant screen for
                // this app alone.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }

        });

        builder.show();
    }

    /**
     * Offers to start the current item over or resume it at its saved position. Any exception
     * while building it, such as an out-of-range index, is swallowed and nothing loads.
     */
    public final void showResumeDialog() {
        try {

            Log.d(logTag, "intentData: " + currentIndex + "  >>>size " + videoList.size() + "     " + videoList.get(currentIndex).path);


            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);

            // Because the dialog is not cancelable, back and outside touches do not dismiss it, so
            // the cancel listener below is not reached that way.
            builder.setCancelable(false);
            builder.setTitle(videoList.get(currentIndex).title);


            // Start over prepares the item from the beginning, and onPrepared starts it at 0.
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepare();


                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());
                        showCannotPlayDialog();
                        e.printStackTrace();


                    }
                    surfaceView.requestFocus();

                    progressSeekBar.setProgress(0);
                    progressSeekBarAlt.setProgress(0);
                    progressSeekBar.setMax(mediaPlayer.getDuration());
                    progressSeekBarAlt.setMax(mediaPlayer.getDuration());

                    new Thread(VideoPlayActivity.this).start();
                    VideoPlayActivity.updatePlayPauseIcon();
                }
            });
            // Resume prepares the item, then seeks to the millisecond position saveProgress stored
            // under "duration" plus the index.
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            Log.d(logTag, "intentData: " + currentIndex + "     " + videoList.get(currentIndex).path);
                            mediaPlayer.prepare();
                        }


                        surfaceView.requestFocus();

                        progressSeekBar.setProgress(PrefsHelper.getInt(getApplicationContext(), "duration" + currentIndex));
                        progressSeekBarAlt.setProgress(PrefsHelper.getInt(getApplicationContext(), "duration" + currentIndex));
                        mediaPlayer.seekTo(PrefsHelper.getInt(getApplicationContext(), "duration" + currentIndex));
                        progressSeekBar.setMax(mediaPlayer.getDuration());
                        progressSeekBarAlt.setMax(mediaPlayer.getDuration());
                        new Thread(VideoPlayActivity.this).start();
                        VideoPlayActivity.updatePlayPauseIcon();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Finishes the activity if the dialog is cancelled in code.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("dialogcancle", "dialogcancle");
                    finish();
                }
            });
            builder.show();
        } catch (Exception e) {

        }


    }

    /**
     * Lowers the music stream by an amount that grows with drag distance. The step is the fraction
     * of screen height moved, times the stream maximum, times 3, rounded down. For example with
     * height 2000 and max 15, a 100 px move gives 0.05 * 15 * 3 = 2.25, which is 2 steps. Moves
     * under about 44 px change nothing.
     */
    public final void decreaseVolume(float dY) {
        int diff = (int) ((dY / screenHeight) * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 3);
        // Clamps at 0. The icon switches to muted exactly at 0.
        int ans = Math.max(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - diff, 0);

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ans, 0);

        Log.d("TAG", "volumeUp: " + ans);
        if (ans == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {

            volumeIcon.setImageResource(R.drawable.volume_on);
        }

        volumeSeekBar.setProgress(ans);

        mediaPlayer.setVolume(ans, ans);
    }

    /**
     * Raises the stream by the same step formula, clamped at the stream maximum. The bar, icon and
     * player volume follow the new value.
     */
    public final void increaseVolume(float dY) {

        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int diff = (int) ((dY / screenHeight) * maxVolume * 3);
        int ans = Math.min(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + diff, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ans, 0);
        Log.d("TAG", "volumeUp: " + ans);
        volumeSeekBar.setProgress(ans);
        if (ans == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {

            volumeIcon.setImageResource(R.drawable.volume_on);
        }

        mediaPlayer.setVolume(ans, ans);

    }

    /**
     * The parameter shadows the static field of the same name. Both branches cancel the pending
     * auto-hide, so after unlocking the controls stay visible until a tap toggles them.
     */
    public final void setLockState(boolean isLocked) {
        if (isLocked) {
            unlockView.setVisibility(View.VISIBLE);
            transparentView.setVisibility(View.VISIBLE);

            VideoPlayActivity.updatePlayPauseIcon();
            bottomControl.setVisibility(View.INVISIBLE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -titleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            titleContainer.startAnimation(animate);
            titleContainer.setVisibility(View.INVISIBLE);


            // While locked, the controls must not reappear by themselves, so the timer is
            // cancelled and not re-posted.
            handler.removeCallbacks(hideControlsRunnable);


        } else {
            transparentView.setVisibility(View.GONE);
            unlockView.setVisibility(View.GONE);

            VideoPlayActivity.updatePlayPauseIcon();
            playPauseButton.setVisibility(View.VISIBLE);
            bottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, -titleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            titleContainer.startAnimation(animate);
            titleContainer.setVisibility(View.VISIBLE);

            handler.removeCallbacks(hideControlsRunnable);


        }

    }

    /**
     * Resizes the surface during a pinch. width and height hold the size being built up, and they
     * start from the view's current size in onScaleBegin.
     */
    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Current pinch size. It is only valid after onScaleBegin has copied the view's size.
         */
        public int height;
        public int width;


        /**
         * Clears the drag flags so the touch handlers do not treat the pinch as brightness, volume
         * or seek until finger-up resets them.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                isBrightnessGesture = false;
                isVolumeGesture = false;
                isSeekGesture = false;
                isGesturing = true;

                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.GONE);
                forwardText.setVisibility(View.GONE);
                zoomPercentText.setVisibility(View.VISIBLE);


                // Compound assignment truncates back to int after each event, for example 1000 *
                // 1.05 gives 1050.
                width *= detector.getScaleFactor();
                height *= detector.getScaleFactor();

                // A width under 300 snaps back to the view's current size and applies nothing. A
                // width of 10000 or more applies nothing and keeps the oversize value, so later
                // events keep returning here until the pinch shrinks it.
                if (width < 300) {
                    width = surfaceView.getWidth();
                    height = surfaceView.getHeight();
                    return true;
                } else if (width >= 10000) {
                    return true;
                }
                surfaceView.setSurfaceSize(width, height);
                videoLayoutParams.height = height;
                videoLayoutParams.width = width;
                surfaceView.invalidate();
                zoomScale *= detector.getScaleFactor();
                // Width has to be at least 300 here, so the max leaves zoomScale equal to width.
                // The label then reads width / 10 rounded, for example "105%" for 1050 px.
                zoomScale = Math.max(width, Math.min(zoomScale, 8.0000));

                zoomPercentText.setText(Math.round(zoomScale / 10) + "%");
            } catch (Exception e) {


            }


            return true;
        }


        /**
         * Copies the surface's current size as the starting point, and hides the other gesture
         * indicators in favour of the zoom label.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            isBrightnessGesture = false;
            isVolumeGesture = false;
            isSeekGesture = false;
            isGesturing = true;
            brightnessIcon.setVisibility(View.GONE);
            brightnessSeekBar.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            zoomPercentText.setVisibility(View.VISIBLE);

            width = surfaceView.getWidth();
            height = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + width + ", h=" + height);
            return true;
        }


        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + width + ", h=" + height);
        }

    }

    /**
     * Tap handling for the gesture detector. Because SimpleOnGestureListener also handles double
     * taps, onSingleTapConfirmed fires only once the double-tap window has passed without a second
     * tap.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Consuming the double tap means two quick taps do not toggle the controls twice.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }


        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }


        /**
         * A confirmed single tap toggles the controls unless the player is locked. It also closes
         * the equalizer panel, locked or not.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isLocked) {
                toggleControls();
            }

            if (VideoPlayActivity.equalizerLayout.getVisibility() == View.VISIBLE) {
                VideoPlayActivity.equalizerLayout.setVisibility(View.GONE);
            }

            Log.d(logTag, "onSingleTapConfirmed: ");

            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return super.onSingleTapUp(e);
        }

    }

}
