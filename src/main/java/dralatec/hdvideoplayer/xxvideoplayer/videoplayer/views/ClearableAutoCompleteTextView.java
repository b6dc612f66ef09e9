/*
 * An autocomplete text field with a clear icon at its right edge. A touch listener treats a finger
 * release over that icon as a clear request, passes it to the current ClearListener (by default
 * one that empties the text), and sets cleared.
 */
package dralatec.hdvideoplayer.xxvideoplayer.videoplayer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class ClearableAutoCompleteTextView extends AutoCompleteTextView {

    public Drawable clearButtonImage = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
    public boolean cleared;

    public ClearableAutoCompleteTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupClearButton();
    }

    public interface ClearListener {
        void onClear();
    }

    public ClearListener defaultClearListener = new ClearListener() {
        @Override
        public void onClear() {
            setText("");
        }
    };

    public ClearListener clearListener = defaultClearListener;

    public void setupClearButton() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearButtonImage, null);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With a 600 px wide field, 12 px right padding and a 48 px icon, releases at any
                // x above 540 count, measured with the icon's intrinsic width.
                AutoCompleteTextView et = ClearableAutoCompleteTextView.this;
                // a release over the right-hand drawable counts as a click on the clear button
                if (et.getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP
                        && event.getX() > (et.getWidth() - et.getPaddingRight() -
                        clearButtonImage.getIntrinsicWidth())) {
                    clearListener.onClear();
                    cleared = true;
                }
                // Returning false leaves the event unconsumed, so the field still gets its normal
                // touch handling, such as placing the cursor.
                return false;
            }
        });
    }

    public void setImgClearButton(Drawable clearButtonImage) {
        // Only the field changes, so the icon shown stays the one set by setupClearButton while
        // the touch hit test uses the new image's width.
        this.clearButtonImage = clearButtonImage;
    }

    public void setOnClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }
}
