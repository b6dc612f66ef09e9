package dralatec.hdvideoplayer.xxvideoplayer.videoplayer.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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
import unnamed.BaseActivity;
import unnamed.FolderLoader;
import unnamed.MediaUtils;
import unnamed.PrefsHelper;
import unnamed.ThumbnailSaver;
import unnamed.VideoItem;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.R;
import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.views.ResizeSurfaceView;

public class VideoPlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
        Runnable, SeekBar.OnSeekBarChangeListener {
    public String tag = "video_view_activity";

    /**
     * Shared by the static helpers and every handler. initViews creates it, onPrepared reassigns
     * it to the prepared instance, and onBackPressed and onDestroy release it and set it to null;
     * after that, surfaceCreated finishes the activity instead of playing.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Set to this instance in initViews; decreaseBrightness and increaseBrightness take the window
     * they change through this field.
     */
    public static Activity activity;
    public static ResizeSurfaceView surfaceView;
    public static FrameLayout.LayoutParams videoLayoutParams;
    /**
     * progressSeek and progressSeekAlt both hold the playback position in ms. Their max is set to
     * the duration after each prepare, and updateProgress writes the same position to both.
     */
    public static SeekBar progressSeek, volumeSeek, brightnessSeek, progressSeekAlt;
    public static ImageView playButton, lockView, unlockView;
    public static LinearLayout bottomControl, volumeInfoLayout, volumeLayout, brightnessLayout;
    public static RelativeLayout titleContainer, seekLayout, transparentView;
    public static LinearLayout fullscreenLayout;
    public static TextView seekText;
    /**
     * True while the controls are locked. It is static, so it outlives an instance until onCreate
     * resets it to false. Taps do not toggle the controls while it is set, and onResume does not
     * enable the orientation listener.
     */
    public static boolean screenLocked;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public AudioManager audioManager;
    /**
     * Coordinates of the previous touch event. Move deltas are taken from here, not from the down
     * point, so each move event applies its own small step.
     */
    public float lastTouchX;
    public float lastTouchY;

    public boolean touchAllowed = true;
    /**
     * Down point of the current gesture, compared with touchSlop on release to tell a drag from a
     * tap.
     */
    public int lastDownX;
    public int lastDownY;
    /**
     * Movement threshold in pixels that a move must pass on an axis before it counts as a swipe
     * along that axis.
     */
    public int touchSlop;
    /**
     * Gesture mode flags, together with brightnessSwipe and volumeSwipe: true means that mode may
     * still be chosen in the current gesture. Choosing one mode clears the others, so one gesture
     * controls one thing, and a release sets them all true again.
     */
    public boolean seekSwipe = true;
    /**
     * Display size in pixels, read once in initViews. screenWidth splits brightness swipes (left
     * half) from volume swipes, and screenHeight scales the volume step.
     */
    public float screenWidth;
    public float screenHeight;
    /**
     * Single-thread scheduler whose only job is to post to progressHandler; onDestroy shuts it
     * down.
     */
    public ScheduledExecutorService progressScheduler;
    public int copyIndex;
    /**
     * The playlist. loadVideoList replaces it according to the launch type, and currentIndex
     * indexes into it.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Group key passed with folder and lastplay launches. For lastplay it is parsed as an index
     * into AlbumStore.albums, and onPause stores it as the last group.
     */
    public String groupKey = "0";
    public String positionText;
    public String sourceType;
    public LinearLayout captureLayout;
    public Equalizer equalizer;
    /**
     * Loaded in onCreate and reused by toggleControls and applyLockState: up and down for the
     * bottom bar, left and right for the fullscreen button.
     */
    public static Animation slideUpAnim;
    public static Animation slideDownAnim;
    public static Animation slideLeftAnim;
    public static Animation slideRightAnim;
    /**
     * Runs hideControlsTask after a delay. Every interaction removes the pending run and posts a
     * new one, which restarts the countdown instead of stacking runs.
     */
    public static Handler handler = new Handler();
    public static Runnable hideControlsTask;
    /**
     * Delay in ms before the controls hide after an interaction in the click and seek handlers;
     * toggleControls posts with a literal 3000 instead.
     */
    public int hideDelay = 3000;
    /**
     * Aspect mode stepped by the scale button and read by applyZoom: 0 fits the display, 1 is
     * native size, 2 is five times native size, 3 is a 4:3 box.
     */
    public int zoomMode = 0;
    public Dialog resumeDialog;

    public FolderLoader folderLoader;
    public OrientationEventListener orientationListener;
    /**
     * True when landscape was requested. The fullscreen button and onVideoSizeChanged set it, and
     * setOrientationForState reads it to follow only the matching sensor states.
     */
    public boolean fullScreen = false;
    /**
     * Set by the fullscreen button; when true, startPlayback reloads the current video from the
     * start without showing the resume dialog.
     */
    public boolean skipResume = false;
    /**
     * Buckets for the sensor angle, filled in onResume; the values only need to differ from each
     * other and from -1.
     */
    private static final int ORIENTATION_PORTRAIT_NORMAL = 1;
    private static final int ORIENTATION_PORTRAIT_INVERTED = 2;
    private static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
    private static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
    /**
     * -1 until the first sensor reading, so the first reading always differs from it and is
     * applied.
     */
    public int orientationState = -1;

    /**
     * Follows the device only within the current mode. In fullscreen the two landscape states
     * request sensor landscape; otherwise the two portrait states request sensor portrait; any
     * other state leaves the request as it is. A portrait tilt while fullscreen therefore does not
     * leave landscape.
     */
    public final void setOrientationForState(int orientationState, int prevOrientationState) {
        if (fullScreen) {
            switch (orientationState) {
                case ORIENTATION_LANDSCAPE_NORMAL:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case ORIENTATION_LANDSCAPE_INVERTED:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
            }
        } else {
            switch (orientationState) {
                case ORIENTATION_PORTRAIT_NORMAL:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                case ORIENTATION_PORTRAIT_INVERTED:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    break;
            }
        }
    }

    /**
     * Splits a time in ms into whole hours, minutes and seconds, and shows the hour only when it
     * is nonzero. For example 3,725,400 ms is 3725 s, giving 1 h, 2 min, 5 s and "1:02:05", while
     * 65,000 ms gives "01:05". Fractions of a second are dropped by the integer division.
     */
    public static String formatTime(int time) {
        int seconds = (time / 1000) % 60;
        int minutes = ((time / 1000) / 60) % 60;
        int hours = (time / 1000) / 3600;

        StringBuilder builder = new StringBuilder();
        // A fresh builder and formatter are made on each call, so no text from earlier calls is
        // kept.
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        String formattedTime;
        builder.setLength(0);

        if (hours > 0) {
            formattedTime = formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            formattedTime = formatter.format("%02d:%02d", minutes, seconds).toString();
        }

        return formattedTime;
    }

    /**
     * If both the bottom bar and the title are visible, this hides them and cancels a pending
     * hide; otherwise it shows all controls and schedules the hide after 3 s. The title slides by
     * its own height, and fillAfter keeps it at the end position. It becomes INVISIBLE rather than GONE so it keeps its height
     * for the next slide.
     */
    public static void toggleControls() {
        if (bottomControl.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE) {
            // The pending hide is cancelled because the controls are being hidden now; if it ran
            // later it would find them hidden and show them again.
            handler.removeCallbacks(hideControlsTask);
            updatePlayButton();
            TranslateAnimation upAnim = new TranslateAnimation(0f, 0f, 0f, -titleContainer.getHeight());
            upAnim.setDuration(300);
            upAnim.setFillAfter(true);
            titleContainer.startAnimation(upAnim);

            titleContainer.setVisibility(View.INVISIBLE);

            bottomControl.startAnimation(slideDownAnim);
            // GONE on the bottom bar and the fullscreen button; the visibility test at the top
            // then fails until they are shown again, so the next call takes the show branch.
            bottomControl.setVisibility(View.GONE);

            fullscreenLayout.startAnimation(slideLeftAnim);
            fullscreenLayout.setVisibility(View.GONE);

        } else {
            updatePlayButton();
            playButton.setVisibility(View.VISIBLE);
            TranslateAnimation downAnim = new TranslateAnimation(0f, 0f, -titleContainer.getHeight(), 0f);
            downAnim.setDuration(300);
            downAnim.setFillAfter(true);
            titleContainer.startAnimation(downAnim);
            titleContainer.setVisibility(View.VISIBLE);
            // Any earlier pending hide is removed first, so only one hide is queued at a time.
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, 3000);

            bottomControl.startAnimation(slideUpAnim);
            fullscreenLayout.startAnimation(slideRightAnim);

            bottomControl.setVisibility(View.VISIBLE);
            fullscreenLayout.setVisibility(View.VISIBLE);

        }
    }

    public static void toggleControlsTask() {
        toggleControls();
    }

    /**
     * Builds the task that the handler runs to hide the controls. It calls toggleControls, which
     * hides them only while both bars are visible and otherwise shows them. initViews calls this
     * before bindClickListeners, so the handlers post the built task.
     */
    public static void initHideControlsTask() {
        hideControlsTask = new Runnable() {
            @Override
            public void run() {
                toggleControlsTask();
            }
        };
    }

    /**
     * Sets the icon to pause while playing and to play otherwise, so it shows the action a tap
     * would take; with no player it leaves the icon as it is.
     */
    public static void updatePlayButton() {
        if (mediaPlayer == null) {
            return;
        } else {
            if (mediaPlayer.isPlaying()) {
                playButton.setImageResource(R.drawable.ic_pause);
            } else {
                playButton.setImageResource(R.drawable.ic_play);
            }
        }
    }

    public boolean brightnessSwipe = true;
    public TextView volumeText;
    public ImageView ratioButton, volumeIcon;
    public LinearLayout scaleLayout;
    public boolean volumeSwipe = true;
    public LinearLayout playLayout;
    public LinearLayout nextLayout, previousLayout;
    public LinearLayout brightnessInfo;
    public TextView txtBright;
    public TextView zoomText;
    /**
     * imagePath holds the target of the latest frame capture and is set by ImageCaptureTask.
     */
    public String imagePath, playlistIds;
    public ImageView backButton;
    public ImageView fullscreenButton;
    public TextView titleView;
    public TextView currentTime, totalTime;
    public TextView currentTimeAlt, totalTimeAlt;
    /**
     * Receives the scheduler's messages on the thread the activity is built on and calls
     * updateProgress there, so the view updates never run on the scheduler thread.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateProgress();
        }
    };
    /**
     * Progress dialog of the running frame capture; each capture makes a new one and dismisses it
     * when done.
     */
    public ProgressDialog loadingDialog;
    public double zoomLevel;
    public boolean scaleActive;
    /**
     * Index of the playing item in videoList. Navigation and completion move it by one, and
     * onPause copes with it standing one past the end.
     */
    public int currentIndex = 0;
    /**
     * Collects the items for the file_selected, group_file_selected, file and onefile launches
     * before it becomes videoList.
     */
    public ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView seekBackButton;
    public ImageView seekForwardButton;
    public ProgressBar loadingBar;
    public SurfaceHolder surfaceHolder;
    public FrameLayout parentView;
    public FrameLayout mainLayout;
    public FrameLayout adContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request comes before setContentView, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initAds();

        folderLoader = new FolderLoader(getApplicationContext());
        folderLoader.load();

        // Both flags are reset here. screenLocked is static and would otherwise carry over from an
        // earlier instance.
        finishAfterPlay = false;
        screenLocked = false;
        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
        // The ad container starts hidden; the play button shows it while paused and hides it while
        // playing.
        adContainer = (FrameLayout) findViewById(R.id.adMobView);
        loadAds(adContainer);
        adContainer.setVisibility(View.GONE);
        // loadVideoList also runs initViews, so every view field is ready when onCreate returns;
        // playback itself waits for surfaceCreated.
        loadVideoList();
    }

    /**
     * Moves playback back by half of the swipe distance times 100, read as ms. A move of 12.7 px
     * gives (int) 1270 / 2 = 635 ms; the cast applies to fDistanceY * 100 before the division. The
     * target also goes to the overlay text and the alternate bar.
     */
    public void rewindSeek(float fDistanceY) {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int offset = (int) (fDistanceY * 100) / 2;
            int length = currentPosition - offset;
            seekText.setText(formatTime(length));
            Log.d("TAG", "forward: " + currentPosition + " +  " + offset + " ==== " + length + " ------------- " + fDistanceY);
            progressSeekAlt.setProgress(length);
            mediaPlayer.seekTo(length);
        }

    }

    /**
     * Mirror of rewindSeek that adds the same offset: at 60,000 ms a 20 px move gives 2000 / 2 =
     * 1000 ms and a target of 61,000 ms, shown as "01:01".
     */
    public void fastForwardSeek(float fDistanceY) {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int offset = (int) (fDistanceY * 100) / 2;
            int length = currentPosition + offset;
            seekText.setText(formatTime(length));
            Log.d("TAG", "forward: " + currentPosition + " +  " + offset + " ==== " + length + " ------------- " + fDistanceY + " ---- " + mediaPlayer.getDuration());
            progressSeekAlt.setProgress(length);
            mediaPlayer.seekTo(length);
        }


    }


    /**
     * Shows a notice titled with the current item. On OK or on cancel it moves to the next index
     * and prepares it, so a failing item is skipped rather than retried. When the index runs past
     * the end nothing is loaded, but the bars are still reset to the player's duration. The next
     * item starts playing in onPrepared, and any exception while building the dialog is only
     * logged.
     */
    public void showPlaybackError() {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    VideoPlayActivity.this);
            alert.setTitle(videoList.get(currentIndex).title);
            alert.setMessage("This video can't play");
            alert.setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {


                            try {
                                // The index moves before the bound check, so from the last item it
                                // ends one past the end, which onPause handles by recording the
                                // item before it.
                                currentIndex++;
                                if (currentIndex < videoList
                                        .size()) {
                                    mediaPlayer.reset();
                                    mediaPlayer
                                            .setDataSource(videoList
                                                    .get(currentIndex).path);
                                    Log.d(tag,
                                            "intentData: "
                                                    + currentIndex
                                                    + "     "
                                                    + videoList
                                                    .get(currentIndex).path);
                                    mediaPlayer
                                            .setDisplay(VideoPlayActivity.this.surfaceHolder);

                                    mediaPlayer.prepare();

                                }
                            } catch (IOException e) {

                                e.printStackTrace();
                            } catch (IndexOutOfBoundsException e) {

                            }


                            surfaceView.requestFocus();
                            progressSeek.setProgress(0);
                            progressSeekAlt.setProgress(0);
                            // The max is read after prepare, so both bars span the new item's
                            // duration in ms.
                            progressSeek.setMax(mediaPlayer.getDuration());
                            progressSeekAlt.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity.this).start();
                            updatePlayButton();

                        }
                    });

            // Cancelling the dialog, for example with back, takes the same path as OK.
            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {

                    try {
                        currentIndex++;
                        if (currentIndex < videoList
                                .size()) {
                            mediaPlayer.reset();
                            mediaPlayer
                                    .setDataSource(videoList
                                            .get(currentIndex).path);
                            Log.d(tag,
                                    "intentData: " + currentIndex
                                            + "     "
                                            + videoList
                                            .get(currentIndex).path);
                            mediaPlayer
                                    .setDisplay(VideoPlayActivity.this.surfaceHolder);

                            mediaPlayer.prepare();

                        }
                    } catch (IOException e) {

                        e.printStackTrace();
                    }


                    surfaceView.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeekAlt.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeekAlt.setMax(mediaPlayer.getDuration());

                    new Thread(VideoPlayActivity.this).start();
                    updatePlayButton();
                }
            });

            alert.show();
        } catch (Exception e) {
            Log.e(tag, "cannotplay: " + e.getMessage());
        }

    }

    /**
     * Wires every control once, after initViews has found the views and created the player. Each
     * handler that acts on playback first removes and re-posts hideControlsTask, so the bars stay
     * up for hideDelay ms after the last interaction.
     */
    public void bindClickListeners() {
        // The lock icon and the unlock icon both flip screenLocked and let applyLockState redraw
        // the bars and the overlay.
        lockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenLocked) {
                    screenLocked = false;
                } else  {
                    screenLocked = true;
                }
                applyLockState(screenLocked);
            }
        });

        unlockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenLocked) {
                    screenLocked = false;
                } else  {
                    screenLocked = true;
                }
                applyLockState(screenLocked);
            }
        });
        // Drags seek the player to the bar value in ms. onProgressChanged also fires when
        // updateProgress moves the bar each second, and every call saves the resume position, so
        // while playing the saved position trails the real one by about a second.
        progressSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mediaPlayer == null) {

                    } else {
                        // Only user drags seek; the timer's updates must not, or each tick would
                        // seek the player to where it already stands.
                        if (fromUser) {
                            handler.removeCallbacks(hideControlsTask);
                            handler.postDelayed(hideControlsTask, hideDelay);
                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                            int totalTime = mediaPlayer.getDuration();
                            int currentTime = mediaPlayer.getCurrentPosition();
                            Log.e("musictimeghsufeghh", String.valueOf(totalTime + "  " + currentTime));

                            mediaPlayer.seekTo(progress);
                            VideoPlayActivity.this.currentTime.setText(formatTime(currentTime));

                        }

                        saveResumePosition(currentIndex);

                    }

                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


                handler.removeCallbacks(hideControlsTask);
                handler.postDelayed(hideControlsTask, hideDelay);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                handler.removeCallbacks(hideControlsTask);
                handler.postDelayed(hideControlsTask, hideDelay);


            }
        });


        // Swaps between sensor portrait and sensor landscape and records the choice in fullScreen,
        // which setOrientationForState reads. skipResume is set so that a following startPlayback
        // reloads without asking to resume.
        fullscreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipResume = true;
                handler.removeCallbacks(hideControlsTask);
                handler.postDelayed(hideControlsTask, hideDelay);
                if (fullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    fullScreen = false;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    fullScreen = true;
                }
                Log.e("print", "full_screen: "+videoLayoutParams.width+" "+videoLayoutParams.height);

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // Advances one item. With finishAfterPlay set it closes instead; past the last item, or
        // while AlbumStore.repeat is true, it leaves through onBackPressed. Otherwise the player
        // is reset, loaded, prepared and started, and both bars restart at 0 with the new
        // duration. Any failure goes to showPlaybackError, which then tries the item after.
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    handler.removeCallbacks(hideControlsTask);
                    handler.postDelayed(hideControlsTask, hideDelay);
                    if (finishAfterPlay) {
                        finishAfterPlay = false;
                        finish();
                    } else {
                        updatePlayButton();
                        // Example: with three items at index 2 the index becomes 3, which equals
                        // the size, so the activity is left.
                        currentIndex++;
                        if (videoList.size() <= currentIndex
                                || AlbumStore.repeat) {
                            onBackPressed();
                        } else {
                            mediaPlayer.reset();
                            mediaPlayer
                                    .setDataSource(videoList.get(
                                            currentIndex).path);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            progressSeek.setProgress(0);
                            progressSeek
                                    .setMax(mediaPlayer.getDuration());

                            progressSeekAlt.setProgress(0);
                            progressSeekAlt
                                    .setMax(mediaPlayer.getDuration());

                            titleView.setText(videoList
                                    .get(currentIndex).title);

                            new Thread(VideoPlayActivity.this).start();

                        }

                    }
                } catch (Exception e) {
                    showPlaybackError();
                }

            }
        });


        // Steps back one item under the same rules as next: an index below 0, an empty list or
        // repeat leaves the player. A failure shows a dialog whose OK and cancel paths step back
        // once more and prepare that item, so a failing item is skipped toward the start.
        previousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    handler.removeCallbacks(hideControlsTask);
                    handler.postDelayed(hideControlsTask, hideDelay);
                    if (finishAfterPlay) {
                        finishAfterPlay = false;
                        finish();
                    } else {
                        updatePlayButton();
                        currentIndex--;
                        if (currentIndex < 0
                                || videoList.size() <= 0
                                || AlbumStore.repeat) {
                            onBackPressed();
                        } else {
                            mediaPlayer.reset();
                            mediaPlayer
                                    .setDataSource(videoList.get(
                                            currentIndex).path);
                            mediaPlayer.prepare();
                            mediaPlayer.start();

                            progressSeek.setProgress(0);
                            progressSeek
                                    .setMax(mediaPlayer.getDuration());

                            progressSeekAlt.setProgress(0);
                            progressSeekAlt
                                    .setMax(mediaPlayer.getDuration());

                            titleView.setText(videoList
                                    .get(currentIndex).title);

                            new Thread(VideoPlayActivity.this).start();

                        }


                    }
                } catch (Exception e) {

                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            VideoPlayActivity.this);
                    alert.setTitle(videoList.get(currentIndex).title);
                    alert.setMessage("This video can't play");
                    alert.setPositiveButton("ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    try {
                                        currentIndex--;
                                        // From index 0 the extra step gives -1, so nothing is
                                        // loaded, though the bars are still reset below.
                                        if (currentIndex >= 0) {
                                            mediaPlayer.reset();
                                            mediaPlayer
                                                    .setDataSource(videoList
                                                            .get(currentIndex).path);
                                            Log.d(tag,
                                                    "intentData: "
                                                            + currentIndex
                                                            + "     "
                                                            + videoList
                                                            .get(currentIndex).path);
                                            mediaPlayer
                                                    .setDisplay(VideoPlayActivity.this.surfaceHolder);

                                            mediaPlayer.prepare();

                                        }
                                    } catch (IOException e) {

                                        e.printStackTrace();
                                    }


                                    surfaceView.requestFocus();
                                    progressSeek.setProgress(0);
                                    progressSeekAlt.setProgress(0);
                                    progressSeek.setMax(mediaPlayer.getDuration());
                                    progressSeekAlt.setMax(mediaPlayer.getDuration());
                                    new Thread(VideoPlayActivity.this).start();
                                    updatePlayButton();

                                }
                            });

                    alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {
                                currentIndex--;
                                if (currentIndex >= 0) {
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                                    Log.d(tag, "intentData: "
                                            + currentIndex + "     "
                                            + videoList.get(currentIndex).path);
                                    mediaPlayer.setDisplay(VideoPlayActivity.this.surfaceHolder);
                                    mediaPlayer.prepare();

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            surfaceView.requestFocus();
                            progressSeek.setProgress(0);
                            progressSeekAlt.setProgress(0);
                            progressSeek.setMax(mediaPlayer.getDuration());
                            progressSeekAlt.setMax(mediaPlayer.getDuration());
                            new Thread(VideoPlayActivity.this).start();
                            updatePlayButton();

                        }
                    });

                    alert.show();
                }


            }

        });
        // Pausing shows the ad container when adView is set, and resuming hides it again; the icon
        // then follows the new state.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handler.removeCallbacks(hideControlsTask);
                handler.postDelayed(hideControlsTask, hideDelay);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if(adView!=null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    mediaPlayer.start();
                    adContainer.setVisibility(View.GONE);
                }
                updatePlayButton();
            }
        });
        // Cycles zoomMode through 0, 1, 2, 3 and back to 0, then applies the new mode at once.
        scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(hideControlsTask);
                handler.postDelayed(hideControlsTask, hideDelay);
                Log.d(tag, "onClick: countdsds  " + zoomMode);
                if (zoomMode < 3) {
                    zoomMode++;
                } else {
                    zoomMode = 0;
                }

                applyZoom();

                Log.e("print", "scale_layout: "+videoLayoutParams.width+" "+videoLayoutParams.height);

            }
        });
        // Touches that reach the bar itself are consumed by returning true, so they start no swipe
        // in mainLayout's listener, and each one restarts the hide countdown.
        bottomControl.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handler.removeCallbacks(hideControlsTask);
                handler.postDelayed(hideControlsTask, hideDelay);
                return true;
            }
        });
        // Main gesture path over the video. Each event goes first to the tap detector, then to the
        // pinch detector, then to the swipe logic below; the swipe mode chosen on the first
        // decisive move holds until the finger lifts.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);


                float x = event.getX();
                float y = event.getY();

                scaleDetector.onTouchEvent(event);

                switch (event.getAction()) {
                    // The previous point and the down point both start at the touch position.
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        lastDownX = (int) x;
                        lastDownY = (int) y;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        try {
                            // Releasing or cancelling re-arms every gesture mode and hides every
                            // overlay, whichever mode was active.
                            mediaPlayer.setVolume(1, 1);
                            brightnessSwipe = true;
                            volumeSwipe = true;
                            seekSwipe = true;
                            scaleActive = true;

                            zoomText.setVisibility(View.GONE);
                            brightnessLayout.setVisibility(View.GONE);
                            brightnessInfo.setVisibility(View.GONE);
                            volumeInfoLayout.setVisibility(View.GONE);
                            volumeLayout.setVisibility(View.GONE);
                            seekLayout.setVisibility(View.GONE);
                            seekText.setVisibility(View.GONE);

                            // A release farther than touchSlop from the down point on either axis
                            // counts as a drag rather than a tap.
                            if (Math.abs(x - lastDownX) > touchSlop
                                    || Math.abs(y - lastDownY) > touchSlop) {
                                touchAllowed = false;
                            }

                            lastTouchX = 0;
                            lastTouchY = 0;
                            lastDownX = 0;

                            if (touchAllowed) {
                                touchAllowed = true;
                            } else {
                                touchAllowed = true;
                            }

                        } catch (Exception e) {


                            // If a view or the player is missing when the finger lifts, the
                            // activity closes.
                            finish();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Deltas are measured from the previous event, so each move event applies
                        // one step, and a faster swipe gives larger steps.
                        float dx = x - lastTouchX;
                        float dy = y - lastTouchY;
                        float adx = Math.abs(dx);
                        float ady = Math.abs(dy);
                        // Classify the move as a vertical or horizontal swipe; ignore it when undecided
                        boolean verticalSwipe;
                        if (adx > touchSlop && ady > touchSlop) {
                            verticalSwipe = adx < ady;
                        } else if (adx < touchSlop && ady > touchSlop) {
                            verticalSwipe = true;
                        } else if (adx > touchSlop && ady < touchSlop) {
                            verticalSwipe = false;
                        } else {
                            // Returning here skips the update of lastTouchX and lastTouchY, so
                            // small moves add up until one axis passes touchSlop. Example with a
                            // touchSlop of 8: moves of 3 and then 6 px give deltas of 3 and 9, and
                            // the second one is decided.
                            return true;
                        }
                        // Left half with brightness still allowed: brightness. Otherwise, while
                        // volume is allowed: volume. A swipe that began as volume stays volume
                        // after crossing to the left, because brightnessSwipe is then false; one
                        // that began as brightness does nothing on the right, because volumeSwipe
                        // is then false.
                        if (verticalSwipe) {
                            if (x < screenWidth / 2 && brightnessSwipe) {
                                // The bars are hidden without animation, and the pending hide
                                // cancelled, while a swipe overlay is shown.
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    handler.removeCallbacks(hideControlsTask);
                                    updatePlayButton();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    fullscreenLayout.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomText.setVisibility(View.GONE);
                                brightnessLayout.setVisibility(View.VISIBLE);
                                brightnessInfo.setVisibility(View.VISIBLE);
                                volumeInfoLayout.setVisibility(View.GONE);
                                volumeLayout.setVisibility(View.GONE);
                                seekLayout.setVisibility(View.GONE);
                                seekText.setVisibility(View.GONE);
                                brightnessSwipe = true;
                                volumeSwipe = false;
                                seekSwipe = false;
                                scaleActive = false;

                                // From API level M, writing the system brightness setting needs
                                // the write-settings permission; without it the dialog asks the
                                // user to grant it and nothing is changed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    if (!Settings.System.canWrite(getApplicationContext())) {

                                        showWriteSettingsDialog();

                                    } else {

                                        // Screen y grows downward, so dy > 0 is a downward swipe
                                        // and lowers the value, and dy < 0 raises it.
                                        if (dy > 0) {

                                            decreaseBrightness(ady);

                                        } else if (dy < 0) {

                                            increaseBrightness(ady);

                                        }
                                    }
                                } else {

                                    if (dy > 0) {

                                        decreaseBrightness(ady);

                                    } else if (dy < 0) {

                                        increaseBrightness(ady);

                                    }
                                }
                            } else if ((volumeSwipe)) {
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    handler.removeCallbacks(hideControlsTask);
                                    updatePlayButton();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    fullscreenLayout.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomText.setVisibility(View.GONE);
                                volumeInfoLayout.setVisibility(View.VISIBLE);
                                volumeLayout.setVisibility(View.VISIBLE);
                                brightnessLayout.setVisibility(View.GONE);
                                brightnessInfo.setVisibility(View.GONE);
                                seekLayout.setVisibility(View.GONE);
                                seekText.setVisibility(View.GONE);
                                brightnessSwipe = false;
                                volumeSwipe = true;
                                seekSwipe = false;
                                scaleActive = false;

                                // Same direction rule as brightness: a downward move lowers the
                                // volume, an upward one raises it.
                                if (dy > 0) {

                                    decreaseVolume(ady);

                                } else if (dy < 0) {

                                    increaseVolume(ady);

                                }
                            }
                        } else {
                            if (seekSwipe) {
                                if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                                    handler.removeCallbacks(hideControlsTask);
                                    updatePlayButton();
                                    bottomControl.setVisibility(View.INVISIBLE);
                                    fullscreenLayout.setVisibility(View.INVISIBLE);
                                    titleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoomText.setVisibility(View.GONE);
                                brightnessLayout.setVisibility(View.GONE);
                                brightnessInfo.setVisibility(View.GONE);
                                volumeInfoLayout.setVisibility(View.GONE);
                                volumeLayout.setVisibility(View.GONE);
                                seekLayout.setVisibility(View.VISIBLE);
                                seekText.setVisibility(View.VISIBLE);


                                brightnessSwipe = false;
                                volumeSwipe = false;
                                seekSwipe = true;
                                scaleActive = false;
                                // The player is muted while scrubbing; ACTION_UP and ACTION_CANCEL
                                // restore full volume with setVolume(1, 1).
                                mediaPlayer.setVolume(0, 0);


                                // A move to the right seeks forward and one to the left seeks
                                // back, each by an amount from this event's horizontal distance.
                                if (dx > 0) {

                                    fastForwardSeek(adx);

                                } else if (dx < 0) {
                                    rewindSeek(adx);

                                }
                            }

                        }

                        // Stored after each handled move so the next delta starts from here.
                        lastTouchX = x;
                        lastTouchY = y;
                        break;

                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {

        // The orientation listener is created once and enabled only when the controls are not
        // locked and the AUTO_ROTATED1 preference is "0". It maps each sensor angle to one of four
        // states and applies a state only when it changes.
        if (!screenLocked && PrefsHelper.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            if (orientationListener == null) {
                orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        int prevOrientationState = orientationState;
                        // Degrees from the sensor: 225 to 314 is landscape normal, 135 to 224
                        // portrait inverted, 45 to 134 landscape inverted, and anything else,
                        // including 315 to 44 and the unknown value -1 reported when the device
                        // lies flat, portrait normal. Example: 270 gives landscape normal and 10
                        // gives portrait normal.
                        if (orientation < (360 - 45) && orientation >= 45) {
                            if (orientation < (360 - 45) && orientation >= (360 - 135)) {
                                if (orientationState != ORIENTATION_LANDSCAPE_NORMAL) {
                                    orientationState = ORIENTATION_LANDSCAPE_NORMAL;
                                }
                            } else if (orientation < (360 - 135) && orientation >= (180 - 45)) {
                                if (orientationState != ORIENTATION_PORTRAIT_INVERTED) {
                                    orientationState = ORIENTATION_PORTRAIT_INVERTED;
                                }
                            } else {
                                if (orientationState != ORIENTATION_LANDSCAPE_INVERTED) {
                                    orientationState = ORIENTATION_LANDSCAPE_INVERTED;
                                }
                            }
                        } else {
                            if (orientationState != ORIENTATION_PORTRAIT_NORMAL) {
                                orientationState = ORIENTATION_PORTRAIT_NORMAL;
                            }
                        }

                        // Only a change of bucket requests an orientation, so small wobbles inside
                        // one bucket do nothing.
                        if (prevOrientationState != orientationState) {
                            setOrientationForState(orientationState, prevOrientationState);
                        }
                    }
                };
            }

            // On a device whose sensor cannot report orientation, the listener is never enabled.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        }

        super.onResume();
    }

    /**
     * Stops the sensor, pauses playback and records the current item in preferences: its title,
     * its bucket, a bucket-to-title entry, the index, the group key and the path. When
     * currentIndex is at or past the end of the list, the item before it is recorded instead.
     * Exceptions from this block are caught and ignored.
     */
    @Override
    public void onPause() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (mediaPlayer != null)
            mediaPlayer.pause();
        if (videoList != null) {
            try {
                Log.e("pause", currentIndex + "   == " + videoList.size());
                if (videoList.size() > currentIndex) {

                    PrefsHelper.putString(getApplicationContext(),
                            "last_played_video",
                            videoList.get(currentIndex).title);
                    PrefsHelper.putString(getApplicationContext(),
                            "last_bucket",
                            videoList.get(currentIndex).bucket);
                    // Keyed by the bucket value itself, so each bucket keeps the title last played
                    // in it.
                    PrefsHelper.putString(getApplicationContext(),
                            videoList.get(currentIndex).bucket,
                            videoList.get(currentIndex).title);
                    PrefsHelper.putString(getApplicationContext(),
                            "LAST_POSITON1",
                            String.valueOf(currentIndex));
                    PrefsHelper.putString(getApplicationContext(),
                            "LAST_GROUP_POSITON1",
                            String.valueOf(groupKey));

                    PrefsHelper.putString(getApplicationContext(),
                            "LAST_VIDEO_PATH1",
                            videoList.get(currentIndex).path);
                } else if (currentIndex >= 0) {
                    // Reached when currentIndex equals or exceeds the size, as after the last item
                    // completes. Example: with five items and index 5, item 4 is recorded and
                    // "LAST_POSITON1" gets "4".
                    PrefsHelper.putString(getApplicationContext(),
                            "last_played_video",
                            videoList.get(currentIndex - 1).title);
                    PrefsHelper.putString(getApplicationContext(),
                            "last_bucket",
                            videoList.get(currentIndex - 1).bucket);
                    PrefsHelper.putString(getApplicationContext(),
                            videoList.get(currentIndex - 1).bucket,
                            videoList.get(currentIndex - 1).title);
                    PrefsHelper.putString(getApplicationContext(),
                            "LAST_POSITON1",
                            String.valueOf(currentIndex - 1));
                    PrefsHelper.putString(getApplicationContext(),
                            "LAST_GROUP_POSITON1",
                            groupKey);

                    PrefsHelper.putString(
                            getApplicationContext(),
                            "LAST_VIDEO_PATH1",
                            videoList.get((currentIndex - 1)).path);
                }

                Log.e(tag,
                        "onPause:--------------- "
                                + videoList.get(currentIndex).path);

            } catch (Exception e) {

            }

        }
        super.onPause();
    }

    /**
     * Releases the player and the equalizer and stops the progress scheduler. progressScheduler is
     * set only in initViews, so this needs initViews to have run.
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
        progressScheduler.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The resume position is saved before the player is released. saveResumePosition reads the
        // live player and writes only while it is playing or stands at the end.
        setResult(RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + currentIndex);
        saveResumePosition(currentIndex);

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

        releaseAds();

        super.onBackPressed();
    }

    /**
     * At the end of an item: with finishAfterPlay it closes; otherwise it saves the finished index
     * and then either finishes, after the last item or while repeat is set, or loads, prepares and
     * starts the next one. The saved position then equals the saved total, so a later
     * startPlayback for that index restarts it without the resume dialog.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (finishAfterPlay) {
            finishAfterPlay = false;
            finish();
        } else {
            Log.d("TAG", "onCompletion: " + currentIndex);
            // After this the finished item is currentIndex - 1, which is the index both branches
            // save.
            currentIndex++;
            if (videoList.size() <= currentIndex
                    || AlbumStore.repeat) {
                try {
                    saveResumePosition(currentIndex - 1);
                } catch (Exception ignored) {
                }
                finish();
            } else {
                try {
                    saveResumePosition(currentIndex - 1);
                    mp.reset();
                    mp.setDataSource(videoList.get(currentIndex).path);
                    mp.prepare();
                    mp.start();
                    titleView.setText(videoList.get(currentIndex).title);
                    surfaceView.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeek.setMax(mp.getDuration());
                    progressSeekAlt.setProgress(0);
                    progressSeekAlt.setMax(mp.getDuration());
                    titleView.setText(videoList.get(currentIndex).title);
                    new Thread(VideoPlayActivity.this).start();
                    Log.e("abcabcabc", currentIndex + "   >>   " + videoList.size());
                } catch (Exception e) {
                    Log.e("TAG", "onCompletion:>>> " + e.getMessage());
                    // A next item that fails to load goes to showPlaybackError, which skips past
                    // it.
                    showPlaybackError();
                }

            }
        }
    }

    /**
     * Only logs two error kinds. Returning false tells MediaPlayer the error was not handled,
     * which makes it call onCompletion, so a failing item leads on to the next one.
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
     * Returns false for every info event, leaving them unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        return false;
    }

    /**
     * Where loads made by startPlayback, playCurrentVideo and the resume dialog begin to play. It
     * sets both bar maxima to the duration, adopts mp as the shared player, attaches a new
     * equalizer to its audio session, hides the streaming spinner for URL sources and starts the
     * player.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        mp.getVideoWidth();
        mp.getVideoHeight();

        progressSeek.setMax(mp.getDuration());
        progressSeekAlt.setMax(mp.getDuration());
        mediaPlayer = mp;
        // The new effect replaces the field, and the one it replaces is released.
        try {
            if (equalizer != null) {
                equalizer.release();
            }
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        } catch (Exception e) {
        }
        if (sourceType.equalsIgnoreCase("URL")) {
            loadingBar.setVisibility(View.GONE);
        }

        surfaceView.requestFocus();
        mp.start();


    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBar.getId();


    }

    /**
     * Handles pinch zoom by resizing the surface. Each pinch starts from the surface's current
     * size, and both sides are multiplied by every scale factor, so the surface keeps its aspect
     * ratio.
     */
    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public int scaledHeight;
        public int scaledWidth;

        public ScaleListener() {
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
        }

        /**
         * Claims the gesture for zoom: the swipe modes are cleared so the pinch's finger moves are
         * not read as brightness, volume or seek.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightnessSwipe = false;
            volumeSwipe = false;
            seekSwipe = false;
            scaleActive = true;
            brightnessLayout.setVisibility(View.GONE);
            brightnessInfo.setVisibility(View.GONE);
            volumeInfoLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            seekText.setVisibility(View.GONE);
            zoomText.setVisibility(View.VISIBLE);
            scaledWidth = surfaceView.getWidth();
            scaledHeight = surfaceView.getHeight();

            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                brightnessSwipe = false;
                volumeSwipe = false;
                seekSwipe = false;
                scaleActive = true;
                brightnessLayout.setVisibility(View.GONE);
                brightnessInfo.setVisibility(View.GONE);
                volumeInfoLayout.setVisibility(View.GONE);
                volumeLayout.setVisibility(View.GONE);
                seekLayout.setVisibility(View.GONE);
                seekText.setVisibility(View.GONE);
                zoomText.setVisibility(View.VISIBLE);
                // Example: a 1080 x 607 surface with a factor of 1.1 becomes 1188 x 667 after the
                // int casts.
                scaledWidth = (int) (scaledWidth * detector.getScaleFactor());
                scaledHeight = (int) (scaledHeight * detector.getScaleFactor());
                // Below 300 px wide the size falls back to the surface's own size and nothing is
                // resized; at 10,000 px or more the step is ignored. The surface therefore stays
                // between those bounds.
                if (scaledWidth < 300) {
                    scaledWidth = surfaceView.getWidth();
                    scaledHeight = surfaceView.getHeight();
                } else if (scaledWidth < 10000) {
                    surfaceView.setSurfaceSize(scaledWidth, scaledHeight);
                    videoLayoutParams.height = scaledHeight;
                    videoLayoutParams.width = scaledWidth;
                    surfaceView.invalidate();

                    zoomLevel *= detector.getScaleFactor();
                    // min(zoomLevel, 8) is at most 8 and scaledWidth is at least 300 here, so
                    // zoomLevel becomes scaledWidth and the label shows width / 10; for example
                    // 1188 px gives "119%".
                    zoomLevel = Math.max(scaledWidth, Math.min(zoomLevel, 8));
                    zoomText.setText(Math.round(zoomLevel / 10) + "%");
                }

                return true;
            } catch (Exception e) {
                return true;
            }


        }


    }

    /**
     * Tap handling for the video area: double taps are consumed with no action, and a single tap
     * toggles the controls once it is known not to start a double tap, unless the screen is
     * locked.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(!screenLocked){
                toggleControls();
            }

            Log.d(tag, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }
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
     * Loads the current item once the surface is ready, for sources other than URL. With
     * SHOW_RESUME1 set to "0" it decides whether to offer a resume: if the saved hour, minute and
     * second equal the saved totals, or if skipResume is set, it restarts without asking;
     * otherwise it shows the resume dialog and loads nothing yet. Any other SHOW_RESUME1 value
     * loads the item directly. start() is not called here; onPrepared starts playback.
     */
    public void startPlayback() {
        Log.e("TAG", "playfunction: ");
        try {
            titleView.setText(videoList.get(currentIndex).title);
            videoLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            // videoLayoutParams becomes the surface's own params object, so applyZoom and the
            // pinch handler change it in place.
            videoLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            if (PrefsHelper.getString(getApplicationContext(),
                    "SHOW_RESUME1")
                    .equals("0")) {
                Log.e(tag,
                        "playfunction:== "
                                + PrefsHelper.getInt(
                                getApplicationContext(),
                                "second"
                                        + currentIndex)
                                + "     "
                                + PrefsHelper.getInt(
                                getApplicationContext(),
                                "minute"
                                        + currentIndex));
                // Example: a saved 0 h 12 min 40 s against saved totals of 0 h 12 min 40 s matches
                // and restarts; 0 h 5 min 3 s against the same totals opens the dialog.
                if (PrefsHelper.getInt(getApplicationContext(),
                        "hour" + currentIndex) == PrefsHelper.getInt(
                        getApplicationContext(),
                        "total_hour" + currentIndex)
                        && PrefsHelper.getInt(getApplicationContext(),
                        "second" + currentIndex) == PrefsHelper.getInt(
                        getApplicationContext(),
                        "total_second"
                                + currentIndex)
                        && PrefsHelper.getInt(getApplicationContext(),
                        "minute" + currentIndex) == PrefsHelper
                        .getInt(getApplicationContext(),
                                "total_minute"
                                        + currentIndex)) {

                    try {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        Log.d(tag, "playfunction: "+ videoList.get(currentIndex).path);
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        mediaPlayer.prepare();

                    } catch (Exception e) {
                        Log.e("TAG", "playfunction:Exception " + e.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                        showPlaybackError();
                    }
                    new Thread(this).start();
                } else {
                    if (skipResume) {
                        try {
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            Log.d(tag, "playfunction: "+ videoList.get(currentIndex).path);
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.prepare();


                        } catch (Exception e) {
                            Log.e("TAG", "playfunction:Exception " + e.getMessage());
                            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
                            showPlaybackError();
                        }
                    } else {
                        showResumeDialog();
                    }

                }
            } else {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                Log.e("TAG", "playfunction:>>>> " + videoList.get(currentIndex).path);
                mediaPlayer.prepare();
            }
            updatePlayButton();

        }catch (Exception e){
            // Any failure, such as a bad path or an index outside the list, goes to
            // showPlaybackError.
            showPlaybackError();
        }
    }

    /**
     * Asks whether to resume the current item or start it over, in a dialog that cannot be
     * cancelled, so one of the two buttons must be chosen. Resume reloads the item, seeks to the
     * position saved under "duration" plus the index and moves both bars there; start over reloads
     * it and sets them to 0. The dialog is then widened to 7/8 of the display, and exceptions
     * while building it are caught and ignored.
     */
    public final void showResumeDialog() {
        try {
            Log.d(tag, "intentData: " + currentIndex + "  >>>size " + videoList.size() + "     " + videoList.get(currentIndex).path);
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts.otf");
            resumeDialog = new Dialog(this);
            resumeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            resumeDialog.setCancelable(false);
            resumeDialog.setCanceledOnTouchOutside(false);
            resumeDialog.setContentView(R.layout.resume_dialog);
            resumeDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            resumeDialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            TextView text_video_name = (TextView) resumeDialog
                    .findViewById(R.id.txtname);
            text_video_name.setText(videoList.get(currentIndex).title);

            TextView text_resume = (TextView) resumeDialog
                    .findViewById(R.id.txt_resume);
            text_resume.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                            mediaPlayer.setDisplay(surfaceHolder);
                            Log.d(tag, "intentData: "
                                    + currentIndex + "     "
                                    + videoList.get(currentIndex).path);
                            mediaPlayer.prepare();


                        }
                        surfaceView.requestFocus();
                        progressSeek.setProgress(PrefsHelper.getInt(
                                VideoPlayActivity.this.getApplicationContext(), "duration" + currentIndex));
                        progressSeekAlt.setProgress(PrefsHelper.getInt(
                                VideoPlayActivity.this.getApplicationContext(), "duration" + currentIndex));
                        // Seeking needs a prepared player, so it comes after prepare.
                        mediaPlayer.seekTo(PrefsHelper.getInt(VideoPlayActivity.this.getApplicationContext(), "duration" + currentIndex));
                        progressSeek.setMax(mediaPlayer.getDuration());
                        progressSeekAlt.setMax(mediaPlayer.getDuration());

                        new Thread(VideoPlayActivity.this).start();
                        updatePlayButton();


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    resumeDialog.dismiss();
                }
            });

            TextView text_start = (TextView) resumeDialog
                    .findViewById(R.id.txt_start);
            text_start.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {


                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoList.get(currentIndex).path);
                        Log.d(tag, "intentData: "
                                + currentIndex + "     "
                                + videoList.get(currentIndex).path);
                        mediaPlayer.setDisplay(surfaceHolder);

                        mediaPlayer.prepare();

                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());

                        showPlaybackError();
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    progressSeek.setProgress(0);
                    progressSeekAlt.setProgress(0);
                    progressSeek.setMax(mediaPlayer.getDuration());
                    progressSeekAlt.setMax(mediaPlayer.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    updatePlayButton();
                    resumeDialog.dismiss();
                }
            });

            text_video_name.setTypeface(face);
            text_start.setTypeface(face);
            text_resume.setTypeface(face);

            resumeDialog.show();

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = resumeDialog.getWindow();

            layoutParams.copyFrom(window.getAttributes());
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int displayWidth = dm.widthPixels;
            // Example: a display 1080 px wide gives 1080 - 135 = 945 px.
            int dialogWindowWidth = displayWidth - (displayWidth / 8);
            layoutParams.width = dialogWindowWidth;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

        }catch (Exception e){

        }


    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    /**
     * Reapplies the current zoom mode in either orientation, so the surface is sized for the new
     * display metrics.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {


            applyZoom();


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {



            applyZoom();


        }


    }

    /**
     * Activity-level copy of mainLayout's gesture logic for touches that no child view consumed.
     * It has no ACTION_CANCEL case, does not mute or restore the volume, leaves scaleActive alone,
     * and treats a move that no axis decides as horizontal instead of ignoring it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        scaleDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                lastDownX = (int) x;
                lastDownY = (int) y;
                break;
            case MotionEvent.ACTION_UP:

                brightnessSwipe = true;
                volumeSwipe = true;
                seekSwipe = true;
                zoomText.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                brightnessInfo.setVisibility(View.GONE);
                volumeInfoLayout.setVisibility(View.GONE);
                volumeLayout.setVisibility(View.GONE);
                seekLayout.setVisibility(View.GONE);
                seekText.setVisibility(View.GONE);

                if (Math.abs(x - lastDownX) > touchSlop
                        || Math.abs(y - lastDownY) > touchSlop) {
                    touchAllowed = false;
                }

                lastTouchX = 0;
                lastTouchY = 0;
                lastDownX = 0;

                if (touchAllowed) {

                    touchAllowed = true;
                    break;
                }
                touchAllowed = true;
                // a release after dragging is handled like a final move
            case MotionEvent.ACTION_MOVE:

                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                float adx = Math.abs(dx);
                float ady = Math.abs(dy);
                // Classify the move as a vertical or horizontal swipe
                boolean verticalSwipe;
                if (adx > touchSlop && ady > touchSlop) {
                    verticalSwipe = adx < ady;
                } else {
                    // When neither axis passes touchSlop, or only the horizontal one does, this is
                    // false and the seek branch runs.
                    verticalSwipe = adx < touchSlop && ady > touchSlop;
                }
                if (verticalSwipe) {
                    if (x < screenWidth / 2 && brightnessSwipe) {
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            handler.removeCallbacks(hideControlsTask);
                            updatePlayButton();
                            bottomControl.setVisibility(View.INVISIBLE);
                            fullscreenLayout.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomText.setVisibility(View.GONE);
                        brightnessLayout.setVisibility(View.VISIBLE);
                        brightnessInfo.setVisibility(View.VISIBLE);
                        volumeInfoLayout.setVisibility(View.GONE);
                        volumeLayout.setVisibility(View.GONE);
                        seekLayout.setVisibility(View.GONE);
                        seekText.setVisibility(View.GONE);
                        brightnessSwipe = true;
                        volumeSwipe = false;
                        seekSwipe = false;

                        if (dy > 0) {

                            decreaseBrightness(ady);

                        } else if (dy < 0) {

                            increaseBrightness(ady);

                        }
                    } else if ((volumeSwipe)) {
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            handler.removeCallbacks(hideControlsTask);
                            updatePlayButton();
                            bottomControl.setVisibility(View.INVISIBLE);
                            fullscreenLayout.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomText.setVisibility(View.GONE);
                        volumeInfoLayout.setVisibility(View.VISIBLE);
                        volumeLayout.setVisibility(View.VISIBLE);
                        brightnessLayout.setVisibility(View.GONE);
                        brightnessInfo.setVisibility(View.GONE);
                        seekLayout.setVisibility(View.GONE);
                        seekText.setVisibility(View.GONE);
                        brightnessSwipe = false;
                        volumeSwipe = true;
                        seekSwipe = false;

                        if (dy > 0) {

                            decreaseVolume(ady);

                        } else if (dy < 0) {

                            increaseVolume(ady);

                        }
                    }
                } else {
                    if (seekSwipe) {
                        if (bottomControl.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                            handler.removeCallbacks(hideControlsTask);
                            updatePlayButton();
                            bottomControl.setVisibility(View.INVISIBLE);
                            fullscreenLayout.setVisibility(View.INVISIBLE);
                            titleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoomText.setVisibility(View.GONE);
                        brightnessLayout.setVisibility(View.GONE);
                        brightnessInfo.setVisibility(View.GONE);
                        volumeInfoLayout.setVisibility(View.GONE);
                        volumeLayout.setVisibility(View.GONE);
                        seekLayout.setVisibility(View.VISIBLE);
                        seekText.setVisibility(View.VISIBLE);


                        brightnessSwipe = false;
                        volumeSwipe = false;
                        seekSwipe = true;

                        if (dx > 0) {

                            fastForwardSeek(adx);

                        } else if (dx < 0) {
                            rewindSeek(adx);

                        }
                    }

                }

                lastTouchX = x;
                lastTouchY = y;
                break;

        }
        return true;
    }

    /**
     * Lowers the music stream by a step proportional to the swipe, dy / screenHeight * maxVolume *
     * 3, truncated. With a screenHeight of 1920 and maxVolume of 15, a 64 px move gives 1.5 and a
     * step of 1, while a 40 px move gives 0.94 and no step. The result is floored at 0 and written
     * with flag 0, so no system volume panel is shown.
     */
    public final void decreaseVolume(float dy) {

        int currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int upDown = (int) ((dy / screenHeight) * (maxVolume) * 3);
        currentVolume -= upDown;
        if (currentVolume < 0) {
            currentVolume = 0;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                0);

        Log.d("TAG", "volumeUp: " + currentVolume);
        if (currentVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        volumeSeek.setProgress(currentVolume);
        volumeText.setText("" + currentVolume);
        mediaPlayer.setVolume(currentVolume, currentVolume);

    }

    /**
     * Every size report from the player switches to landscape, marks the screen as fullscreen and
     * sets the button icon to its portrait form.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        fullScreen = true;
        fullscreenButton.setImageResource(R.drawable.ic_portrait);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Mirror of decreaseVolume, capped at getStreamMaxVolume; for example at 14 of 15, a step of 3
     * stops at 15.
     */
    public final void increaseVolume(float dy) {

        int currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int upDown = (int) ((dy / screenHeight) * (maxVolume) * 3);
        currentVolume += upDown;
        if (currentVolume > maxVolume) {
            currentVolume = maxVolume;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                0);

        Log.d("TAG", "volumeUp: " + currentVolume);
        volumeSeek.setProgress(currentVolume);
        volumeText.setText("" + currentVolume);
        if (currentVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_on);
        }
        mediaPlayer.setVolume(currentVolume, currentVolume);

    }

    /**
     * Lowers the system brightness by a fixed 10 on the 0 to 255 scale for each move event,
     * whatever dy is. It acts only if the result stays above 0, so a value of 10 or less is left
     * as it is. The label shows the value divided by 17, a level from 0 to 15: 130 shows 7.
     */
    public final void decreaseBrightness(float dy) {


        int currentBrightness = getScreenBrightness();
        if (currentBrightness - 10 > 0) {
            int newbrightness = currentBrightness - 10;

            setWindowBrightness(VideoPlayActivity.activity.getWindow(), newbrightness);

            int level = newbrightness / 17;
            Log.d("touch", "volumeDown: " + newbrightness + " " + level);

            txtBright.setText("" + level);

        }


    }

    /**
     * Raises the brightness by 10 while the result stays at or below 255, so from 246 upward
     * nothing changes; 245 becomes 255 and shows level 15.
     */
    public final void increaseBrightness(float dy) {

        int currentBrightness = getScreenBrightness();
        int newbrightness = currentBrightness + 10;
        if (newbrightness <= 255) {
            Log.e("activityheight1234", String.valueOf(newbrightness));

            setWindowBrightness(VideoPlayActivity.activity.getWindow(), newbrightness);
            int level = newbrightness / 17;
            Log.d("touch", "volumeUp: " + newbrightness + " " + level);
            txtBright.setText("" + level);


        }
    }

    /**
     * Playback waits for the surface. The player gets this holder as its display, and the current
     * item is loaded through playCurrentVideo for URL sources and startPlayback otherwise. A null
     * player means it was already released, for example by onBackPressed, and the activity
     * finishes.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: " );
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            this.surfaceHolder = holder;
            if (sourceType.equalsIgnoreCase("URL")) {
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

    /**
     * Loads the current item with no resume check; used for URL sources. prepare blocks until the
     * stream is ready, and onPrepared then hides the spinner and starts playback.
     */
    public void playCurrentVideo() {

        try {

            mediaPlayer.stop();
            mediaPlayer.reset();
            Log.d(tag, "playfunction: "+ videoList.get(currentIndex).path);
            mediaPlayer.setDataSource(videoList.get(currentIndex).path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
            showPlaybackError();
        }
    }


    /**
     * Builds videoList from the intent's "type" extra and sets currentIndex from "position", which
     * then indexes the built list. folder takes the serialized "Data" list as it is; file_selected
     * and group_file_selected take the colon-separated indices in "list", so "0:3:5" picks items
     * 0, 3 and 5 of "Data" or of the album at index "pos"; file copies "data"; lastplay uses the
     * album at index "group"; onefile wraps the "filename" path in one item titled with its file
     * name; URL wraps "VURL" as path and title and shows the spinner.
     */
    public void loadVideoList() {
        videoList = new ArrayList<>();
        loadingBar = (ProgressBar) findViewById(R.id.app_video_loading);
        // getExtras() is read without a null check, so the launch intent must carry extras.
        currentIndex = getIntent().getExtras().getInt("position");

        sourceType = getIntent().getExtras().getString("type");
        // Build the playlist from the launch intent
        if (sourceType.equalsIgnoreCase("folder")
                && sourceType != null) {
            groupKey = getIntent().getExtras().getString("group");
            videoList = (ArrayList<VideoItem>) getIntent().getExtras()
                    .getSerializable("Data");
        }
        else if (sourceType
                .equalsIgnoreCase("file_selected")
                && sourceType != null) {
            playlistIds = getIntent().getExtras().getString(
                    "list");
            // Each index goes through Integer.parseInt, so a non-number throws, and an index
            // outside "Data" throws from get.
            for (String file : playlistIds.split(":")) {
                selectedVideos.add(((ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data")).get(Integer
                        .parseInt(file)));
            }
            videoList.clear();
            videoList = selectedVideos;

        }
        else if (sourceType
                .equalsIgnoreCase("group_file_selected")
                && sourceType != null) {
            playlistIds = getIntent().getExtras().getString(
                    "list");
            positionText = getIntent().getExtras().getString(
                    "pos");
            for (String file : playlistIds.split(":")) {
                selectedVideos.add(AlbumStore.albums
                        .get(Integer.parseInt(positionText))
                        .getVideos().get(Integer.parseInt(file)));
            }
            videoList.clear();
            videoList = selectedVideos;

        }
        else if (sourceType
                .equalsIgnoreCase("file")
                && sourceType != null) {
            positionText = getIntent().getExtras().getString(
                    "pos");
            ArrayList<VideoItem> tempVideosData = new ArrayList<>();

            tempVideosData = (ArrayList<VideoItem>) getIntent().getSerializableExtra(
                    "data");
            for (copyIndex = 0; copyIndex < tempVideosData.size(); copyIndex++) {
                selectedVideos.add(tempVideosData.get(copyIndex));
            }
            videoList.clear();
            videoList = selectedVideos;

        }
        else if (sourceType
                .equalsIgnoreCase("lastplay")
                && sourceType != null) {
            groupKey = getIntent().getExtras().getString("group");
            videoList = new ArrayList<>();
            videoList = AlbumStore.albums
                    .get(Integer.parseInt(groupKey)).getVideos();

        }
        else if (sourceType
                .equalsIgnoreCase("onefile")
                && sourceType != null) {
            positionText = "0";
            ArrayList<VideoItem> tempVideosData = new ArrayList<VideoItem>();

            tempVideosData = (ArrayList<VideoItem>) getIntent()
                    .getSerializableExtra("data");
            VideoItem km = new VideoItem();
            km.path = getIntent().getStringExtra(
                    "filename");
            km.title = (new File(getIntent()
                    .getStringExtra("filename"))).getName();
            selectedVideos.add(km);
            videoList.clear();
            videoList = selectedVideos;

        } else if (sourceType
                .equalsIgnoreCase("URL")
                && sourceType != null) {
            String mURLString = getIntent().getStringExtra("VURL");
            VideoItem km = new VideoItem();
            km.path = mURLString;
            km.title = mURLString;
            videoList = new ArrayList<>();
            videoList.add(km);
            loadingBar.setVisibility(View.VISIBLE);
        }

        initViews();

    }

    /**
     * When true, next, previous and completion close the activity instead of moving on, and
     * initViews disables the previous and next buttons; onCreate sets it false.
     */
    public boolean finishAfterPlay = false;

    /**
     * Finds the views and creates the detectors, the player with this activity as each of its
     * listeners, an equalizer and the progress scheduler; then it hides the bars, builds the hide
     * task and binds the handlers. initHideControlsTask runs before bindClickListeners, so the
     * handlers post the built task.
     */
    public void initViews() {


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = VideoPlayActivity.this;
        surfaceView = (ResizeSurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        seekLayout = (RelativeLayout) findViewById(R.id.forward);
        seekText = (TextView) findViewById(R.id.forward_text);
        seekText.setVisibility(View.GONE);
        seekLayout.setVisibility(View.GONE);

        playButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressSeek = (SeekBar) findViewById(R.id.progress);
        progressSeekAlt = (SeekBar) findViewById(R.id.progress1);
        currentTime = (TextView) findViewById(R.id.current);
        totalTime = (TextView) findViewById(R.id.total);

        currentTimeAlt = (TextView) findViewById(R.id.current1);
        totalTimeAlt = (TextView) findViewById(R.id.total1);
        bottomControl = (LinearLayout) findViewById(R.id.bottom_control);

        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        parentView = (FrameLayout) findViewById(R.id.parentview);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        lockView = (ImageView) findViewById(R.id.lock_view);
        unlockView = (ImageView) findViewById(R.id.ivunlock_view);
        transparentView = (RelativeLayout) findViewById(R.id.rel_transpernt_view);
        previousButton = (ImageView) findViewById(R.id.btn_pre);
        nextButton = (ImageView) findViewById(R.id.btnNext);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        scaleDetector = new ScaleGestureDetector(getApplicationContext(),
                new ScaleListener());
        gestureDetector = new GestureDetector(getApplicationContext(),
                new GestureListener());

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Log.e("TAG", "init: " + screenWidth + " >>> " + screenHeight);

        fullscreenLayout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        previousLayout = (LinearLayout) findViewById(R.id.previous_layout);
        playLayout = (LinearLayout) findViewById(R.id.play_layout);
        nextLayout = (LinearLayout) findViewById(R.id.next_layout);
        scaleLayout = (LinearLayout) findViewById(R.id.scale_layout);


        zoomText = (TextView) findViewById(R.id.zoom_percentage);
        zoomText.setVisibility(View.GONE);
        // The previous and next buttons are enabled only when finishAfterPlay is false; both
        // branches set the same icons.
        if (finishAfterPlay) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            previousButton
                    .setImageResource(R.drawable.ic_previous);
            nextButton.setImageResource(R.drawable.ic_forward);
        } else {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            previousButton
                    .setImageResource(R.drawable.ic_previous);
            nextButton.setImageResource(R.drawable.ic_forward);
        }
        mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        brightnessLayout = (LinearLayout) findViewById(R.id.brightness);
        brightnessSeek = (SeekBar) findViewById(R.id.broght_seek);
        brightnessInfo = (LinearLayout) findViewById(R.id.llBright);
        txtBright = (TextView) findViewById(R.id.txtBright);
        progressSeek.setThumb(null);
        brightnessSeek.setThumb(null);
        brightnessSeek.setPadding(5, 5, 5, 5);
        progressSeekAlt.setThumb(null);
        progressSeekAlt.setPadding(5, 5, 5, 5);

        volumeInfoLayout = (LinearLayout) findViewById(R.id.volume);
        volumeIcon = (ImageView) findViewById(R.id.volume1);
        captureLayout = (LinearLayout) findViewById(R.id.llCCC);

        captureLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                new ImageCaptureTask().execute();
            }

        });
        volumeSeek = (SeekBar) findViewById(R.id.volume_seek);
        volumeLayout = (LinearLayout) findViewById(R.id.llVolume);
        volumeText = (TextView) findViewById(R.id.txtVolume);

        volumeSeek.setThumb(null);
        volumeSeek.setPadding(5, 5, 5, 5);

        // Created before the surface exists; surfaceCreated attaches it to the display and loads
        // the first item.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);


        // Attaches an enabled equalizer with priority 0 to the player's audio session. If the
        // device refuses the effect, the empty catch leaves playback without one.
        try {
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());

            equalizer.setEnabled(true);

            int num_bands = equalizer.getNumberOfBands();
            short min_eq_level = equalizer.getBandLevelRange()[0];
            short max_eq_level = equalizer.getBandLevelRange()[1];
        } catch (Exception e) {
        }
        ratioButton = (ImageView) findViewById(R.id.ratio);
        // After 200 ms, and then 1000 ms after each run ends, a message goes to progressHandler,
        // which refreshes the time labels and bars on its own thread.
        progressScheduler = Executors.newScheduledThreadPool(1);
        progressScheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                progressHandler.sendMessage(progressHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }

        bottomControl.setVisibility(View.INVISIBLE);
        fullscreenLayout.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
        initHideControlsTask();
        // screenLocked is false after onCreate, so this takes the unlocked branch: the bars slide
        // in and stay until the first interaction, since that branch schedules no hide.
        applyLockState(screenLocked);
        bindClickListeners();

        seekBackButton = (ImageView) findViewById(R.id.btn_back1);
        seekForwardButton = (ImageView) findViewById(R.id.btn_for1);

        seekBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Back 10 s, clamped at 0: 25,000 ms goes to 15,000, and 7,000 ms goes to 0.
                if (mediaPlayer.getCurrentPosition() <= 10000) {
                    mediaPlayer.seekTo(0);
                } else {
                    mediaPlayer.seekTo(mediaPlayer
                            .getCurrentPosition() - 10000);
                }

                currentTime.setText(VideoPlayActivity
                        .formatTime(mediaPlayer.getCurrentPosition()));
            }
        });

        seekForwardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.e("print", "for1: "+mediaPlayer.getCurrentPosition());
                // Forward 10 s, clamped at the duration: within the last 10 s it jumps to the end.
                // For example at 55,000 ms of 60,000 it seeks to 60,000.
                if (mediaPlayer.getCurrentPosition() >= (mediaPlayer
                        .getDuration() - 10000)) {
                    mediaPlayer.seekTo(mediaPlayer
                            .getDuration());
                } else {
                    mediaPlayer.seekTo(mediaPlayer
                            .getCurrentPosition() + 10000);
                }

                currentTime.setText(VideoPlayActivity
                        .formatTime(mediaPlayer.getCurrentPosition()));
            }
        });
    }

    /**
     * Saves a frame of the current item as a JPEG. A modal progress dialog is shown first, the
     * background step builds the target path and hands the formatted current position to
     * ThumbnailSaver.save, and afterwards the dialog is dismissed and a toast is shown.
     */
    public class ImageCaptureTask extends AsyncTask<Void, Integer, Void> {

        public ImageCaptureTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(VideoPlayActivity.this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(false);
            loadingDialog.setIndeterminate(true);
            loadingDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The folder under external storage is created when it is missing; the file name
            // carries the current time in ms, so each capture gets a new file.
            File strDir = new File(Environment
                    .getExternalStorageDirectory().getAbsoluteFile()
                    + "/"
                    + MediaUtils.folderName);
            if (!strDir.exists())
                strDir.mkdirs();
            imagePath = strDir.getAbsolutePath() + "/IMAGE_"
                    + System.currentTimeMillis() + ".jpg";

            Log.i("jj", "doInBackground:a videopath "
                    + videoList.get(currentIndex).path + " "
                    + imagePath
                    + " "
                    + formatTime(mediaPlayer
                    .getCurrentPosition()));

            ThumbnailSaver
                    .save(videoList.get(currentIndex).path, imagePath,
                            String.valueOf(formatTime(mediaPlayer
                                    .getCurrentPosition())));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
            Toast.makeText(VideoPlayActivity.this, "Image Capture!",
                    Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Explains why the permission is needed and, on OK, opens the system screen that lets this
     * package write settings, with request code 1011. The dialog cannot be cancelled, so OK is the
     * only way out.
     */
    public final void showWriteSettingsDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                VideoPlayActivity.this);
        alertDialogBuilder.setTitle("Important!");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(
                "Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1011);
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();

    }

    /**
     * Resizes the surface for zoomMode by writing into videoLayoutParams and calling
     * setSurfaceSize. Each case catches its own exceptions, which leaves the size as it was when
     * the player or params are not ready. Mode 0 fits the video inside the display with its aspect
     * ratio, 1 uses its native pixels, 2 five times them, and 3 a 4:3 box from the display's short
     * side; each sets its own icon.
     */
    public final void applyZoom() {
        int w;
        int h;
        switch (zoomMode) {
            case 0:
            default:
                try {
                    w = mediaPlayer.getVideoWidth();
                    h = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + w + " ?? " + h);
                    float videoProportion = (float) w / (float) h;
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = metrics.heightPixels;
                    float screenProportion = (float) screenWidth / (float) screenHeight;
                    // Example: a 1920 x 1080 video (1.78) on a 1080 x 2340 portrait display (0.46)
                    // is wider, so it takes 1080 x 607; on a 2340 x 1080 landscape display (2.17)
                    // it is narrower and takes 1920 x 1080.
                    if (videoProportion > screenProportion) {
                        videoLayoutParams.width = screenWidth;
                        videoLayoutParams.height = (int) ((float) screenWidth / videoProportion);
                    } else {
                        videoLayoutParams.width = (int) (videoProportion * (float) screenHeight);
                        videoLayoutParams.height = screenHeight;
                    }

                    surfaceView.setSurfaceSize(videoLayoutParams.width, videoLayoutParams.height);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.ic_zoom_original);
                } catch (Exception e) {

                }
                break;
            case 1:
                try {
                    w = mediaPlayer.getVideoWidth();
                    h = mediaPlayer.getVideoHeight();
                    videoLayoutParams.width = w;
                    videoLayoutParams.height = h;
                    surfaceView.setSurfaceSize(w, h);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.scale);
                } catch (Exception e) {

                }
                break;
            case 2:
                try {
                    // Example: a 640 x 360 video becomes 3200 x 1800.
                    w = mediaPlayer.getVideoWidth() * 5;
                    h = mediaPlayer.getVideoHeight() * 5;
                    videoLayoutParams.width = w;
                    videoLayoutParams.height = h;
                    surfaceView.setSurfaceSize(w, h);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.zoom);
                } catch (Exception e) {

                }
                break;
            case 3:
                try {
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    // The quarter or third is taken by integer division before multiplying. A
                    // portrait screen 1080 wide gives 1080 x 810. A landscape screen 1080 high
                    // gives 1440 x 1080.
                    if (metrics.widthPixels < metrics.heightPixels) {
                        w = metrics.widthPixels;
                        h = (metrics.widthPixels / 4) * 3;
                    } else {
                        h = metrics.heightPixels;
                        w = (metrics.heightPixels / 3) * 4;
                    }
                    videoLayoutParams.width = w;
                    videoLayoutParams.height = h;
                    surfaceView.setSurfaceSize(w, h);
                    surfaceView.invalidate();
                    ratioButton.setImageResource(R.drawable.ic_zoom_inside);
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Locking shows the unlock icon and a transparent overlay, slides every bar out and cancels
     * the pending hide. Unlocking removes both, slides the bars in and also cancels the pending
     * hide without posting a new one, so the bars stay until the next tap. Unlike toggleControls,
     * locking leaves the bottom bar and fullscreen button INVISIBLE rather than GONE.
     */
    public final void applyLockState(boolean screenLocked) {
        if (screenLocked) {
            unlockView.setVisibility(View.VISIBLE);
            transparentView.setVisibility(View.VISIBLE);
            updatePlayButton();
            TranslateAnimation upAnim = new TranslateAnimation(0f, 0f, 0f, -titleContainer.getHeight());
            upAnim.setDuration(300);
            upAnim.setFillAfter(true);
            titleContainer.startAnimation(upAnim);
            titleContainer.setVisibility(View.INVISIBLE);
            bottomControl.startAnimation(slideDownAnim);
            bottomControl.setVisibility(View.INVISIBLE);
            fullscreenLayout.startAnimation(slideLeftAnim);
            fullscreenLayout.setVisibility(View.INVISIBLE);
            handler.removeCallbacks(hideControlsTask);
        } else {
            transparentView.setVisibility(View.GONE);
            unlockView.setVisibility(View.GONE);
            updatePlayButton();
            playButton.setVisibility(View.VISIBLE);
            TranslateAnimation downAnim = new TranslateAnimation(0f, 0f, -titleContainer.getHeight(), 0f);
            downAnim.setDuration(300);
            downAnim.setFillAfter(true);
            titleContainer.startAnimation(downAnim);
            titleContainer.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideControlsTask);
            bottomControl.startAnimation(slideUpAnim);
            bottomControl.setVisibility(View.VISIBLE);
            fullscreenLayout.startAnimation(slideRightAnim);
            fullscreenLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the system brightness setting, with 0 when it is missing, moves the brightness bar to
     * it as a side effect and returns it.
     */
    public int getScreenBrightness() {
        brightnessSeek.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

    }


    /**
     * Writes the value both to the system setting and to this window's screenBrightness, which
     * takes a fraction: 128 becomes 128 / 255, about 0.502. The bar is then set from the stored
     * setting.
     */
    public void setWindowBrightness(Window window, int brightness) {
        Settings.System.putInt(
                getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS,
                brightness
        );
        WindowManager.LayoutParams layout = window.getAttributes();
        layout.screenBrightness = brightness / 255.0f;
        window.setAttributes(layout);
        brightnessSeek.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /**
     * Runs on each timer tick but changes nothing unless the player is playing, so a paused item
     * keeps its last labels. Both label pairs get the same position and duration, and setting the
     * bars fires the seek listener, which saves the resume position.
     */
    public final void updateProgress() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                int total = mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();
                Log.d(tag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());

                currentTime.setText(formatTime(mediaPlayer.getCurrentPosition()));
                totalTime.setText(formatTime(mediaPlayer.getDuration()));

                currentTimeAlt.setText(formatTime(mediaPlayer.getCurrentPosition()));
                totalTimeAlt.setText(formatTime(mediaPlayer.getDuration()));

                progressSeek.setProgress(currentPosition);
                progressSeekAlt.setProgress(currentPosition);
                updatePlayButton();
            }
        } catch (IllegalFormatConversionException e) {
        }
    }


    /**
     * Stores the position and duration of the list index, split into hours, minutes and whole
     * seconds. It also stores the raw position in ms under "duration"+index, which the resume
     * dialog seeks to. Nothing is written while paused or after release; a player that stands at
     * the end of its video, as on completion, is written. Keys are built from the list index, not
     * from the path. For example, a position of 3,725,400 ms is stored as 1 h, 2 min, 5 s.
     */
    public void saveResumePosition(int index) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            // By precedence this reads as playing OR (duration > 0 AND position >= duration); the
            // duration test keeps an unloaded player, whose position and duration are both 0, from
            // passing the second part.
            if (mediaPlayer != null && (mediaPlayer.isPlaying() || mediaPlayer.getDuration() > 0 && mediaPlayer.getCurrentPosition() >= mediaPlayer.getDuration())) {
                int totalTime = mediaPlayer.getDuration();
                int currentTime = mediaPlayer.getCurrentPosition();
                // Example for the total: 5,430,000 ms gives 1 h; the remaining 1,830,000 ms gives
                // 30 min, and the last 30,000 ms gives 30 s.
                int total_hour = (totalTime / (1000 * 60 * 60));
                int total_min = (totalTime % (1000 * 60 * 60)) / (1000 * 60);
                int total_sec = ((totalTime % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

                int hour = (currentTime / (1000 * 60 * 60));
                int min = (currentTime % (1000 * 60 * 60)) / (1000 * 60);
                int sec = ((currentTime % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
                Log.e("positionofpre", String.valueOf(index));
                if (total_hour > 0) {
                    System.out
                            .print(" 1 = "
                                    + index
                                    + String.format("%02d:%02d:%02d/%02d:%02d:%02d",
                                    hour, min, sec, total_hour, total_min,
                                    total_sec));
                } else {
                    System.out.print(" 1 = "
                            + index
                            + String.format("%02d:%02d/%02d:%02d", min, sec,
                            total_min, total_sec));

                }
                PrefsHelper.putInt(
                        getApplicationContext(), "hour" + index, hour);
                PrefsHelper.putInt(
                        getApplicationContext(), "minute" + index, min);
                PrefsHelper.putInt(
                        getApplicationContext(), "second" + index, sec);
                PrefsHelper.putInt(
                        getApplicationContext(), "total_hour" + index, total_hour);
                PrefsHelper.putInt(
                        getApplicationContext(), "total_minute" + index, total_min);
                PrefsHelper.putInt(
                        getApplicationContext(), "total_second" + index, total_sec);
                // Of the keys written, startPlayback compares only the split current and total
                // fields, and showResumeDialog reads only this one.
                PrefsHelper.putInt(
                        getApplicationContext(), "duration" + index, mediaPlayer.getCurrentPosition());
            }
        } catch (Exception e) {

        }
    }
}
