/*
 * Keeps the views of the row3 layout in step with a Checkout and the HomeActivityViewModel held in
 * its summary field, showing a date, five counts and a total with the euro suffix. Two observables
 * are watched: slot 1 holds the Checkout set by setVm, and slot 0 holds its summary, which is
 * re-registered on each pass that reads it. Change callbacks OR bits into mDirtyFlags (summary
 * 0x1, vm 0x2, becherIn 0x4, flaschenIn 0x8, totalPrice 0x10, becherOut 0x20, flaschenOut 0x40,
 * pfandmarkenOut 0x80, dateString 0x100, full rebind 0x200). executeBindings takes and clears
 * those bits, recomputes only the values whose masks match, and writes them to the text views.
 */
package de.ib.pfingsten.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.ib.pfingsten.BR;
import de.ib.pfingsten.CalcItem;
import de.ib.pfingsten.HomeActivityViewModel;
import de.ib.pfingsten.R;
import de.ib.pfingsten.logger.Checkout;

public class Row3Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Image views that have ids but no bound expression, mapped to slots 8 to 12 after the bound
     * slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();



    static {
        sViewsWithIds.put(R.id.ivBecherInImage, 8);
        sViewsWithIds.put(R.id.ivFlaschenInImage, 9);
        sViewsWithIds.put(R.id.ivBecherOutImage, 10);
        sViewsWithIds.put(R.id.ivFlaschenOutImage, 11);
        sViewsWithIds.put(R.id.ivMarkenOutImage, 12);
    }

    public final TextView date;

    public final LinearLayout header;

    public final ImageView ivBecherInImage;

    public final ImageView ivBecherOutImage;

    public final ImageView ivFlaschenInImage;

    public final ImageView ivFlaschenOutImage;

    public final ImageView ivMarkenOutImage;

    public final TextView tvBecherInCount;

    public final TextView tvBecherOutCount;

    public final TextView tvFlaschenInCount;

    public final TextView tvFlaschenOutCount;

    public final TextView tvMarkenOutCount;

    public final TextView tvSum;

    private Checkout mVm;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x200.
     */
    private long mDirtyFlags = -1;

    /**
     * The 2 passed to the base constructor reserves two observable slots, 0 for the summary and 1
     * for the Checkout; mapBindings fills 13 slots from the layout tags and sViewsWithIds.
     */
    public Row3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[4];
        this.date.setTag(null);
        this.header = (LinearLayout) bindings[0];
        this.header.setTag(null);
        // The image views are located by id through sViewsWithIds and bound to nothing, so their
        // tags are left unchanged.
        this.ivBecherInImage = (ImageView) bindings[8];
        this.ivBecherOutImage = (ImageView) bindings[10];
        this.ivFlaschenInImage = (ImageView) bindings[9];
        this.ivFlaschenOutImage = (ImageView) bindings[11];
        this.ivMarkenOutImage = (ImageView) bindings[12];
        this.tvBecherInCount = (TextView) bindings[1];
        this.tvBecherInCount.setTag(null);
        this.tvBecherOutCount = (TextView) bindings[5];
        this.tvBecherOutCount.setTag(null);
        this.tvFlaschenInCount = (TextView) bindings[2];
        this.tvFlaschenInCount.setTag(null);
        this.tvFlaschenOutCount = (TextView) bindings[6];
        this.tvFlaschenOutCount.setTag(null);
        this.tvMarkenOutCount = (TextView) bindings[7];
        this.tvMarkenOutCount.setTag(null);
        this.tvSum = (TextView) bindings[3];
        this.tvSum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask in executeBindings, so this bit alone rewrites every
            // view.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the full rebind left pending by the constructor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.vm :
                setVm((Checkout) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves the slot 1 listener to the new Checkout, then sets 0x2, which lies in both the summary
     * mask 0x2ff and the date mask 0x302, so the summary, every count and the date are all
     * re-read.
     */
    public void setVm(Checkout Vm) {
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public Checkout getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSummary((HomeActivityViewModel) object, fieldId);
            case 1 :
                return onChangeVm((Checkout) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each summary property to its own bit; BR._all uses 0x1, which is in every summary mask,
     * so all counts and the total are recomputed.
     */
    private boolean onChangeSummary(HomeActivityViewModel Summary, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.becherIn: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.becherOut: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.flaschenIn: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.flaschenOut: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.pfandmarkenOut: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.totalPrice: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change of the summary field sets 0x1 rather than 0x2, so the new summary is read and
     * re-registered without touching the date; dateString sets 0x100, which only the date mask
     * 0x302 contains.
     */
    private boolean onChangeVm(Checkout Vm, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.dateString: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.summary: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock keeps any change reported during the view
        // updates for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when vm or summary is null: counts stay 0 and show "0", the date
        // stays null, and the total stays a null Double.
        int summaryFlaschenOut = 0;
        int summaryFlaschenIn = 0;
        HomeActivityViewModel summary = null;
        java.lang.String summaryBecherInJavaLangString = null;
        java.lang.String totalPriceCalcItemFormatVmSummaryTotalPriceDoubleDoubleResourcesGetStringRRstring = null;
        int summaryPfandmarkenOut = 0;
        java.lang.String summaryFlaschenInJavaLangString = null;
        int summaryBecherOut = 0;
        java.lang.String summaryFlaschenOutJavaLangString = null;
        java.lang.String summaryPfandmarkenOutJavaLangString = null;
        java.lang.Double vmSummaryTotalPrice = null;
        java.lang.String vmDateString = null;
        int summaryBecherIn = 0;
        java.lang.String summaryBecherOutJavaLangString = null;
        Checkout vm = mVm;

        // 0x3ff covers every bit set here. Example: a becherOut change sets 0x20; of the inner
        // masks only 0x2ff and 0x223 contain it, so only the becherOut count is recomputed and
        // written.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x2ffL) != 0) {
                if (vm != null) {
                    // read vm.summary
                    summary = vm.summary;
                }
                // Registering slot 0 again on every pass that reads the summary makes the listener
                // follow whatever object vm.summary holds now.
                updateRegistration(0, summary);

                if ((dirtyFlags & 0x243L) != 0) {
                    if (summary != null) {
                        // read vm.summary.flaschenOut
                        summaryFlaschenOut = summary.getFlaschenOut();
                    }
                    // read String.valueOf(vm.summary.flaschenOut)
                    summaryFlaschenOutJavaLangString = java.lang.String.valueOf(summaryFlaschenOut);
                }
                if ((dirtyFlags & 0x20bL) != 0) {
                    if (summary != null) {
                        // read vm.summary.flaschenIn
                        summaryFlaschenIn = summary.getFlaschenIn();
                    }
                    // read String.valueOf(vm.summary.flaschenIn)
                    summaryFlaschenInJavaLangString = java.lang.String.valueOf(summaryFlaschenIn);
                }
                if ((dirtyFlags & 0x283L) != 0) {
                    if (summary != null) {
                        // read vm.summary.pfandmarkenOut
                        summaryPfandmarkenOut = summary.getPfandmarkenOut();
                    }
                    // read String.valueOf(vm.summary.pfandmarkenOut)
                    summaryPfandmarkenOutJavaLangString = java.lang.String.valueOf(summaryPfandmarkenOut);
                }
                if ((dirtyFlags & 0x223L) != 0) {
                    if (summary != null) {
                        // read vm.summary.becherOut
                        summaryBecherOut = summary.getBecherOut();
                    }
                    // read String.valueOf(vm.summary.becherOut)
                    summaryBecherOutJavaLangString = java.lang.String.valueOf(summaryBecherOut);
                }
                // The total text is the formatted price followed by the euro string resource,
                // which is read from the root view's resources on each update.
                if ((dirtyFlags & 0x213L) != 0) {
                    if (summary != null) {
                        // read vm.summary.totalPrice
                        vmSummaryTotalPrice = summary.getTotalPrice();
                    }
                    // read CalcItem.format(vm.summary.totalPrice)
                    java.lang.String summaryTotalPriceFormatted = CalcItem.format(vmSummaryTotalPrice);
                    // read (CalcItem.format(vm.summary.totalPrice)) + (@string/euro)
                    totalPriceCalcItemFormatVmSummaryTotalPriceDoubleDoubleResourcesGetStringRRstring = (summaryTotalPriceFormatted) + (getRoot().getResources().getString(R.string.euro));
                }
                if ((dirtyFlags & 0x207L) != 0) {
                    if (summary != null) {
                        // read vm.summary.becherIn
                        summaryBecherIn = summary.getBecherIn();
                    }
                    // read String.valueOf(vm.summary.becherIn)
                    summaryBecherInJavaLangString = java.lang.String.valueOf(summaryBecherIn);
                }
            }
            // The date depends on the Checkout (0x2), its dateString property (0x100) or a full
            // rebind, but not on the summary.
            if((dirtyFlags & 0x302L) != 0) {
                if(vm != null) {
                    // read vm.dateString
                    vmDateString = vm.getDateString();
                }
            }
        }
        // The date string goes to setText as read, so a null vm or a null dateString passes null.
        if ((dirtyFlags & 0x302L) != 0) {
            this.date.setText(vmDateString);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            this.tvBecherInCount.setText(summaryBecherInJavaLangString);
        }
        if ((dirtyFlags & 0x223L) != 0) {
            this.tvBecherOutCount.setText(summaryBecherOutJavaLangString);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            this.tvFlaschenInCount.setText(summaryFlaschenInJavaLangString);
        }
        if ((dirtyFlags & 0x243L) != 0) {
            this.tvFlaschenOutCount.setText(summaryFlaschenOutJavaLangString);
        }
        if ((dirtyFlags & 0x283L) != 0) {
            this.tvMarkenOutCount.setText(summaryPfandmarkenOutJavaLangString);
        }
        if ((dirtyFlags & 0x213L) != 0) {
            this.tvSum.setText(totalPriceCalcItemFormatVmSummaryTotalPriceDoubleDoubleResourcesGetStringRRstring);
        }
    }

    /**
     * Uses the default binding component; when root is given, attachToRoot decides whether the
     * inflated view is added to it.
     */
    public static Row3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static Row3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<Row3Binding>inflate(inflater, de.ib.pfingsten.R.layout.row3, root, attachToRoot, bindingComponent);
    }

    public static Row3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view is not attached and the caller must add it.
     */
    public static Row3Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(de.ib.pfingsten.R.layout.row3, null, false), bindingComponent);
    }

    public static Row3Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged with the layout/row3_0 marker is accepted; any other tag, including null,
     * throws a RuntimeException before a binding is created.
     */
    public static Row3Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/row3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Row3Binding(bindingComponent, view);
    }
}
