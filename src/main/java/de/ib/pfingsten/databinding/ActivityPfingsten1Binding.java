/*
 * Binds the activity_pfingsten1 layout to a HomeActivityViewModel. The constructor looks up the
 * layout's views once and keeps them in public fields, and executeBindings copies the model's
 * counters, total price and toggle into those views. A long bitmask, mDirtyFlags, records which
 * model values have changed: setVm, onChangeVm and invalidateAll set bits under a lock, and
 * executeBindings reads and clears them, then refreshes only the views whose bits are set.
 * Property changes reach onChangeVm through onFieldChange once setVm has registered the model in
 * observed slot 0. The static inflate and bind methods create an instance from the layout or from
 * an already inflated view.
 */
package de.ib.pfingsten.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.ib.pfingsten.BR;
import de.ib.pfingsten.R;

public class ActivityPfingsten1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 10 to 22 hold views that are reached
     * only by id, while slots 0 to 9 hold views that carry binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.headerpart1, 11);
        sViewsWithIds.put(R.id.ivBecherInImage, 12);
        sViewsWithIds.put(R.id.ivFlaschenInImage, 13);
        sViewsWithIds.put(R.id.headerpart2, 14);
        sViewsWithIds.put(R.id.imageView3, 15);
        sViewsWithIds.put(R.id.ivBecherOutImage, 16);
        sViewsWithIds.put(R.id.ivFlaschenOutImage, 17);
        sViewsWithIds.put(R.id.ivMarkenOutImage, 18);
        sViewsWithIds.put(R.id.fragmentparent, 19);
        sViewsWithIds.put(R.id.fragment_container1, 20);
        sViewsWithIds.put(R.id.fragment_container2, 21);
        sViewsWithIds.put(R.id.btnReset, 22);
    }
    // views
    public final de.ib.pfingsten.AutoResizeTextView btnReset;
    public final android.widget.TableLayout fragmentContainer1;
    public final android.widget.TableLayout fragmentContainer2;
    public final android.widget.LinearLayout fragmentparent;
    public final android.widget.RelativeLayout header;
    public final android.widget.LinearLayout headerpart1;
    public final android.widget.LinearLayout headerpart2;
    public final android.widget.LinearLayout headerpart3;
    public final android.widget.LinearLayout headerpart4;
    public final android.widget.ImageView imageView3;
    public final android.widget.ImageView ivBecherInImage;
    public final android.widget.ImageView ivBecherOutImage;
    public final android.widget.ImageView ivFlaschenInImage;
    public final android.widget.ImageView ivFlaschenOutImage;
    public final android.widget.ImageView ivMarkenOutImage;
    public final android.widget.FrameLayout mContentView;
    public final android.widget.TextView textView;
    public final android.widget.TextView tvBecherInCount;
    public final android.widget.TextView tvBecherOutCount;
    public final android.widget.TextView tvFlaschenInCount;
    public final android.widget.TextView tvFlaschenOutCount;
    public final android.widget.TextView tvMarkenOutCount;
    public final android.widget.TextView tvSum;
    // variables
    private de.ib.pfingsten.HomeActivityViewModel mVm;

    public ActivityPfingsten1Binding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed field slots; setVm fills slot 0 with the model.
        super(bindingComponent, root, 1);
        // Collects the layout's 23 views into one array, indexed by the slot numbers used in the
        // assignments below.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.btnReset = (de.ib.pfingsten.AutoResizeTextView) bindings[22];
        this.fragmentContainer1 = (android.widget.TableLayout) bindings[20];
        this.fragmentContainer2 = (android.widget.TableLayout) bindings[21];
        this.fragmentparent = (android.widget.LinearLayout) bindings[19];
        this.header = (android.widget.RelativeLayout) bindings[10];
        this.headerpart1 = (android.widget.LinearLayout) bindings[11];
        this.headerpart2 = (android.widget.LinearLayout) bindings[14];
        // headerpart3 and headerpart4 sit in expression slots because their gone state follows
        // toggleGui.
        this.headerpart3 = (android.widget.LinearLayout) bindings[4];
        // Views in slots 0 to 9 carried binding tags that mapBindings used to find them, and each
        // tag is reset to null once the view is stored.
        this.headerpart3.setTag(null);
        this.headerpart4 = (android.widget.LinearLayout) bindings[6];
        this.headerpart4.setTag(null);
        this.imageView3 = (android.widget.ImageView) bindings[15];
        this.ivBecherInImage = (android.widget.ImageView) bindings[12];
        this.ivBecherOutImage = (android.widget.ImageView) bindings[16];
        this.ivFlaschenInImage = (android.widget.ImageView) bindings[13];
        this.ivFlaschenOutImage = (android.widget.ImageView) bindings[17];
        this.ivMarkenOutImage = (android.widget.ImageView) bindings[18];
        this.mContentView = (android.widget.FrameLayout) bindings[0];
        this.mContentView.setTag(null);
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
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all views even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, and every mask in executeBindings includes it, so the next pass
                // refreshes all views. It replaces the current bits instead of ORing into them.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the model, including the all-ones value the
            // field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR ids. Only BR.vm is known here, and a false return tells the
     * caller that the id does not belong to this layout; a value of the wrong type fails in the
     * cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            case BR.vm :
                setVm((de.ib.pfingsten.HomeActivityViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setVm(de.ib.pfingsten.HomeActivityViewModel Vm) {
        // Moves the change listener to this model in slot 0, so its property changes arrive
        // through onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0 is part of every mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public de.ib.pfingsten.HomeActivityViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((de.ib.pfingsten.HomeActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed BR property id into its dirty bit, following the flag mapping at the end of
     * the class. BR._all sets flag 0, which refreshes everything, and an unknown id returns false.
     * For example, becherIn sets 0x2, which meets only mask 0x103, so only tvBecherInCount is
     * updated.
     */
    private boolean onChangeVm(de.ib.pfingsten.HomeActivityViewModel Vm, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.pfandmarkenOut: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.becherIn: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.flaschenOut: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.toggleGui: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.flaschenIn: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.becherOut: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.totalPrice: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one locked step. A change that arrives while the
            // views are being updated therefore sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as 0, false or null, and those are the values the views receive when
        // vm is null.
        java.lang.String stringValueOfVmBecherOut = null;
        boolean vmToggleGuiNot = false;
        java.lang.String stringValueOfVmBecherIn = null;
        java.lang.String stringValueOfVmFlaschenOut = null;
        int vmBecherIn = 0;
        boolean vmToggleGui = false;
        int vmFlaschenIn = 0;
        int vmPfandmarkenOut = 0;
        de.ib.pfingsten.HomeActivityViewModel vm = mVm;
        java.lang.String stringValueOfVmFlaschenIn = null;
        java.lang.String stringValueOfVmPfandmarkenOut = null;
        int vmFlaschenOut = 0;
        java.lang.Double vmTotalPrice = null;
        int vmBecherOut = 0;
        java.lang.String stringTotalPriceEuro = null;

        // 0x1ff covers flags 0 to 8. Each inner mask is flag 0 plus flag 8 plus one property bit;
        // for becherIn, 0x103 = 0x100 | 0x2 | 0x1.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x103L) != 0) {

                    if (vm != null) {
                        // read vm.becherIn
                        vmBecherIn = vm.getBecherIn();
                    }
                // read String.valueOf(vm.becherIn)
                stringValueOfVmBecherIn = java.lang.String.valueOf(vmBecherIn);
            }
            // toggleGui is read together with its negation, so the two header parts below always
            // get opposite values.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (vm != null) {
                        // read vm.toggleGui
                        vmToggleGui = vm.isToggleGui();
                    }
                // read !vm.toggleGui
                vmToggleGuiNot = !vmToggleGui;
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (vm != null) {
                        // read vm.flaschenIn
                        vmFlaschenIn = vm.getFlaschenIn();
                    }
                // read String.valueOf(vm.flaschenIn)
                stringValueOfVmFlaschenIn = java.lang.String.valueOf(vmFlaschenIn);
            }
            // Mask 0x121 tests flag 5 for pfandmarkenOut together with flags 0 and 8.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (vm != null) {
                        // read vm.pfandmarkenOut
                        vmPfandmarkenOut = vm.getPfandmarkenOut();
                    }
                // read String.valueOf(vm.pfandmarkenOut)
                stringValueOfVmPfandmarkenOut = java.lang.String.valueOf(vmPfandmarkenOut);
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.flaschenOut
                        vmFlaschenOut = vm.getFlaschenOut();
                    }
                // read String.valueOf(vm.flaschenOut)
                stringValueOfVmFlaschenOut = java.lang.String.valueOf(vmFlaschenOut);
            }
            // The price text is the CalcItem.format result followed by the euro string resource,
            // which is read from the root view's resources on each pass.
            if ((dirtyFlags & 0x109L) != 0) {

                    if (vm != null) {
                        // read vm.totalPrice
                        vmTotalPrice = vm.getTotalPrice();
                    }


                    // read CalcItem.format(vm.totalPrice)
                    java.lang.String vmTotalPriceJavaLangStringNull = de.ib.pfingsten.CalcItem.format(vmTotalPrice);

                // read CalcItem.format(vm.totalPrice) + @string/euro
                stringTotalPriceEuro = vmTotalPriceJavaLangStringNull + getRoot().getResources().getString(R.string.euro);
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (vm != null) {
                        // read vm.becherOut
                        vmBecherOut = vm.getBecherOut();
                    }
                // read String.valueOf(vm.becherOut)
                stringValueOfVmBecherOut = java.lang.String.valueOf(vmBecherOut);
            }
        }
        // headerpart3 gets toggleGui and headerpart4 gets its negation, so exactly one of the two
        // calls is passed true.
        if ((dirtyFlags & 0x111L) != 0) {

            de.ib.pfingsten.ViewBindingAdapters.setIsGone(this.headerpart3, vmToggleGui);
            de.ib.pfingsten.ViewBindingAdapters.setIsGone(this.headerpart4, vmToggleGuiNot);
        }
        // pfandmarkenOut is shown in two views, textView and tvMarkenOutCount, and both get the
        // same string.
        if ((dirtyFlags & 0x121L) != 0) {

            this.textView.setText(stringValueOfVmPfandmarkenOut);
            this.tvMarkenOutCount.setText(stringValueOfVmPfandmarkenOut);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            this.tvBecherInCount.setText(stringValueOfVmBecherIn);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.tvBecherOutCount.setText(stringValueOfVmBecherOut);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.tvFlaschenInCount.setText(stringValueOfVmFlaschenIn);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.tvFlaschenOutCount.setText(stringValueOfVmFlaschenOut);
        }
        // Mask 0x109 is flag 3 for totalPrice plus flags 0 and 8, so tvSum changes only with the
        // price, a new model or a full invalidation.
        if ((dirtyFlags & 0x109L) != 0) {

            this.tvSum.setText(stringTotalPriceEuro);
        }
    }

    /**
     * Same as the four-argument overload, but uses the default binding component.
     */
    public static ActivityPfingsten1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPfingsten1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Inflates the layout under the given parent through DataBindingUtil and casts the binding
        // it returns to this type.
        return (ActivityPfingsten1Binding) DataBindingUtil.inflate(inflater, R.layout.activity_pfingsten1, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, using the default binding component.
     */
    public static ActivityPfingsten1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPfingsten1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated detached and passed to bind, which checks its
        // root tag.
        return bind(inflater.inflate(R.layout.activity_pfingsten1, null, false), bindingComponent);
    }

    /**
     * Binds an existing view using the default binding component.
     */
    public static ActivityPfingsten1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPfingsten1Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view, including one with no tag,
        // throws before any field is set.
        if (!"layout/activity_pfingsten1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPfingsten1Binding(bindingComponent, view);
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
