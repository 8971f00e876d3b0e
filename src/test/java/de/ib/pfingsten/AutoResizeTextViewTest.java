/*
 * Checks that AutoResizeTextView takes setTextSize(float) as pixels, keeps that size while the
 * text fits, and shrinks it once its bounds get too narrow.
 */
package de.ib.pfingsten;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AutoResizeTextViewTest {

    @Test
    public void keepsAFittingSizeInPixelsAndShrinksOneThatDoesNotFit() {
        AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication(), null);
        // At xhdpi one sp is two pixels, so reading 40 as sp would give 80; getting back exactly
        // 40 shows the override passes pixels.
        view.setTextSize(40f);
        view.setText("Schorle gr.");
        view.measure(makeMeasureSpec(400, EXACTLY), makeMeasureSpec(200, EXACTLY));
        view.layout(0, 0, 400, 200);
        assertEquals(40f, view.getTextSize(), 0f);

        // Five pixels leave no room for the text, so the layout that follows runs the shrinking
        // loop and the size drops below 40.
        view.measure(makeMeasureSpec(5, EXACTLY), makeMeasureSpec(200, EXACTLY));
        view.layout(0, 0, 5, 200);
        assertTrue(view.getTextSize() < 40f);
    }
}
