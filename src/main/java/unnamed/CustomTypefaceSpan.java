/*
 * A span that sets its own typeface and colour on the paint. Measuring sets only the typeface, so
 * text width follows the face while the colour affects only drawing. Neither override calls super,
 * so the family name given to TypefaceSpan is not applied by these methods.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/** A TypefaceSpan that draws with the given typeface and colour. */
public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;
    public final int color;

    public CustomTypefaceSpan(String family, Typeface typeface, int color) {
        super(family);
        this.typeface = typeface;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Colour is left out here because it does not change text width.
        paint.setTypeface(typeface);
    }
}
