package de.ib.pfingsten;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * A text view that shrinks its text size until its text fits its bounds; it never grows it again.
 * It is a Button, so that the reset control can be one, but it takes the plain text view style
 * unless the layout gives it another. setTextSize(float) takes pixels, the unit of getTextSize(),
 * so that a size read from one view can be handed to another.
 */
public class AutoResizeTextView extends Button {
    private static final float MIN_TEXT_SIZE = 8f;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shrinkToFit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        shrinkToFit();
    }

    private void shrinkToFit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        String[] lines = getText().toString().split("\n");
        TextPaint paint = new TextPaint(getPaint());
        float size = getTextSize();
        while (size > MIN_TEXT_SIZE && !fits(paint, size, lines, width, height)) {
            size--;
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private static boolean fits(TextPaint paint, float size, String[] lines, int width, int height) {
        paint.setTextSize(size);
        for (String line : lines) {
            if (paint.measureText(line) > width) {
                return false;
            }
        }
        return lines.length * paint.getFontSpacing() <= height;
    }
}
