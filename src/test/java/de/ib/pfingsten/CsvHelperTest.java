/*
 * Logs two checkouts through HomeActivity, one by reset and one by the header's long press, then
 * reads them back with CsvHelper.readCheckout, which takes the live button models to know the
 * columns. The read checkouts must match the counts, the THEKE register and the cup, bottle and
 * mark figures.
 */
package de.ib.pfingsten;

import de.ib.pfingsten.logger.Checkout;
import de.ib.pfingsten.logger.CheckoutLog;
import de.ib.pfingsten.logger.CsvHelper;
import de.ib.pfingsten.logger.POS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static de.ib.pfingsten.HomeActivityTest.fragment;
import static de.ib.pfingsten.HomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CsvHelperTest {

    @Test
    public void readCheckoutGivesBackWhatHomeActivityLogged() throws Exception {
        Logs.clear();
        // With the logs deleted there is nothing to read, and readCheckout gives null rather than
        // an empty log.
        assertNull(CsvHelper.readCheckout(new ArrayList<ProductButtonViewModel>()));

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        tap(activity, "Bier", 2);
        tap(activity, "Becher", 1);
        activity.findViewById(R.id.btnReset).performClick();
        tap(activity, "Wasser", 1);
        // The long press logs the Wasser count as the second checkout, as a reset would.
        activity.findViewById(R.id.header).performLongClick();

        // the models in the order of the log's columns, as reset() hands them to CsvHelper
        List<ProductButtonViewModel> pbs = new ArrayList<>();
        for (List<ProductButtonFragment> fragments : activity.productButtons.values()) {
            for (ProductButtonFragment pb : fragments) {
                pbs.add(pb.getViewModel());
            }
        }
        CheckoutLog log = CsvHelper.readCheckout(pbs);

        assertEquals(2, log.checkoutList.size());
        Checkout first = log.checkoutList.get(0);
        assertEquals(POS.THEKE, first.pointOfSale);
        // Two Bier at 2,50 plus 2,00 Pfand make 9,00, and the Becher takes 2,00 off.
        assertEquals(7.0, first.summary.getTotalPrice(), 0.001);
        assertEquals(1, first.summary.getBecherIn());
        assertEquals(2, first.summary.getBecherOut());
        assertEquals(1, first.summary.getPfandmarkenOut());
        // Products are looked up at the index of their model in pbs, since each checkout lists
        // them in the log's column order.
        int bier = pbs.indexOf(fragment(activity, "Bier").getViewModel());
        assertEquals("Bier", first.productList.get(bier).getName());
        assertEquals(2, first.productList.get(bier).getAnzahl());
        // The product read back is a new object built from the log, not the live model handed in.
        assertNotSame(pbs.get(bier), first.productList.get(bier));
        int wasser = pbs.indexOf(fragment(activity, "Wasser").getViewModel());
        assertEquals(1, log.checkoutList.get(1).productList.get(wasser).getAnzahl());
        assertEquals(1, log.checkoutList.get(1).summary.getFlaschenOut());
    }
}
