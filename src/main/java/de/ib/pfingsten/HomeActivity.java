/*
 * Runs the register for two points of sale that share one screen. createFragments builds product
 * button fragments for THEKE, BAR and ALL; all of them are added two per row into the same two
 * column containers, and updateFragments shows the active point's buttons plus ALL while hiding
 * the other point. Presses call back onProductButtonPressed, and calculate() sums every model,
 * hidden ones included, into the header view model. The reset control writes a CSV checkout for
 * currentPos through CsvHelper when any count is non-zero, then zeroes all buttons. A long press
 * on the header resets, flips currentPos between THEKE and BAR and reapplies visibility.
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
import android.widget.LinearLayout;

import de.ib.pfingsten.databinding.ActivityPfingstenBinding;
import de.ib.pfingsten.logger.CsvHelper;
import de.ib.pfingsten.logger.POS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends AppCompatActivity implements ProductButtonFragment.OnProductButtonPressedListener {

    public static final String DUMMY = "";
    public static final String HAVANA = "Havana";
    public static final String GIN = "Gin Tonic";
    public static final String WODKA_OCL = "Wo. OCL";
    public static final String WODKA_ENERGY = "Wo. Pump";
    public static final String SHOT = "Shot";
    public static final String FLYING_HIRSCH = "Flying H.";
    public static final String SEKT = "Sekt";
    public static final String SEKT_FLASCHE = "Sekt Fl.";
    public static final String BECHER = "Becher";
    public static final String FLASCHE = "Flasche";
    public static final String BIER = "Bier";
    public static final String WASSER = "Wasser";
    public static final String SOFT = "Soft";
    public static final String SCHORLE_GROSS = "Schorle gr.";
    public static final String SCHORLE_KLEIN = "Schorle kl.";
    public static final String WEIN_FLASCHE = "Wein Fl.";
    public static final String WEIN_KLEIN = "Wein kl.";


    /**
     * One list per POS, holding the live fragments; their view models are what calculate(),
     * reset() and toggleGUI() read.
     */
    Map<POS, List<ProductButtonFragment>> productButtons;
    private HomeActivityViewModel mViewModel = new HomeActivityViewModel();
    /**
     * Selects which point's buttons updateFragments shows and under which POS a checkout is
     * written.
     */
    public POS currentPos = POS.THEKE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityPfingstenBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_pfingsten);
        binding.setVm(mViewModel);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        LinearLayout header = findViewById(R.id.header);
        header.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleGUI();
            }
        });
        header.setOnLongClickListener(new View.OnLongClickListener() {
            // reset() runs before the switch so the pending counts are logged under the point
            // where they were rung up and the newly shown buttons start at zero. Returning true
            // consumes the long press, so the click listener does not also fire on release.
            public boolean onLongClick(View v) {
                reset();
                // Only THEKE and BAR swap; any other value leaves currentPos unchanged.
                switch (currentPos) {
                    case THEKE: currentPos = POS.BAR; break;
                    case BAR: currentPos = POS.THEKE; break;
                }
                updateFragments();
                return true;
            }
        });
        final AutoResizeTextView btnReset = findViewById(R.id.btnReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                reset();
            }
        });
        // create the product buttons for every point of sale
        createFragments();

        if (savedInstanceState == null) {
            // All three lists start visible; the layout listener below hides the inactive point
            // once the views exist.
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
            if (productButtons.get(POS.THEKE).get(0).isHidden())
                currentPos = POS.BAR;
            showFragments(POS.THEKE);
            showFragments(POS.BAR);
        }

        ViewTreeObserver vto = btnReset.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnReset.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    btnReset.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Visibility is applied after the first layout, when each button's binding has
                // shown it, together with the one-time text resizing; the listener removes
                // itself first so this runs only once.
                updateFragments();
                resizeTextViews();
            }
        });

        calculate();
    }

    /**
     * Each show or hide call commits its own transaction. ALL is shown in every case, so BECHER
     * and FLASCHE stay visible for both points.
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

    private void toggleGUI() {
        for (List<ProductButtonFragment> fragList : productButtons.values()) {
            for (ProductButtonFragment pb : fragList) {
                pb.getViewModel().toggleGui();
            }
        }
        mViewModel.toggleGui();
    }

    private void reset() {
        // Log
        try {
            // The log takes every model, the hidden point included, and is written only if at
            // least one anzahl is above zero; the lines at zero are passed to CsvHelper as well. A
            // failed write is printed and the reset continues.
            List<ProductButtonViewModel> doLog = new ArrayList<>();
            for (List<ProductButtonFragment> lists : productButtons.values()) {
                for (ProductButtonFragment pbFrag : lists) {
                    doLog.add(pbFrag.getViewModel());
                }
            }
            boolean somethingDone = false;
            for (ProductButtonViewModel vm : doLog) {
                if (vm.getAnzahl() > 0){
                    somethingDone = true;
                    break;
                }
            }
            if (somethingDone)
                CsvHelper.writeCheckout(doLog, mViewModel, currentPos);
        } catch (IOException e) {
                e.printStackTrace();
        }

        // reset UI elements
        for (List<ProductButtonFragment> fragList : productButtons.values()) {
                // Clearing runs even when logging failed; calculate() then brings the header back
                // to zero.
                for (ProductButtonFragment pb : fragList) {
                    pb.getViewModel().reset();
                }
            }
        calculate();
        }

    /**
     * Sums every fragment's model across all three lists, hidden ones included: each adds anzahl ×
     * (pfand + preis). Positive pfand adds anzahl to pfandmarkenOut and negative subtracts it,
     * with exactly ±1 counted as flaschen and ±2 as becher. Example: anzahl 3 with preis 2.5 and
     * pfand 2, plus anzahl 1 with preis 0 and pfand -1, gives 13.5 − 1 = 12.5, becherOut 3,
     * flaschenIn 1 and pfandmarkenOut 2.
     */
    private void calculate() {
        Double totalPrice = 0d;
        int pfandmarkenOut = 0;
        int becherIn = 0;
        int flaschenIn = 0;
        int flaschenOut = 0;
        int becherOut = 0;

            for (List<ProductButtonFragment> fragList : productButtons.values()) {
                for (ProductButtonFragment pb : fragList) {
                    ProductButtonViewModel productButton = pb.getViewModel();
                    totalPrice += productButton.getAnzahl() * (productButton.getPfand()) + productButton.getAnzahl() * productButton.getPreis();
                    if (productButton.getPfand() > 0) {
                        pfandmarkenOut += productButton.getAnzahl();
                        if (productButton.getPfand() == 1d) {
                            flaschenOut += productButton.getAnzahl();
                        } else if (productButton.getPfand() == 2d) {
                            becherOut += productButton.getAnzahl();
                        }
                    } else if (productButton.getPfand() < 0) {
                        pfandmarkenOut -= productButton.getAnzahl();
                        if (productButton.getPfand() == -1d) {
                            flaschenIn += productButton.getAnzahl();
                        } else if (productButton.getPfand() == -2d) {
                            becherIn += productButton.getAnzahl();
                        }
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

    @Override
    public void onProductButtonPressed() {
        calculate();
    }

    /**
     * Rebuilds the map with new fragments on each call. Consecutive pairs in a list become one
     * row, so this order sets the grid: THEKE and BAR give four rows each and ALL gives one. The
     * DUMMY entry has zero values and a colour with zero alpha, and it fills the second column of
     * the first THEKE row.
     */
    private void createFragments() {
        productButtons = new HashMap<>();
        productButtons.put(POS.THEKE, new ArrayList<ProductButtonFragment>());
        productButtons.put(POS.BAR, new ArrayList<ProductButtonFragment>());
        productButtons.put(POS.ALL, new ArrayList<ProductButtonFragment>());

        List<ProductButtonFragment> productButtonsTheke = productButtons.get(POS.THEKE);
        productButtonsTheke.add(ProductButtonFragment.newInstance(BIER, 2.5, 2.0, "#fcf69c", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(DUMMY, 0.0, 0d, "#00ffffff", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(WASSER, 2.0, 1d, "#c6eaff", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(SOFT, 2.5, 1d, "#ffc2b3", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(SCHORLE_GROSS, 3.5, 2.0, "#97eab4", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(SCHORLE_KLEIN, 2.0, 2.0, "#c3f2e4", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(WEIN_FLASCHE, 9.0, 0d, "#94d19d", 0, 0));
        productButtonsTheke.add(ProductButtonFragment.newInstance(WEIN_KLEIN, 2.5, 2.0, "#B9E1BF", 0, 0));

        List<ProductButtonFragment> productButtonsBar = productButtons.get(POS.BAR);
        productButtonsBar.add(ProductButtonFragment.newInstance(HAVANA, 3.5, 2.0, "#fff766", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(GIN, 3.5, 2.0, "#f2f2f2", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(WODKA_OCL, 3.0, 2.0, "#ff1a75", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(WODKA_ENERGY, 3.5, 2.0, "#ffb3d1", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(SHOT, 2.0, 2.0, "#80ff80", 0, 0));
        productButtonsBar.add(ProductButtonFragment.newInstance(FLYING_HIRSCH, 3.0, 2.0, "#95f78a", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(SEKT, 2.0, 2.0, "#ffffb3", 0, 1));
        productButtonsBar.add(ProductButtonFragment.newInstance(SEKT_FLASCHE, 10.0, 0.0, "#f1f1c1", 0, 1));

        List<ProductButtonFragment> productButtonsAll = productButtons.get(POS.ALL);
        productButtonsAll.add(ProductButtonFragment.newInstance(BECHER, 0.0, -2.0, "#DFDFDF", R.drawable.becherin, 2));
        productButtonsAll.add(ProductButtonFragment.newInstance(FLASCHE, 0.0, -1.0, "#cccccc", R.drawable.flaschenin, 2));
    }

    /**
     * The containers stack rows in the order they are added, so THEKE rows come first, then BAR,
     * then the ALL row at the bottom.
     */
    private void addAllFragmentsToView() {
        addFragmentsToView(productButtons.get(POS.THEKE));
        addFragmentsToView(productButtons.get(POS.BAR));
        addFragmentsToView(productButtons.get(POS.ALL));
    }

    /**
     * Each transaction adds one row: the even index goes into fragment_container1 and the odd one
     * into fragment_container2. If either container is missing, nothing is added. Tags restart at
     * child_0 for each list, so the code keeps direct references in productButtons instead of
     * finding fragments by tag.
     */
    private void addFragmentsToView(List<ProductButtonFragment> productButtonsFragments) {
        if (findViewById(R.id.fragment_container1) != null && findViewById(R.id.fragment_container2) != null) {
            for (int i = 0; i < productButtonsFragments.size(); i += 2) {
                final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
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

    /**
     * Hidden fragments stay attached with their models, so their counts still enter calculate().
     */
    private void hideFragments(POS pos) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fm.beginTransaction();
        for (ProductButtonFragment pb : productButtons.get(pos)) {
            fragmentTransaction.hide(pb);
        }
        fragmentTransaction.commit();
    }

    /**
     * Counterpart of hideFragments, with one transaction per call.
     */
    private void showFragments(POS pos) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fm.beginTransaction();
        for (ProductButtonFragment pb : productButtons.get(pos)) {
            fragmentTransaction.show(pb);
        }
        fragmentTransaction.commit();
    }

    /**
     * Each size group starts at Float.MAX_VALUE and keeps the smallest count or name text size
     * over all lists; then every list receives its groups' minimum.
     */
    private void resizeTextViews() {
        Map<Integer, Float> map = new HashMap<>();

        for (List<ProductButtonFragment> lists : productButtons.values()) {
            for (ProductButtonFragment pb : lists) {
                int group = pb.getViewModel().getSizeGroup();
                if (!map.containsKey(group))
                    map.put(group, Float.MAX_VALUE);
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
