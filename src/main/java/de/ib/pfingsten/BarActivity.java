/*
 * Runs a one-screen register for the bar. onCreate builds ten product button fragments, places
 * them two per row into two column containers and keeps their view models in productButtonsVM.
 * Each press comes back through onProductButtonPressed, which reruns calculate() and pushes the
 * totals into the HomeActivityViewModel bound to the header. The reset button logs the non-zero
 * lines through GsonHelper under POS.BAR and then zeroes every button. A tap on the header toggles
 * the GUI mode; a long press opens StatisticActivity.
 */
package de.ib.pfingsten;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import de.ib.pfingsten.databinding.ActivityPfingstenBinding;
import de.ib.pfingsten.logger.GsonHelper;
import de.ib.pfingsten.logger.POS;
import de.ib.pfingsten.statistics.StatisticActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarActivity extends AppCompatActivity implements ProductButtonFragment.OnProductButtonPressedListener {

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

    /**
     * Receives the totals from calculate() and is bound to the layout as vm, so the header redraws
     * from it.
     */
    private HomeActivityViewModel mViewModel = new HomeActivityViewModel();
    List<ProductButtonFragment> productButtons;
    /**
     * Filled in the same order as productButtons while the fragments are added or restored;
     * calculate(), reset() and toggleGUI() read only this list.
     */
    List<ProductButtonViewModel> productButtonsVM = new ArrayList<>();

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
        // Returning true consumes the long press, so the header's click listener does not also
        // fire on release.
        header.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                switchActivity();
                return true;
            }
        });
        final Button btnReset = findViewById(R.id.btnReset);
        // Logging comes first so the counts are written before reset() zeroes them; only models
        // with anzahl above zero are logged, and a failed write is printed while the reset still
        // happens.
        btnReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    List<ProductButtonViewModel> doLog = new ArrayList<>();
                    for (ProductButtonViewModel vm : productButtonsVM) {
                        if (vm.getAnzahl() > 0)
                            doLog.add(vm);
                    }
                    GsonHelper.writeCheckout(doLog, mViewModel, POS.BAR);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                reset();
            }
        });

        productButtons = new ArrayList<>();
        // After a restore the fragment manager has brought back the fragments, in the order they
        // were added below and with their counts; they and their models are tracked instead of
        // adding new ones over them.
        if (savedInstanceState != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                productButtons.add((ProductButtonFragment) restored);
                productButtonsVM.add(((ProductButtonFragment) restored).getViewModel());
            }
        }
        if (savedInstanceState == null && findViewById(R.id.fragment_container1) != null && findViewById(R.id.fragment_container2) != null) {
            // Order sets the grid, since consecutive pairs become rows; BECHER and FLASCHE are the
            // only entries given a drawable and a negative third argument.
            productButtons.add(ProductButtonFragment.newInstance(HAVANA, 3.5, 2.0, "#fff766", 0, 0));
            productButtons.add(ProductButtonFragment.newInstance(GIN, 3.5, 2.0, "#f2f2f2", 0, 0));
            productButtons.add(ProductButtonFragment.newInstance(WODKA_OCL, 3.0, 2.0, "#ff1a75", 0, 0));
            productButtons.add(ProductButtonFragment.newInstance(WODKA_ENERGY, 3.5, 2.0, "#ffb3d1", 0, 0));
            productButtons.add(ProductButtonFragment.newInstance(SHOT, 2.0, 2.0, "#80ff80", 0, 0));
            productButtons.add(ProductButtonFragment.newInstance(FLYING_HIRSCH, 3.0, 2.0, "#95f78a", 0, 0));
            productButtons.add(ProductButtonFragment.newInstance(SEKT, 2.0, 2.0, "#ffffb3", 0, 0));
            productButtons.add(ProductButtonFragment.newInstance(SEKT_FLASCHE, 10.0, 0.0, "#f1f1c1", 0, 0));
            productButtons.add(ProductButtonFragment.newInstance(BECHER, 0.0, -2.0, "#DFDFDF", R.drawable.becherin, 1));
            productButtons.add(ProductButtonFragment.newInstance(FLASCHE, 0.0, -1.0, "#cccccc", R.drawable.flaschenin, 1));

            // Each pass commits one row: the even index goes into fragment_container1 and the next
            // into fragment_container2. Ten entries give five rows, the last holding BECHER and
            // FLASCHE.
            for (int i = 0; i < productButtons.size(); i += 2) {
                final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                ProductButtonFragment col1 = productButtons.get(i);
                productButtonsVM.add(col1.getViewModel());
                fragmentTransaction.add(R.id.fragment_container1, col1, "child_" + i);
                if (productButtons.size() > i + 1) {
                    ProductButtonFragment col2 = productButtons.get(i + 1);
                    productButtonsVM.add(col2.getViewModel());
                    fragmentTransaction.add(R.id.fragment_container2, col2, "child_" + (i + 1));
                }
                fragmentTransaction.commit();
            }
        }

        ViewTreeObserver vto = btnReset.getViewTreeObserver();
        // Text sizes are only settled after the first layout, so resizing waits for it; the
        // listener removes itself at once so it runs a single time.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnReset.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    btnReset.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                resizeTextViews();
            }
        });

        calculate();
    }

    /**
     * Gives every button in a size group the group's smallest text size. The first pass seeds each
     * group with Float.MAX_VALUE and keeps the minimum of the count and name sizes; the second
     * applies it. Example: a group with sizes 40, 36 and 30 ends with all its views at 30.
     */
    private void resizeTextViews() {
        Map<Integer, Float> map = new HashMap<>();

        for (ProductButtonFragment pb : productButtons) {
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

        for (ProductButtonFragment pb : productButtons) {
            int group = pb.getViewModel().getSizeGroup();
            pb.tvAnzahl.setTextSize(map.get(group));
            pb.tvName.setTextSize(map.get(group));
        }
    }

    private void toggleGUI() {
        for (ProductButtonViewModel pb : productButtonsVM) {
            pb.toggleGui();
        }
        mViewModel.toggleGui();
    }

    /**
     * Zeroes each model and recomputes so the header shows zero; the logging is done by the reset
     * button's listener, not here.
     */
    private void reset() {
        for (ProductButtonViewModel pb : productButtonsVM) {
            pb.reset();
        }
        calculate();
    }

    /**
     * Rebuilds all totals from scratch: each line adds anzahl × (pfand + preis). Positive pfand
     * adds anzahl to pfandmarkenOut and negative subtracts it; exactly 1 and 2 count as
     * flaschenOut and becherOut, exactly -1 and -2 as flaschenIn and becherIn, other values only
     * move pfandmarkenOut. Example: anzahl 2, preis 3.5, pfand 2 gives 11.0 and becherOut 2;
     * adding anzahl 1, preis 0, pfand -2 gives 9.0, becherIn 1 and pfandmarkenOut 1.
     */
    private void calculate() {
        Double totalPrice = 0d;
        int pfandmarkenOut = 0;
        int becherIn = 0;
        int flaschenIn = 0;
        int flaschenOut = 0;
        int becherOut = 0;

        for (ProductButtonViewModel productButton : productButtonsVM) {
            totalPrice += productButton.getAnzahl() * (productButton.getPfand()) + productButton.getAnzahl() * productButton.getPreis();
            if (productButton.getPfand() > 0) {
                pfandmarkenOut += productButton.getAnzahl();
                if (productButton.getPfand() == 1d) {
                    flaschenOut += productButton.getAnzahl();
                }
                else if (productButton.getPfand() == 2d) {
                    becherOut += productButton.getAnzahl();
                }
            } else if (productButton.getPfand() < 0) {
                pfandmarkenOut -= productButton.getAnzahl();
                if (productButton.getPfand() == -1d) {
                    flaschenIn += productButton.getAnzahl();
                }
                else if (productButton.getPfand() == -2d) {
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

    @Override
    public void onProductButtonPressed() {
        calculate();
    }

    /**
     * Starts StatisticActivity on top of this one; the counts here are left as they are.
     */
    public void switchActivity()   {
        Intent intent = new Intent(this, StatisticActivity.class);
        startActivity(intent);
    }
}
