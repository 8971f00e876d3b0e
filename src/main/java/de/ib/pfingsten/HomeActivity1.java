/*
 * Runs a tally screen for two sales points. Product buttons are grouped by point (THEKE, BAR),
 * plus a shared ALL group of return buttons, and each button is a fragment whose view model holds
 * a count, a price and a deposit. A tap raises a button's count and calls onProductButtonPressed,
 * which reruns calculate to sum the amount due and the deposit, cup and bottle counts into the
 * activity's bound view model. Tapping the header flips a display flag in every model. A long
 * press or the reset button logs a checkout through CsvHelper when any count is non-zero, then
 * zeroes all counts; the long press also switches the active point. The productButtons map is
 * shared state read by every method, so createFragments must run before any of them.
 */
package de.ib.pfingsten;

import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import de.ib.pfingsten.databinding.ActivityPfingsten1Binding;
import de.ib.pfingsten.logger.CsvHelper;
import de.ib.pfingsten.logger.POS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity1 extends AppCompatActivity implements ProductButtonFragment.OnProductButtonPressedListener {

    /**
     * Maps THEKE, BAR and ALL to their buttons in display order. After a restore, the list entries
     * are replaced by the fragments the system brought back.
     */
    Map<POS, List<ProductButtonFragment>> productButtons;
    private HomeActivityViewModel mViewModel = new HomeActivityViewModel();

    /**
     * Display names passed to newInstance as button labels; DUMMY labels the blank spacer button
     * in the THEKE list.
     */
    public static final String BIER = "Bier";
    public static final String SHOT = "Shot";
    public static final String FLYING_HIRSCH = "Flying H.";
    public static final String HAVANA = "Havana";
    public static final String WASSER = "Wasser";
    public static final String SOFT = "Soft";
    public static final String SCHORLE_GROSS = "Schorle gr.";
    public static final String SCHORLE_KLEIN = "Schorle kl.";
    public static final String WODKA_OCL = "Wo. OCL";
    public static final String WODKA_ENERGY = "Wo. Pump";
    public static final String GIN = "Gin Tonic";
    public static final String SEKT = "Sekt";
    public static final String SEKT_FLASCHE = "Sekt Fl.";
    public static final String WEIN_FLASCHE = "Wein Fl.";
    public static final String WEIN_KLEIN = "Wein kl.";
    public static final String FLASCHE = "Flasche";
    public static final String BECHER = "Becher";
    public static final String DUMMY = "";

    /**
     * The point whose buttons are shown, also passed to CsvHelper with each checkout; only THEKE
     * and BAR are ever assigned here.
     */
    public POS currentPos = POS.THEKE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPfingsten1Binding binding = DataBindingUtil.setContentView(this, R.layout.activity_pfingsten1);
        binding.setVm(mViewModel);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        RelativeLayout header = findViewById(R.id.header);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleGUI();
            }
        });
        header.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // reset runs before the switch so the checkout is logged under the point whose
                // counts it holds; updateFragments then shows the new point's buttons.
                reset();
                switch (currentPos) {
                    case THEKE:
                        currentPos = POS.BAR;
                        break;
                    case BAR:
                        currentPos = POS.THEKE;
                        break;
                }
                updateFragments();
                return true;
            }
        });

        final AutoResizeTextView btnReset = findViewById(R.id.btnReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });

        // Fills the lists before the restore branch below, which uses their sizes to know how many
        // restored fragments belong to each point.
        createFragments();

        // On a fresh start the new fragments are added to the containers; after a restore, adding
        // them as well would put a second set beside the ones the system brought back.
        if (savedInstanceState == null) {
            addAllFragmentsToView();
        } else {
            // After a restore the fragment manager has brought back the fragments, in the order
            // that addAllFragmentsToView added them and with their counts and hidden state;
            // those are tracked instead of the new ones, and the point shown is current. As on a
            // fresh start they are all shown, since each button's binding shows its view again,
            // and the layout listener below hides the inactive point.
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            int n = 0;
            for (POS pos : new POS[] {POS.THEKE, POS.BAR, POS.ALL})
                for (int i = 0; i < productButtons.get(pos).size(); i++)
                    productButtons.get(pos).set(i, (ProductButtonFragment) restored.get(n++));
            // updateFragments hides the whole inactive list, so a hidden first THEKE button means
            // BAR was the active point.
            if (productButtons.get(POS.THEKE).get(0).isHidden())
                currentPos = POS.BAR;
            showFragments(POS.THEKE);
            showFragments(POS.BAR);
        }
        // Runs once, at a layout pass after the committed transactions have made the button views
        // and set their tvAnzahl and tvName fields. It then removes itself so later layouts don't
        // rerun it; removeGlobalOnLayoutListener is the older name used below API 16.
        btnReset.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    btnReset.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    btnReset.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Hides the inactive point, which on a fresh start was added visible along with
                // all the others.
                updateFragments();
                resizeTextViews();
            }
        });
        // Pushes the totals for the current counts into the view model before the first display.
        calculate();
    }

    /**
     * Shows the active point's buttons and hides the other point's; the ALL buttons are shown for
     * either point. Each helper call commits its own transaction.
     */
    private void updateFragments() {
        switch (currentPos) {
            case THEKE:
                showFragments(POS.THEKE);
                hideFragments(POS.BAR);
                break;
            case BAR:
                showFragments(POS.BAR);
                hideFragments(POS.THEKE);
                break;
        }
        showFragments(POS.ALL);
    }

    /**
     * Flips the flag in every button's model and in the activity's model, so all bound views
     * change together; a second tap restores the first state.
     */
    private void toggleGUI() {
        for (List<ProductButtonFragment> fragList : productButtons.values())
            for (ProductButtonFragment pb : fragList) {
                pb.getViewModel().toggleGui();
            }

        mViewModel.toggleGui();
    }

    /**
     * Closes one checkout: gathers every model, writes them through CsvHelper with the current
     * point only when at least one count is above zero, then sets every count to 0 and
     * recalculates.
     */
    private void reset() {
        try {

            List<ProductButtonViewModel> doLog = new ArrayList<>();
            for (List<ProductButtonFragment> lists : productButtons.values())
                for (ProductButtonFragment pbFrag : lists)
                    doLog.add(pbFrag.getViewModel());


            boolean somethingDone = false;
            for (ProductButtonViewModel vm : doLog)
                if (vm.getAnzahl() > 0) {
                    somethingDone = true;
                    break;
                }

            if (somethingDone) CsvHelper.writeCheckout(doLog, mViewModel, currentPos);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Zeroing must follow the write, which reads the counts.
        for (List<ProductButtonFragment> fragList : productButtons.values())
            for (ProductButtonFragment pb : fragList) {
                pb.getViewModel().reset();
            }
        // Pushes the zero totals to the screen.
        calculate();
    }

    /**
     * Sums over all three groups, hidden or not; each button adds count × (price + deposit).
     * Example: 3 Bier (price 2.5, deposit 2.0) and 1 Becher return (price 0, deposit -2.0) give 3
     * × 4.5 − 2 = 11.5, pfandmarkenOut 3 − 1 = 2, becherOut 3 and becherIn 1.
     */
    private void calculate() {
        Double totalPrice = 0.0;
        int pfandmarkenOut = 0;
        int becherIn = 0;
        int flaschenIn = 0;
        int flaschenOut = 0;
        int becherOut = 0;

        for (List<ProductButtonFragment> fragList : productButtons.values()) {

            for (ProductButtonFragment pb : fragList) {
                ProductButtonViewModel productButton = pb.getViewModel();

                totalPrice += productButton.getAnzahl() * productButton.getPfand();
                totalPrice += productButton.getAnzahl() * productButton.getPreis();
                if (productButton.getPfand() > 0) {
                    pfandmarkenOut += productButton.getAnzahl();
                    // A positive deposit counts tokens out, 1 as bottles and 2 as cups; a negative
                    // one counts tokens back in, -1 as bottles and -2 as cups. Any other non-zero
                    // deposit changes pfandmarkenOut but neither the bottle nor the cup counts.
                    if (productButton.getPfand() == 1)
                        flaschenOut += productButton.getAnzahl();
                    else if (productButton.getPfand() == 2)
                        becherOut += productButton.getAnzahl();
                }
                else if (productButton.getPfand() < 0) {
                    pfandmarkenOut -= productButton.getAnzahl();
                    if (productButton.getPfand() == -1)
                        flaschenIn += productButton.getAnzahl();
                    else if (productButton.getPfand() == -2)
                        becherIn += productButton.getAnzahl();
                }
            }
        }

        mViewModel.setBecherIn(becherIn);
        mViewModel.setBecherOut(becherOut);
        mViewModel.setFlaschenIn(flaschenIn);
        mViewModel.setFlaschenOut(flaschenOut);
        mViewModel.setPfandmarkenOut(pfandmarkenOut);
        mViewModel.setTotalPrice(totalPrice);
    }

    /**
     * Called by each button after its count has gone up.
     */
    @Override
    public void onProductButtonPressed() {
        calculate();
    }

    /**
     * Arguments to newInstance are name, price, deposit, colour string, icon id and size group.
     * List order is layout order: even positions fill the left column and odd positions the right.
     */
    private void createFragments() {
        productButtons = new HashMap<>();
        productButtons.put(POS.THEKE, new ArrayList<ProductButtonFragment>());
        productButtons.put(POS.BAR, new ArrayList<ProductButtonFragment>());
        productButtons.put(POS.ALL, new ArrayList<ProductButtonFragment>());

        //Theke
        List<ProductButtonFragment> productButtonsTheke = productButtons.get(POS.THEKE);
        productButtonsTheke.add(ProductButtonFragment.newInstance(BIER, 2.5, 2.0, "#fcf69c", 0, 0));
        // A blank spacer with alpha 00 in its colour, so it is transparent; it takes the
        // right-hand slot beside Bier.
        productButtonsTheke.add(ProductButtonFragment.newInstance(DUMMY, 0, 0, "#00ffffff", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(WASSER, 2.0, 1.0, "#c6eaff", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(SOFT, 2.5, 1.0, "#ffc2b3", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(SCHORLE_GROSS, 3.5, 2.0, "#97eab4", 0, 0));

        productButtonsTheke.add(ProductButtonFragment.newInstance(SCHORLE_KLEIN, 2.0, 2.0, "#c3f2e4", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(WEIN_FLASCHE, 9.0, 0, "#94d19d", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(WEIN_KLEIN, 2.5, 2.0, "#B9E1BF", 0, 0));

        //Bar
        List<ProductButtonFragment> productButtonsBar = productButtons.get(POS.BAR);
        productButtonsBar.add(ProductButtonFragment.newInstance(HAVANA, 3.5, 2.0, "#fff766", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(GIN, 3.5, 2.0, "#f2f2f2", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(WODKA_OCL, 3.0, 2.0, "#ff1a75", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(WODKA_ENERGY, 3.5, 2.0, "#ffb3d1", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(SHOT, 2.0, 2.0, "#80ff80", 0, 0));
        productButtonsBar.add(ProductButtonFragment.newInstance(FLYING_HIRSCH, 3.0, 2.0, "#95f78a", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(SEKT, 2.0, 2.0, "#ffffb3", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(SEKT_FLASCHE, 10.0, 0.0, "#f1f1c1", 0, 1));

        //gemeinsam
        List<ProductButtonFragment> productButtonsAll = productButtons.get(POS.ALL);
        // Return buttons have price 0 and a negative deposit, so each tap lowers the total by the
        // refunded deposit.
        productButtonsAll.add(ProductButtonFragment.newInstance(BECHER, 0, -2.0, "#DFDFDF", R.drawable.becherin, 2));
        productButtonsAll.add(ProductButtonFragment.newInstance(FLASCHE, 0, -1.0, "#cccccc", R.drawable.flaschenin, 2));

    }

    /**
     * The restore branch in onCreate maps the restored fragments back in this same order: THEKE,
     * BAR, ALL.
     */
    private void addAllFragmentsToView() {
        addFragmentsToView(productButtons.get(POS.THEKE));
        addFragmentsToView(productButtons.get(POS.BAR));
        addFragmentsToView(productButtons.get(POS.ALL));
    }

    /**
     * Adds the list in pairs, one transaction per pair: item i goes to fragment_container1 and
     * item i+1 to fragment_container2. The 8 THEKE buttons make 4 rows, and an odd last item stays
     * alone on the left. Nothing is added if either container is absent from the layout. Tags come
     * from the position within this list.
     */
    private void addFragmentsToView(List<ProductButtonFragment> productButtonsFragments) {
        if (findViewById(R.id.fragment_container1) != null && findViewById(R.id.fragment_container2) != null) {


            for (int i = 0; i < productButtonsFragments.size(); i += 2) {

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                ProductButtonFragment col1 = productButtonsFragments.get(i);
                fragmentTransaction.add(R.id.fragment_container1, col1, "child_" + i);

                if (productButtonsFragments.size() > i + 1) {
                    ProductButtonFragment col2 = productButtonsFragments.get(i + 1);
                    fragmentTransaction.add(R.id.fragment_container2, col2, "child_" + (i + 1));
                }
                fragmentTransaction.commit();
            }
        }
    }

    private void hideFragments(POS pos) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        for (ProductButtonFragment pb : productButtons.get(pos))
            fragmentTransaction.hide(pb);
        fragmentTransaction.commit();
    }

    private void showFragments(POS pos) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        for (ProductButtonFragment pb : productButtons.get(pos))
            fragmentTransaction.show(pb);
        fragmentTransaction.commit();
    }

    /**
     * Groups the buttons by size group. A first pass finds the smallest current text size among
     * the count and name views of each group. A second pass passes that value to setTextSize for
     * both views of every member. This must run after layout, since tvAnzahl and tvName are set
     * only in each fragment's onActivityCreated.
     */
    private void resizeTextViews() {
        Map<Integer, Float> map = new HashMap<>();
        for (List<ProductButtonFragment> lists : productButtons.values()) {
            for (ProductButtonFragment pb : lists) {
                int group = pb.getViewModel().getSizeGroup();
                // Float.MAX_VALUE seeds the minimum, so the first view's size always replaces it.
                if (!map.containsKey(group)) map.put(group, Float.MAX_VALUE);
                Float minSize = map.get(group);
                if (pb.tvAnzahl.getTextSize() < minSize)
                    minSize = pb.tvAnzahl.getTextSize();
                if (pb.tvName.getTextSize() < minSize)
                    minSize = pb.tvName.getTextSize();
                map.put(group, minSize);
            }
        }
        for (List<ProductButtonFragment> lists : productButtons.values()) {
            for (ProductButtonFragment pb : lists) {
                int group = pb.getViewModel().getSizeGroup();
                pb.tvAnzahl.setTextSize(map.get(group));
                pb.tvName.setTextSize(map.get(group));
            }
        }
    }
}
