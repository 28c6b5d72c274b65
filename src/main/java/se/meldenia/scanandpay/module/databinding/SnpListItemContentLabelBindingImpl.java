/*
 * Binds four nullable values onto a list row: a short text and an icon flag drive a chip, a title
 * string drives a text view, and a divider flag drives a plain view. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set. Bit 0x10 comes from
 * invalidateAll, which the constructor calls, so the first pass refreshes every view and also
 * applies the title colour.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

public class SnpListItemContentLabelBindingImpl extends SnpListItemContentLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toggle switch gets slot 4 by id so mapBindings can find it, though no expression
        // here ever writes to it.
        sViewsWithIds.put(R.id.toggle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    public SnpListItemContentLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five view slots: 0 root layout, 1 chip, 2 title, 3 divider view, 4
        // toggle switch.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SnpListItemContentLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            );
        // Once a bound view has been found and placed in bindings, its tag is reset to null.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x10 alone. Every mask tested in
                // executeBindings (0x11, 0x14, 0x18, 0x12, 0x10) includes 0x10, so one pass
                // refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a setter or invalidateAll has run since the last
            // executeBindings cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not use; a value of the wrong type fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.hideIcon == variableId) {
            setHideIcon((java.lang.Boolean) variable);
        }
        else if (BR.titleText == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (BR.hideDivider == variableId) {
            setHideDivider((java.lang.Boolean) variable);
        }
        else if (BR.shortText == variableId) {
            setShortText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHideIcon(@Nullable java.lang.Boolean HideIcon) {
        this.mHideIcon = HideIcon;
        synchronized(this) {
            // Only bit 0x1 is set here, so the next pass recomputes the chip's visibility and
            // leaves the other views alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hideIcon);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    @Override
    public void setHideDivider(@Nullable java.lang.Boolean HideDivider) {
        this.mHideDivider = HideDivider;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hideDivider);
        super.requestRebind();
    }
    @Override
    public void setShortText(@Nullable java.lang.String ShortText) {
        this.mShortText = ShortText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.shortText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields (its local field count is 0), so a field change
        // never forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit, and its value is bound on the next pass rather than
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hideIcon = mHideIcon;
        java.lang.String titleText = mTitleText;
        java.lang.Boolean hideDivider = mHideDivider;
        java.lang.String shortText = mShortText;
        int hideIconIconVISIBLEHideIconVISIBLE = 0;
        int hideDividerViewGONEViewVISIBLE = 0;

        // Runs when hideIcon changed or on a full invalidation. safeUnbox treats a null Boolean as
        // false, so a null hideIcon shows the chip; hideIcon = true gives GONE.
        if ((dirtyFlags & 0x11L) != 0) {

                // read hideIcon ? View.GONE : View.VISIBLE
                hideIconIconVISIBLEHideIconVISIBLE = ((ViewDataBinding.safeUnbox(hideIcon)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // read hideDivider ? View.GONE : View.VISIBLE
                hideDividerViewGONEViewVISIBLE = ((ViewDataBinding.safeUnbox(hideDivider)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The chip's text comes from shortText, not from titleText.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindings.setTextIfChanged(this.icon, shortText);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.icon.setVisibility(hideIconIconVISIBLEHideIconVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The divider view at slot 3 is hidden or shown by hideDivider, with null treated as
            // false.
            this.mboundView3.setVisibility(hideDividerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindings.setTextIfChanged(this.title, titleText);
        }
        // Only the full-invalidation bit matches this mask, so the title colour is set on the
        // first pass and after each invalidateAll, not on each title change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.title.setTextColor(ViewDataBinding.getColorFromResource(title, R.color.snp_colorTextTitlePrimary));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hideIcon
        flag 1 (0x2L): titleText
        flag 2 (0x4L): hideDivider
        flag 3 (0x8L): shortText
        flag 4 (0x10L): null
    flag mapping end*/
}
