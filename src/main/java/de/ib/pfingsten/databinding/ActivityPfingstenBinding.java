/*
 * Connects the activity_pfingsten layout to a HomeActivityViewModel so the on-screen counters,
 * total and toggle groups follow the model. The constructor maps the inflated view tree into typed
 * fields. setVm registers the model for change notifications and marks it dirty. Property changes
 * arrive through onFieldChange and onChangeVm, which set one bit per property in mDirtyFlags.
 * executeBindings takes and clears those bits, reads only the affected properties and pushes text
 * and visibility into the views. mDirtyFlags is shared by all these paths, so every access after
 * construction goes through synchronized(this).
 */
package de.ib.pfingsten.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import de.ib.pfingsten.BR;
import de.ib.pfingsten.R;

public class ActivityPfingstenBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 10-19 of the bindings array;
     * slots 0-9 hold the root and the views that executeBindings writes.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.ivBecherInImage, 11);
        sViewsWithIds.put(R.id.ivFlaschenInImage, 12);
        sViewsWithIds.put(R.id.imageView3, 13);
        sViewsWithIds.put(R.id.ivBecherOutImage, 14);
        sViewsWithIds.put(R.id.ivFlaschenOutImage, 15);
        sViewsWithIds.put(R.id.ivMarkenOutImage, 16);
        sViewsWithIds.put(R.id.fragment_container1, 17);
        sViewsWithIds.put(R.id.fragment_container2, 18);
        sViewsWithIds.put(R.id.btnReset, 19);
    }
    // views
    public final de.ib.pfingsten.AutoResizeTextView btnReset;
    public final TableLayout fragmentContainer1;
    public final TableLayout fragmentContainer2;
    public final LinearLayout header;
    public final ImageView imageView3;
    public final ImageView ivBecherInImage;
    public final ImageView ivBecherOutImage;
    public final ImageView ivFlaschenInImage;
    public final ImageView ivFlaschenOutImage;
    public final ImageView ivMarkenOutImage;
    public final android.widget.FrameLayout mContentView;
    /**
     * Hidden through ViewBindingAdapters.setIsGone with vm.toggleGui, while groupNotToggleGui
     * receives the negated value.
     */
    private final LinearLayout groupToggleGui;
    private final LinearLayout groupNotToggleGui;
    public final TextView textView;
    public final TextView tvBecherInCount;
    public final TextView tvBecherOutCount;
    public final TextView tvFlaschenInCount;
    public final TextView tvFlaschenOutCount;
    public final TextView tvMarkenOutCount;
    public final TextView tvSum;
    // variables
    private de.ib.pfingsten.HomeActivityViewModel mVm;

    public ActivityPfingstenBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 declares a single observable slot, which setVm fills with the view model at local
        // id 0.
        super(bindingComponent, root, 1);
        // Walks the view tree into a 20-entry array whose indices must agree with sViewsWithIds
        // and the layout's tagged views; a mismatch would make the casts below throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnReset = (de.ib.pfingsten.AutoResizeTextView) bindings[19];
        this.fragmentContainer1 = (android.widget.TableLayout) bindings[17];
        this.fragmentContainer2 = (android.widget.TableLayout) bindings[18];
        this.header = (android.widget.LinearLayout) bindings[10];
        this.imageView3 = (android.widget.ImageView) bindings[13];
        this.ivBecherInImage = (android.widget.ImageView) bindings[11];
        this.ivBecherOutImage = (android.widget.ImageView) bindings[14];
        this.ivFlaschenInImage = (android.widget.ImageView) bindings[12];
        this.ivFlaschenOutImage = (android.widget.ImageView) bindings[15];
        this.ivMarkenOutImage = (android.widget.ImageView) bindings[16];
        this.mContentView = (android.widget.FrameLayout) bindings[0];
        // Views located through their binding tag have that tag cleared once captured; views found
        // by id, such as header or btnReset, keep their tags.
        this.mContentView.setTag(null);
        this.groupToggleGui = (android.widget.LinearLayout) bindings[4];
        this.groupToggleGui.setTag(null);
        this.groupNotToggleGui = (android.widget.LinearLayout) bindings[6];
        this.groupNotToggleGui.setTag(null);
        this.textView = (android.widget.TextView) bindings[5];
        this.textView.setTag(null);
        this.tvBecherInCount = (android.widget.TextView) bindings[1];
        this.tvBecherInCount.setTag(null);
        this.tvBecherOutCount = (android.widget.TextView) bindings[7];
        this.tvBecherOutCount.setTag(null);
        this.tvFlaschenInCount = (android.widget.TextView) bindings[2];
        this.tvFlaschenInCount.setTag(null);
        this.tvFlaschenOutCount = (android.widget.TextView) bindings[8];
        this.tvFlaschenOutCount.setTag(null);
        this.tvMarkenOutCount = (android.widget.TextView) bindings[9];
        this.tvMarkenOutCount.setTag(null);
        this.tvSum = (android.widget.TextView) bindings[3];
        this.tvSum.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass writes every bound view once all fields are
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 appears in every mask in executeBindings, so setting it alone forces
                // all properties to be reread; plain assignment suffices because no other bit
                // would add anything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so any set flag bit means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is recognised; other ids return false so the caller can tell the variable was not
     * applied. A non-HomeActivityViewModel value for BR.vm throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.vm :
                setVm((de.ib.pfingsten.HomeActivityViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setVm(de.ib.pfingsten.HomeActivityViewModel Vm) {
        // Moves observation to the new model before the flag is set, so later property changes on
        // it reach onFieldChange with local id 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in every mask, so the next pass rereads every property of the new model;
            // with a null model the counts show "0" and toggleGui is treated as false.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public de.ib.pfingsten.HomeActivityViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration made by setVm, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((de.ib.pfingsten.HomeActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates each notified BR property id into its own dirty bit, and BR._all into bit 0x1
     * (the whole model). Returning true lets the base class schedule a rebind. Unknown property
     * ids return false and cause no update.
     */
    private boolean onChangeVm(de.ib.pfingsten.HomeActivityViewModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.pfandmarkenOut) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.becherIn) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.totalPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.becherOut) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.flaschenIn) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.flaschenOut) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.toggleGui) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change notified during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in when vm is null: counts 0, toggleGui false, totalPrice null.
        boolean vmToggleGui = false;
        boolean notVmToggleGui = false;
        int vmBecherIn = 0;
        java.lang.Double vmTotalPrice = null;
        int vmBecherOut = 0;
        java.lang.String javaLangStringValueOfVmBecherOut = null;
        de.ib.pfingsten.HomeActivityViewModel vm = mVm;
        java.lang.String javaLangStringValueOfVmFlaschenOut = null;
        int vmPfandmarkenOut = 0;
        java.lang.String javaLangStringValueOfVmPfandmarkenOut = null;
        java.lang.String javaLangStringValueOfVmBecherIn = null;
        java.lang.String vmSum = null;
        int vmFlaschenIn = 0;
        java.lang.String javaLangStringValueOfVmFlaschenIn = null;
        int vmFlaschenOut = 0;
        java.lang.String vmTotalPriceCalcItemFormatVmTotalPrice = null;

        // Each block runs when its own property bit, the model bit 0x1 or the invalidation bit
        // 0x100 is set. For example, 0x121 combines pfandmarkenOut (0x20), vm and invalidation. A
        // flags value of 0x20 alone recomputes only this string and skips every other getter.
        if ((dirtyFlags & 0x121L) != 0) {

                if (vm != null) {
                    // read vm.pfandmarkenOut
                    vmPfandmarkenOut = vm.getPfandmarkenOut();
                }
            // read String.valueOf(vm.pfandmarkenOut)
            javaLangStringValueOfVmPfandmarkenOut = java.lang.String.valueOf(vmPfandmarkenOut);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                if (vm != null) {
                    // read vm.becherOut
                    vmBecherOut = vm.getBecherOut();
                }
            // read String.valueOf(vm.becherOut)
            javaLangStringValueOfVmBecherOut = java.lang.String.valueOf(vmBecherOut);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                if (vm != null) {
                    // read vm.flaschenOut
                    vmFlaschenOut = vm.getFlaschenOut();
                }
            // read String.valueOf(vm.flaschenOut)
            javaLangStringValueOfVmFlaschenOut = java.lang.String.valueOf(vmFlaschenOut);
        }
        if ((dirtyFlags & 0x111L) != 0) {

                if (vm != null) {
                    // read vm.toggleGui
                    vmToggleGui = vm.isToggleGui();
                }
                // read !vm.toggleGui
                notVmToggleGui = !vmToggleGui;
        }
        if ((dirtyFlags & 0x105L) != 0) {

                if (vm != null) {
                    // read vm.flaschenIn
                    vmFlaschenIn = vm.getFlaschenIn();
                }
            // read String.valueOf(vm.flaschenIn)
            javaLangStringValueOfVmFlaschenIn = java.lang.String.valueOf(vmFlaschenIn);
        }
        if ((dirtyFlags & 0x103L) != 0) {

                if (vm != null) {
                    // read vm.becherIn
                    vmBecherIn = vm.getBecherIn();
                }
            // read String.valueOf(vm.becherIn)
            javaLangStringValueOfVmBecherIn = java.lang.String.valueOf(vmBecherIn);
        }
        if ((dirtyFlags & 0x109L) != 0) {

                if (vm != null) {
                    // read vm.totalPrice
                    vmTotalPrice = vm.getTotalPrice();
                }
            // read CalcItem.format(vm.totalPrice)
            vmTotalPriceCalcItemFormatVmTotalPrice = de.ib.pfingsten.CalcItem.format(vmTotalPrice);
            // read CalcItem.format(vm.totalPrice) + (@string/euro)
            vmSum = vmTotalPriceCalcItemFormatVmTotalPrice + (getRoot().getResources().getString(R.string.euro));
        }

        // The view writes reuse the same masks as the reads, so a view is set only when its value
        // was recomputed in this pass; otherwise the locals would still hold defaults.
        if ((dirtyFlags & 0x111L) != 0) {

                de.ib.pfingsten.ViewBindingAdapters.setIsGone(this.groupToggleGui, vmToggleGui);
                de.ib.pfingsten.ViewBindingAdapters.setIsGone(this.groupNotToggleGui, notVmToggleGui);
        }
        if ((dirtyFlags & 0x121L) != 0) {

                // The same pfandmarkenOut text is shown in two views.
                this.textView.setText(javaLangStringValueOfVmPfandmarkenOut);
                this.tvMarkenOutCount.setText(javaLangStringValueOfVmPfandmarkenOut);
        }
        if ((dirtyFlags & 0x103L) != 0) {

                this.tvBecherInCount.setText(javaLangStringValueOfVmBecherIn);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                this.tvBecherOutCount.setText(javaLangStringValueOfVmBecherOut);
        }
        if ((dirtyFlags & 0x105L) != 0) {

                this.tvFlaschenInCount.setText(javaLangStringValueOfVmFlaschenIn);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                this.tvFlaschenOutCount.setText(javaLangStringValueOfVmFlaschenOut);
        }
        if ((dirtyFlags & 0x109L) != 0) {

                this.tvSum.setText(vmSum);
        }
    }

    /**
     * Overloads that take a parent delegate to DataBindingUtil. Those without a parent inflate a
     * detached view and route it through bind, which enforces the tag check.
     */
    public static ActivityPfingstenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPfingstenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPfingstenBinding>inflate(inflater, R.layout.activity_pfingsten, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityPfingstenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPfingstenBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_pfingsten, null, false), bindingComponent);
    }

    public static ActivityPfingstenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPfingstenBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged as this layout's "_0" variant; any other tag, including none,
        // throws a RuntimeException naming the tag found.
        if (!"layout/activity_pfingsten_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPfingstenBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.becherIn
        flag 2 (0x4L): vm.flaschenIn
        flag 3 (0x8L): vm.totalPrice
        flag 4 (0x10L): vm.toggleGui
        flag 5 (0x20L): vm.pfandmarkenOut
        flag 6 (0x40L): vm.becherOut
        flag 7 (0x80L): vm.flaschenOut
        flag 8 (0x100L): null
    flag mapping end*/
}
