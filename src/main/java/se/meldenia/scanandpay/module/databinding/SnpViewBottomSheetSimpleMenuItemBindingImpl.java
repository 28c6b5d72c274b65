/*
 * Binds title text, a trailing-icon drawable, a click listener and a hide-divider flag onto a row
 * with a title, a divider view and an end icon. The setters record dirty bits, and executeBindings
 * applies only the changed parts. The end icon's visibility is derived from whether a drawable is
 * present, so setting null both clears and hides it.
 */
package se.meldenia.scanandpay.module.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.ImageViewBindings;
import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;

public class SnpViewBottomSheetSimpleMenuItemBindingImpl extends SnpViewBottomSheetSimpleMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SnpViewBottomSheetSimpleMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Mapped indices: 0 root layout, 1 title, 2 divider view, 3 end icon, which the
        // constructor passes to the base class in its own order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SnpViewBottomSheetSimpleMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.endIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so with nothing set the end icon is GONE and the divider is
        // VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the invalidate-all bit 0x10, which every mask
                // below contains.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, and a value of the wrong type fails in its cast.
        boolean variableSet = true;
        if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else if (BR.endIconDrawable == variableId) {
            setEndIconDrawable((Drawable) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.hideDivider == variableId) {
            setHideDivider((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            // Bits: titleText 0x1, endIconDrawable 0x2, clickListener 0x4, hideDivider 0x8,
            // invalidate-all 0x10.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    public void setEndIconDrawable(@Nullable Drawable EndIconDrawable) {
        this.mEndIconDrawable = EndIconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.endIconDrawable);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setHideDivider(@Nullable Boolean HideDivider) {
        this.mHideDivider = HideDivider;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hideDivider);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under one lock keeps a set that arrives mid-pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = mTitleText;
        android.graphics.drawable.Drawable endIconDrawable = mEndIconDrawable;
        int endIconViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean hideDivider = mHideDivider;
        int viewViewGONEViewVISIBLE = 0;

        // 0x12 is the drawable bit 0x2 plus 0x10.
        if ((dirtyFlags & 0x12L) != 0) {
            // read endIconDrawable != null
            boolean endIconDrawableJavaLangObjectNull = false;

            endIconDrawableJavaLangObjectNull = (endIconDrawable) != (null);
            if ((dirtyFlags & 0x12L) != 0) {
                if (endIconDrawableJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // Example: a non-null drawable gives VISIBLE, a null drawable gives GONE, so no empty
            // space is kept for a missing icon.
            endIconViewVISIBLEViewGONE = endIconDrawableJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // 0x18 is the hideDivider bit 0x8 plus 0x10; safeUnbox treats null as false.
        if ((dirtyFlags & 0x18L) != 0) {
            boolean hideDividerJavaLangBooleanFalse = ViewDataBinding.safeUnbox(hideDivider);

            if ((dirtyFlags & 0x18L) != 0) {

                if (hideDividerJavaLangBooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // hideDivider true gives GONE; false or null gives VISIBLE.
            viewViewGONEViewVISIBLE = hideDividerJavaLangBooleanFalse ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Drawable and visibility are written in the same step, so the icon is never shown with
        // stale content.
        if ((dirtyFlags & 0x12L) != 0) {

            ImageViewBindings.setDrawable(this.endIcon, endIconDrawable);
            this.endIcon.setVisibility(endIconViewVISIBLEViewGONE);
        }
        // The listener goes on the whole row.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
        // 0x11 is the title bit plus 0x10.
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindings.setTextIfChanged(this.title, titleText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.view.setVisibility(viewViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
