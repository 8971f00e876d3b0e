/*
 * Binds the activity_statistic layout, which contains no binding expressions. The constructor only
 * captures the header, the ListView with android.R.id.list, the chart and the root FrameLayout.
 * The view-model methods accept a model but keep nothing. executeBindings just clears the dirty
 * flags, so no view is ever written by this class. The static inflate and bind overloads build it
 * and enforce the same layout tag check as the other binding.
 */
package de.ib.pfingsten.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.ib.pfingsten.BR;
import de.ib.pfingsten.R;

public class ActivityStatisticBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1-3 hold views found by id; slot 0 is the root.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(android.R.id.list, 2);
        sViewsWithIds.put(R.id.chart, 3);
    }
    // views
    public final com.jjoe64.graphview.helper.GraphViewXML chart;
    public final android.widget.LinearLayout header;
    public final android.widget.ListView list;
    public final android.widget.FrameLayout mContentView;

    public ActivityStatisticBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot is declared, but setVm never registers anything in it.
        super(bindingComponent, root, 1);
        // Four entries: the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.chart = (com.jjoe64.graphview.helper.GraphViewXML) bindings[3];
        this.header = (android.widget.LinearLayout) bindings[1];
        this.list = (android.widget.ListView) bindings[2];
        this.mContentView = (android.widget.FrameLayout) bindings[0];
        this.mContentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit; hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.vm is reported as set even though the value is discarded; any other id returns
            // false.
            case BR.vm :
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    // the layout binds nothing from the view model
    public void setVm(de.ib.pfingsten.statistics.StatisticActivityViewModel Vm) {
    }

    public de.ib.pfingsten.statistics.StatisticActivityViewModel getVm() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((de.ib.pfingsten.statistics.StatisticActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1; specific property ids return false and
     * request no rebind.
     */
    private boolean onChangeVm(de.ib.pfingsten.statistics.StatisticActivityViewModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags is the whole pass, which ends the pending state without
        // touching any view.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityStatisticBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStatisticBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStatisticBinding>inflate(inflater, R.layout.activity_statistic, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Without a parent the view is inflated detached and passed through bind, so the tag check
     * still applies.
     */
    public static ActivityStatisticBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStatisticBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_statistic, null, false), bindingComponent);
    }

    public static ActivityStatisticBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStatisticBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged as activity_statistic's "_0" variant, reporting the tag that
        // was found.
        if (!"layout/activity_statistic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStatisticBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
