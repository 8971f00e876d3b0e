/*
 * Binds a model whose name is empty but a new String object, and checks that the button turns
 * invisible while keeping its place and that its details are removed.
 */
package de.ib.pfingsten;

import android.view.LayoutInflater;
import android.view.View;

import de.ib.pfingsten.databinding.ProductButtonBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductButtonBindingTest {

    @Test
    public void aNameThatIsEmptyButNotTheLiteralHidesTheButtonAndItsDetails() {
        ProductButtonBinding binding = ProductButtonBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        ProductButtonViewModel pb = new ProductButtonViewModel();
        // new String("") equals the literal but is a different object, so this holds only if the
        // binding checks the name by content.
        pb.setName(new String(""));
        // Details are switched on, so hiding them comes from the empty name alone.
        pb.setToggleGui(true);
        binding.setPb(pb);
        shadowOf(getMainLooper()).idle();

        assertEquals(View.INVISIBLE, binding.productbuttonGlRoot.getVisibility());
        assertEquals(View.GONE, binding.detailInfo.getVisibility());
    }
}
