/*
 * Keeps the views of the product_button layout in step with one ProductButtonViewModel. The
 * constructor maps the inflated view tree to fields and marks everything dirty. setPb and the
 * observable change callbacks OR bits into mDirtyFlags. executeBindings takes and clears those
 * bits under the lock, re-reads only the model properties whose bits are set, and pushes them to
 * the views. Each property has its own bit (backgroundColor 0x2, name 0x4, toggleGui 0x8, preis
 * 0x10, pfand 0x20, iconId 0x40, anzahl 0x80), 0x1 means the whole model changed, and 0x100 means
 * a full rebind; each view update tests a mask that joins its property bits with 0x1 and 0x100.
 */
package de.ib.pfingsten.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.ib.pfingsten.AutoResizeTextView;
import de.ib.pfingsten.BR;
import de.ib.pfingsten.CalcItem;
import de.ib.pfingsten.ProductButtonViewModel;
import de.ib.pfingsten.R;
import de.ib.pfingsten.ViewBindingAdapters;

public class ProductButtonBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, mapped to their slots in the bindings array
     * after the bound slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();



    static {
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.imageView2, 8);
    }

    public final LinearLayout detailInfo;

    public final ImageView imageView;

    public final ImageView imageView2;

    public final AutoResizeTextView productbuttonAnzahl;

    public final LinearLayout productbuttonGlRoot;

    public final ImageView productbuttonIvIcon;

    public final AutoResizeTextView productbuttonName;

    public final TextView productbuttonTvPfand;

    public final TextView productbuttonTvPreis;

    private ProductButtonViewModel mPb;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100.
     */
    private long mDirtyFlags = -1;

    /**
     * The 1 passed to the base constructor reserves one observable slot, slot 0, for the view
     * model; mapBindings fills 9 slots from the layout tags and from the ids in sViewsWithIds.
     */
    public ProductButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.detailInfo = (LinearLayout) bindings[1];
        // Once the bound view is held in a field its binding tag is cleared; imageView and
        // imageView2 are found by id and keep their tags.
        this.detailInfo.setTag(null);
        this.imageView = (ImageView) bindings[7];
        this.imageView2 = (ImageView) bindings[8];
        this.productbuttonAnzahl = (AutoResizeTextView) bindings[6];
        this.productbuttonAnzahl.setTag(null);
        this.productbuttonGlRoot = (LinearLayout) bindings[0];
        this.productbuttonGlRoot.setTag(null);
        this.productbuttonIvIcon = (ImageView) bindings[4];
        this.productbuttonIvIcon.setTag(null);
        this.productbuttonName = (AutoResizeTextView) bindings[5];
        this.productbuttonName.setTag(null);
        this.productbuttonTvPfand = (TextView) bindings[3];
        this.productbuttonTvPfand.setTag(null);
        this.productbuttonTvPreis = (TextView) bindings[2];
        this.productbuttonTvPreis.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks a full rebind pending so the first executeBindings writes every view, even before
        // setPb is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x100 is in every mask that executeBindings tests, so this
            // bit alone forces every view to be rewritten.
            mDirtyFlags = 0x100L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.pb :
                setPb((ProductButtonViewModel) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves the slot 0 listener to the new model before storing it, so notifications from the old
     * model stop marking this binding dirty; bit 0x1 makes the next executeBindings re-read every
     * property.
     */
    public void setPb(ProductButtonViewModel Pb) {
        updateRegistration(0, Pb);
        this.mPb = Pb;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public ProductButtonViewModel getPb() {
        return mPb;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePb((ProductButtonViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Converts a property id to its dirty bit and returns true so the base class schedules a
     * rebind; BR._all maps to 0x1, the same bit used when the whole model is replaced.
     */
    private boolean onChangePb(ProductButtonViewModel Pb, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.anzahl: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.backgroundColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.iconId: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.name: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.pfand: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.preis: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.toggleGui: {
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
        // The flags are copied and cleared under the lock, so changes reported while the views are
        // being written set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when pb is null: numbers stay 0 and the name stays null, so, for
        // example, the count text becomes "0".
        double pbPreis = 0;
        java.lang.String pbName = null;
        java.lang.String pbPfandJavaLangString = null;
        boolean pbNameEmpty = false;
        int pbBackgroundColor = 0;
        int pbAnzahl = 0;
        double pbPfand = 0;
        int pbIconId = 0;
        boolean pbToggleGuiNot = false;
        java.lang.String pbNameJavaLangString = null;
        boolean pbIconIdInt0 = false;
        java.lang.String pbAnzahlJavaLangString = null;
        ProductButtonViewModel pb = mPb;
        boolean pbToggleGui = false;
        boolean detailInfoGone = false;
        java.lang.String pbPreisJavaLangString = null;


        // 0x1ff covers every bit this binding sets. Each inner block reads a property only when
        // its own bit, 0x1 or 0x100 is set. Example: a name change sets 0x4, which matches 0x105
        // and 0x10d but not 0x111, so the name and detailInfo are recomputed and the price text is
        // left alone.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x111L) != 0) {
                if (pb != null) {
                    // read pb.preis
                    pbPreis = pb.getPreis();
                }
                // read CalcItem.format(pb.preis)
                pbPreisJavaLangString = CalcItem.format(pbPreis);
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (pb != null) {
                    // read pb.name
                    pbName = pb.getName();
                }
                // read pb.name == ""
                pbNameEmpty = ("").equals(pbName);
                pbNameJavaLangString = java.lang.String.valueOf(pbName);
            }
            if ((dirtyFlags & 0x103L) != 0) {
                if (pb != null) {
                    // read pb.backgroundColor
                    pbBackgroundColor = pb.getBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (pb != null) {
                    // read pb.anzahl
                    pbAnzahl = pb.getAnzahl();
                }
                // read String.valueOf(pb.anzahl)
                pbAnzahlJavaLangString = java.lang.String.valueOf(pbAnzahl);
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (pb != null) {
                    // read pb.pfand
                    pbPfand = pb.getPfand();
                }
                // read CalcItem.format(pb.pfand)
                pbPfandJavaLangString = CalcItem.format(pbPfand);
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (pb != null) {
                    // read pb.iconId
                    pbIconId = pb.getIconId();
                }
                // read pb.iconId == 0
                pbIconIdInt0 = (pbIconId) == (0);
            }
            // The 0x10d mask joins toggleGui (0x8) with name (0x4) because the visibility of
            // detailInfo depends on both.
            if ((dirtyFlags & 0x10dL) != 0) {
                if (pb != null) {
                    // read pb.toggleGui
                    pbToggleGui = pb.isToggleGui();
                }
                pbToggleGuiNot = !pbToggleGui;
                // Sets local bit 0x400 when toggleGui is false and 0x200 when it is true; these
                // bits never reach mDirtyFlags and only decide whether the name is read below.
                if ((dirtyFlags & 0x10dL) != 0) {
                    if (pbToggleGuiNot) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        // pb.name is only needed for detailInfo when toggleGui is set
        if ((dirtyFlags & 0x200L) != 0) {
            // When only toggleGui changed (0x8), the 0x105 block did not run, so the name is read
            // here to decide detailInfo's visibility.
            if (pb != null) {
                pbName = pb.getName();
            }
            pbNameEmpty = ("").equals(pbName);
        }

        // A null name does not equal the empty string, so with toggleGui true and a null name,
        // detailInfo is not gone.
        if ((dirtyFlags & 0x10dL) != 0) {
            // read !pb.toggleGui ? true : pb.name == ""
            detailInfoGone = pbToggleGuiNot ? true : pbNameEmpty;
        }

        if ((dirtyFlags & 0x10dL) != 0) {
            ViewBindingAdapters.setIsGone(this.detailInfo, detailInfoGone);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.productbuttonAnzahl.setText(pbAnzahlJavaLangString);
        }
        // Example: name "" gives pbNameEmpty true, and both the count and the root receive true; a
        // null model leaves it false.
        if ((dirtyFlags & 0x105L) != 0) {
            ViewBindingAdapters.setIsInvisible(this.productbuttonAnzahl, pbNameEmpty);
            ViewBindingAdapters.setIsInvisible(this.productbuttonGlRoot, pbNameEmpty);
            this.productbuttonName.setText(pbNameJavaLangString);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // The int color is converted to a drawable before it is set as the root background;
            // with no model the color is 0.
            ViewBindingAdapter.setBackground(this.productbuttonGlRoot, Converters.convertColorToDrawable(pbBackgroundColor));
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // An iconId of 0 is still passed to setImageResource, and the same zero test then
            // feeds setIsGone on the icon view.
            this.productbuttonIvIcon.setImageResource(pbIconId);
            ViewBindingAdapters.setIsGone(this.productbuttonIvIcon, pbIconIdInt0);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.productbuttonTvPfand.setText(pbPfandJavaLangString);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.productbuttonTvPreis.setText(pbPreisJavaLangString);
        }
    }

    /**
     * Uses the default binding component; when root is given, attachToRoot decides whether the
     * inflated view is added to it.
     */
    public static ProductButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProductButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ProductButtonBinding>inflate(inflater, de.ib.pfingsten.R.layout.product_button, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the view is not attached and the caller must add it.
     */
    public static ProductButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProductButtonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(de.ib.pfingsten.R.layout.product_button, null, false), bindingComponent);
    }

    public static ProductButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged with the layout/product_button_0 marker is accepted; any other tag,
     * including null, throws a RuntimeException before any field is mapped.
     */
    public static ProductButtonBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/product_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductButtonBinding(bindingComponent, view);
    }
}
