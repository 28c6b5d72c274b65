/*
 * Binds five variables (title text, red flag, icon drawable, click listener and hide-divider flag)
 * onto a row made of a constraint-layout root, an icon, a title and a divider view. Each setter
 * stores its value, ORs its own bit into mDirtyFlags, notifies observers and asks for a rebind.
 * executeBindings takes and clears the pending bits under a lock, then touches only the views
 * whose bit, or the invalidate-all bit 0x20, is set. The red flag picks the colour for both the
 * icon tint and the title text, and the hide-divider flag sets the visibility of the view at
 * bindings[3].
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
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.BindingAdaptersKt;

public class SnpViewBottomSheetMenuPopupItemBindingImpl extends SnpViewBottomSheetMenuPopupItemBinding {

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
    @NonNull
    private final android.view.View mboundView3;

    public SnpViewBottomSheetMenuPopupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views of the layout into an array: 0 is the root, 1 the
        // icon, 2 the title and 3 the divider view. No included layouts and no extra id-only views
        // are looked up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SnpViewBottomSheetMenuPopupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can simply
        // return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that data binding used to find each view during mapBindings, so the
        // views no longer carry them.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so every view gets written even before any variable is set;
        // null variables then give the default colours and a visible divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending per-variable bits are replaced by 0x20, and
                // every mask tested in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else if (BR.isRed == variableId) {
            setIsRed((Boolean) variable);
        }
        else if (BR.iconDrawable == variableId) {
            setIconDrawable((Drawable) variable);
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
            // Bit map used throughout: titleText 0x1, isRed 0x2, iconDrawable 0x4, clickListener
            // 0x8, hideDivider 0x10, invalidate-all 0x20.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    public void setIsRed(@Nullable Boolean IsRed) {
        this.mIsRed = IsRed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isRed);
        super.requestRebind();
    }
    public void setIconDrawable(@Nullable Drawable IconDrawable) {
        this.mIconDrawable = IconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.iconDrawable);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setHideDivider(@Nullable Boolean HideDivider) {
        this.mHideDivider = HideDivider;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        // Taking and zeroing the flags inside one lock means a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = mTitleText;
        java.lang.Boolean isRed = mIsRed;
        android.graphics.drawable.Drawable iconDrawable = mIconDrawable;
        int iconBoundViewAttrIntColorRed = 0;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean hideDivider = mHideDivider;
        int titleBoundViewAttrIntColorRed = 0;
        int titleViewVISIBLEViewGONE = 0;

        // 0x22 is the isRed bit 0x2 plus the invalidate-all bit 0x20. safeUnbox turns a null isRed
        // into false.
        if ((dirtyFlags & 0x22L) != 0) {
            // read isRed
            boolean isRedJavaLangBooleanFalse = ViewDataBinding.safeUnbox(isRed);
            if ((dirtyFlags & 0x22L) != 0) {
                if (isRedJavaLangBooleanFalse) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // Example: isRed true gives the red colour resource to both icon and title; false or
            // null gives the primary colour to the icon and black to the title.
            iconBoundViewAttrIntColorRed = ViewDataBinding.getColorFromResource(this.icon, isRedJavaLangBooleanFalse ? R.color.snp_coopRed : R.color.snp_colorPrimary);
            if ((dirtyFlags & 0x22L) != 0) {
                if (isRedJavaLangBooleanFalse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            titleBoundViewAttrIntColorRed = ViewDataBinding.getColorFromResource(this.title, isRedJavaLangBooleanFalse ? R.color.snp_coopRed : R.color.snp_black);
        }

        // 0x30 is the hideDivider bit 0x10 plus 0x20.
        if ((dirtyFlags & 0x30L) != 0) {
            boolean hideDividerJavaLangBooleanFalse = ViewDataBinding.safeUnbox(hideDivider);

            if ((dirtyFlags & 0x30L) != 0) {

                if (hideDividerJavaLangBooleanFalse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // 0 is View.VISIBLE, so hideDivider true hides the divider with GONE, and false or
            // null shows it.
            titleViewVISIBLEViewGONE = hideDividerJavaLangBooleanFalse ? android.view.View.GONE : 0;
        }
        // Runs only when the drawable changed (0x4) or on a full pass (0x20).
        if ((dirtyFlags & 0x24L) != 0) {
            ImageViewBindings.setDrawable(this.icon, iconDrawable);
        }
        // Tint and text colour are written together, since both come from the same isRed value.
        if ((dirtyFlags & 0x22L) != 0) {

            BindingAdaptersKt.setImageTint(this.icon, iconBoundViewAttrIntColorRed);
            this.title.setTextColor(titleBoundViewAttrIntColorRed);
        }
        // The listener goes on the whole row (the root), not on the icon or the title.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView3.setVisibility(titleViewVISIBLEViewGONE);
        }
        // 0x21 is the title bit 0x1 plus 0x20.
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindings.setTextIfChanged(this.title, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
