/*
 * Implements one tappable product tile. Its configuration travels in the argument bundle built by
 * newInstance, and its live state is a ProductButtonViewModel bound into the product_button
 * layout. The framework lifecycle orders the work: onAttach takes the host as listener, onCreate
 * ensures a model and restores the saved count, onCreateView binds that model, and
 * onActivityCreated wires the tap and copies the arguments into the model. Each tap adds one to
 * the count and tells the host to recalculate.
 */
package de.ib.pfingsten;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.ib.pfingsten.databinding.ProductButtonBinding;

public class ProductButtonFragment extends Fragment {

    private ProductButtonViewModel mViewModel;

    private static final String NAME = "NAME";
    private static final String PREIS = "PREIS";
    private static final String PFAND = "PFAND";
    private static final String BACKGROUND_COLOR = "BACKGROUND_COLOR";
    private static final String ICON_ID = "ICON_ID";
    private static final String SIZE_GROUP = "SIZE_GROUP";
    private static final String ANZAHL = "ANZAHL";


    /**
     * Set in onActivityCreated and read by the host when it evens out text sizes; null before
     * that.
     */
    public AutoResizeTextView tvAnzahl;
    public AutoResizeTextView tvName;

    /**
     * The host activity, set in onAttach and called by the tap handler.
     */
    OnProductButtonPressedListener productButtonListener;

    public ProductButtonFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system brings a fragment back through the empty constructor, without a model; it
        // gets a new one, with the count that it saved.
        if (mViewModel == null)
            mViewModel = new ProductButtonViewModel();
        if (savedInstanceState != null)
            mViewModel.setAnzahl(savedInstanceState.getInt(ANZAHL));
    }

    /**
     * Only the count is saved; everything else is read back from the arguments, which the
     * framework keeps across recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ANZAHL, mViewModel.getAnzahl());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The whole tile is the tap target.
        getView().findViewById(R.id.productbutton_glRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.setAnzahl(mViewModel.getAnzahl() + 1);
                productButtonListener.onProductButtonPressed();
            }
        });
        tvAnzahl = getView().findViewById(R.id.productbutton_anzahl);

        tvName = getView().findViewById(R.id.productbutton_name);

        // Copies the arguments into the model each time the activity is created. Color.parseColor
        // turns the colour string into an int and throws IllegalArgumentException on a string it
        // can't parse. A missing size group reads as -1.
        Bundle args = getArguments();
        mViewModel.setName(args.getString(NAME));
        mViewModel.setPreis(args.getDouble(PREIS, 0.0));
        mViewModel.setPfand(args.getDouble(PFAND, 0));
        mViewModel.setBackgroundColor(Color.parseColor(args.getString(BACKGROUND_COLOR)));
        mViewModel.setIconId(args.getInt(ICON_ID,0));
        mViewModel.setSizeGroup(args.getInt(SIZE_GROUP, -1));

    }

    /**
     * Binds the model made in newInstance or onCreate, so the view follows later setter calls
     * through the binding.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProductButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.product_button, container, false);
        binding.setPb(mViewModel);
        return binding.getRoot();
    }

    /**
     * Stores the configuration in arguments so it outlives the instance when the system recreates
     * the fragment; the model set here serves only this instance.
     */
    public static ProductButtonFragment newInstance(String name, double preis, double pfand, String backgroundColorString, int iconId, int sizeGroup) {
        Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putDouble(PREIS, preis);
        args.putDouble(PFAND, pfand);
        args.putString(BACKGROUND_COLOR, backgroundColorString);
        args.putInt(ICON_ID, iconId);
        args.putInt(SIZE_GROUP, sizeGroup);

        ProductButtonFragment fragment = new ProductButtonFragment();
        fragment.setViewModel(new ProductButtonViewModel());
        fragment.setArguments(args);
        return fragment;
    }

    public ProductButtonViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ProductButtonViewModel vm) {
        this.mViewModel = vm;
    }

    /**
     * Fails at attach time, with the host named in the message, if the host does not implement the
     * listener.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            productButtonListener = (OnProductButtonPressedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnProductButtonPressedListener");
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnProductButtonPressedListener {
        void onProductButtonPressed();
    }

}
