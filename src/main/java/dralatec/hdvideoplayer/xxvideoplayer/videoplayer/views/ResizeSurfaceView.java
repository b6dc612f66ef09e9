/*
 * A SurfaceView that sizes the video area by writing width and height into the layout params held
 * by VideoPlayActivity, and sets the surface buffer size through its holder. applyAspectRatio
 * reads the video size from VideoPlayActivity.mediaPlayer and the screen size from ScreenSize,
 * applies one of several fitting rules chosen by resize type, and stores the requested ratio so
 * setAspectRatio can reapply it. A pinch listener resizes from the size PlayerControls reports and
 * hides the PlayerControls overlays.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import unnamed.ScreenSize;
import unnamed.PlayerControls;

import dralatec.hdvideoplayer.xxvideoplayer.videoplayer.activity.VideoPlayActivity;

public class ResizeSurfaceView extends SurfaceView {
	/**
	 * The ratio last requested through applyAspectRatio; setAspectRatio passes it back in, so a
	 * value of 0.01 or less selects defaultAspectRatio again on every reapply.
	 */
	public float aspectRatio = 0f;
	public float defaultAspectRatio = 0.0f;
	public int videoHeight;
	public int videoWidth;
	public boolean isCropped;
	public boolean isDefaultSize;
	public boolean isFitMode;
	public boolean isScaling;
	public FrameLayout.LayoutParams layoutParams;
	public Context context;
	
	public ResizeSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;		
		SurfaceHolder holder = this.getHolder();
		holder.setFormat(PixelFormat.TRANSPARENT);
		
		AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		
		int height = context.getResources().getDisplayMetrics().heightPixels;
		int width = context.getResources().getDisplayMetrics().widthPixels;
		
		dpToPx(context, 18);
		
		ScaleGestureDetector detector = new ScaleGestureDetector(context, new ScaleListener());
		GestureDetector gdetector = new GestureDetector(context, new TapListener());
	}
	
	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 18 dp at density 2.625 gives
		// 47.25 + 0.5 = 47.75, returned as 47.
		int pixels = (int) (dp * scale + 0.5f);
		return pixels;
	}
	
	public void setSurfaceSize(int width, int height) {
		getHolder().setFixedSize(width, height);
	}
	
	/**
	 * Writes into VideoPlayActivity.videoLayoutParams, so mediaPlayer and those params must exist
	 * before the first call; two of the branches also leave layoutParams pointing at that same
	 * object.
	 */
	public void applyAspectRatio(int resizeType, float aspectRatio) {
		// the requested ratio is remembered as given, even when the default one is used below
		float requestedRatio = aspectRatio;
		Pair<Integer, Integer> scrSize = ScreenSize.getScreenSize(context);
		int screenWidth = scrSize.first;
		int screenHeight = scrSize.second;
		float screenRatio = (float) screenWidth / screenHeight;
		if (aspectRatio <= 0.01f) {
			aspectRatio = this.defaultAspectRatio;
		}
		this.videoHeight = VideoPlayActivity.mediaPlayer.getVideoHeight();
		this.videoWidth = VideoPlayActivity.mediaPlayer.getVideoWidth();
		// Type 0 keeps a video smaller than the screen at its own height and derives the width
		// from the ratio: 480 px tall at ratio 1.5 becomes 720 by 480, while a larger video drops
		// to the last branch.
		if (resizeType == 0 && this.videoWidth < screenWidth && this.videoHeight < screenHeight) {
			VideoPlayActivity.videoLayoutParams.width = (int) (this.videoHeight * aspectRatio);
			VideoPlayActivity.videoLayoutParams.height = this.videoHeight;
		} else if (resizeType == 3) {
			// Type 3 fills the screen and lets one side overflow: on 1920 by 1080 (ratio about
			// 1.78) with ratio 1.333, width is 1920 and height 1920 / 1.333, about 1440.
			VideoPlayActivity.videoLayoutParams.width = screenRatio > aspectRatio ? screenWidth : (int) (screenHeight * aspectRatio);
			this.layoutParams = VideoPlayActivity.videoLayoutParams;
			this.layoutParams.height = screenRatio >= aspectRatio ? (int) (screenWidth / aspectRatio) : screenHeight;
		} else if (resizeType == 4) {
			ViewGroup parent = (ViewGroup) getParent();
			float parentRatio = (float) parent.getWidth() / parent.getHeight();
			// Type 4 fits inside the parent view instead of the screen: a 1000 by 500 parent
			// (ratio 2) with ratio 1.5 gives width round(500 * 1.5) = 750 and height 500.
			VideoPlayActivity.videoLayoutParams.width = parentRatio < aspectRatio ? parent.getWidth() : Math.round(parent.getHeight() * aspectRatio);
			VideoPlayActivity.videoLayoutParams.height = parentRatio > aspectRatio ? parent.getHeight() : Math.round(parent.getWidth() / aspectRatio);
		} else {
			// Type 2 takes the full screen size whatever the ratio; any other type fits the ratio
			// inside the screen, so 1920 by 1080 at ratio 1.333 gives about 1440 by 1080.
			boolean fitMode = resizeType == 2;
			this.layoutParams = VideoPlayActivity.videoLayoutParams;
			layoutParams.width = !fitMode && !(screenRatio < aspectRatio) ? (int) (screenHeight * aspectRatio) : screenWidth;
			this.layoutParams = VideoPlayActivity.videoLayoutParams;
			this.layoutParams.height = !fitMode && screenRatio <= aspectRatio ? (int) (screenWidth / aspectRatio) : screenHeight;
		}
		setSurfaceSize(
				VideoPlayActivity.videoLayoutParams.width, VideoPlayActivity.videoLayoutParams.height);
		this.invalidate();
		
		// The holder ends with the video's own pixel size, replacing the size set just above,
		// while the layout params keep the computed display size.
		getHolder().setFixedSize(this.videoWidth, this.videoHeight);
		
		this.aspectRatio = requestedRatio;
		
		
	}
	
	public int getCurrentBrightness() {
		try {
			return Settings.System.getInt(context.getContentResolver(), "screen_brightness");
		} catch (Settings.SettingNotFoundException e) {
			return 0;
		}
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setAspectRatio(int resizeType) {
		// Reapplies the stored ratio under a new resize type; the stored value is the one last
		// requested, not a default it may have fallen back to.
		applyAspectRatio( resizeType, aspectRatio);
	}	
	
	public class TapListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}
		
		@Override
		public boolean onDoubleTap(MotionEvent e) {
		      Log.d( "Double Tap", "Tapped at: (" + e.getX() + "," + e.getY() + ")");
		      return true;
		}
		
	}
	
	public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
		public int height;
		public int width;

		public ScaleListener() {}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
		}
		
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			isFitMode = false;
			isDefaultSize = false;
			isCropped = false;
			isScaling = true;
			PlayerControls.controlsOverlay.setVisibility(View.GONE);
			PlayerControls.seekOverlay.setVisibility(View.GONE);
			PlayerControls.volumeOverlay.setVisibility(View.GONE);
			PlayerControls.brightnessOverlay.setVisibility(View.GONE);
			PlayerControls.lockOverlay.setVisibility(View.GONE);
			this.width = PlayerControls.getDisplayWidth();
			this.height = PlayerControls.getDisplayHeight();
			Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
			return true;
		}
		
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			isFitMode = false;
			isDefaultSize = false;
			isCropped = false;
			isScaling = true;
			PlayerControls.controlsOverlay.setVisibility(View.GONE);
			PlayerControls.seekOverlay.setVisibility(View.GONE);
			PlayerControls.volumeOverlay.setVisibility(View.GONE);
			PlayerControls.brightnessOverlay.setVisibility(View.GONE);
			PlayerControls.lockOverlay.setVisibility(View.GONE);
			// getScaleFactor is the change since the previous scale event, and the result is
			// written back to the same fields, so steps compound: 1000 px at 1.1 then 1.1 gives
			// 1100, then 1210.
			width = (int) (this.width * detector.getScaleFactor());
			height = (int) (this.height * detector.getScaleFactor());
			// too small: fall back to the display size
			if (width < 100) {
				// Only the width is checked; once it drops under 100 px, both sides jump back to
				// the display size.
				width = PlayerControls.getDisplayWidth();
				height = PlayerControls.getDisplayHeight();
			}
			
			Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
			setSurfaceSize(width, height);
			RelativeLayout.LayoutParams params = PlayerControls.surfaceLayoutParams;
			params.height = height;
			params.width = width;
			invalidate();
			return true;
		}
	}
}
