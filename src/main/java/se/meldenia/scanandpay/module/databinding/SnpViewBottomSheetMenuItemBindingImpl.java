/*
 * Implements the menu item binding by keeping a bitmask of which bindable variables changed. When
 * the data binding framework runs executeBindings, it recomputes colors, visibilities, drawables
 * and text only for the views whose bits are set. Setters store a value, set its bit under the
 * object lock, notify observers and request a rebind. invalidateAll sets bit 0x200, which every
 * view mask includes, so the first pass after construction refreshes all views. executeBindings
 * snapshots and clears the mask under the same lock, derives intermediate values, then writes them
 * to the views, unboxing null Booleans as false.
 */
package se.meldenia.scanandpay.module.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.ImageViewBindings;
import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.BindingAdaptersKt;

public class SnpViewBottomSheetMenuItemBindingImpl extends SnpViewBottomSheetMenuItemBinding  {

    /**
     * Both stay null because the layout has no included layouts and no extra views looked up by id
     * outside the binding map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts  sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Unnamed views sit at map indices 0, 2, 6 and 7. The root layout at 0 receives the click
     * listener. Index 2 and the ProgressBar at 6 share progressVisibility, and hideDivider shows
     * or hides index 7.
     */
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ProgressBar mboundView6;
    @NonNull
    private final View mboundView7;

    public SnpViewBottomSheetMenuItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy into an array of 8 views, indices 0 to 7, which the private
        // constructor casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SnpViewBottomSheetMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are tracked; the public views come
        // from indices 5 (endIcon), 1 (icon), 4 (subTitle) and 3 (title).
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the tag on each bound view once mapBindings has used it to find that view.
        this.endIcon.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set mDirtyFlags to all ones, replaces it with the
        // single 0x200 bit and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because every mask tested in
                // executeBindings contains 0x200.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x200 full-refresh bit, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a BR variable id to its typed setter. An unknown id sets nothing and returns
        // false, while a value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else if (BR.isRed == variableId) {
            setIsRed((Boolean) variable);
        }
        else if (BR.endIconDrawable == variableId) {
            setEndIconDrawable((Drawable) variable);
        }
        else if (BR.recoveryIsActive == variableId) {
            setRecoveryIsActive((Boolean) variable);
        }
        else if (BR.isChooseStore == variableId) {
            setIsChooseStore((Boolean) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.hideDivider == variableId) {
            setHideDivider((Boolean) variable);
        }
        else if (BR.subTitleText == variableId) {
            setSubTitleText((String) variable);
        }
        else if (BR.iconDrawable == variableId) {
            setIconDrawable((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter here follows one pattern: store the value, OR in its own bit under the lock
     * (0x1 for titleText up to 0x100 for iconDrawable), notify observers of the BR id, then
     * request a rebind. Repeated calls before the next pass just set the same bit again.
     */
    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    @Override
    public void setIsRed(@Nullable Boolean IsRed) {
        this.mIsRed = IsRed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isRed);
        super.requestRebind();
    }
    @Override
    public void setEndIconDrawable(@Nullable Drawable EndIconDrawable) {
        this.mEndIconDrawable = EndIconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.endIconDrawable);
        super.requestRebind();
    }
    @Override
    public void setRecoveryIsActive(@Nullable Boolean RecoveryIsActive) {
        this.mRecoveryIsActive = RecoveryIsActive;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.recoveryIsActive);
        super.requestRebind();
    }
    @Override
    public void setIsChooseStore(@Nullable Boolean IsChooseStore) {
        this.mIsChooseStore = IsChooseStore;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isChooseStore);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setHideDivider(@Nullable Boolean HideDivider) {
        this.mHideDivider = HideDivider;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.hideDivider);
        super.requestRebind();
    }
    @Override
    public void setSubTitleText(@Nullable String SubTitleText) {
        this.mSubTitleText = SubTitleText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.subTitleText);
        super.requestRebind();
    }
    @Override
    public void setIconDrawable(@Nullable Drawable IconDrawable) {
        this.mIconDrawable = IconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.iconDrawable);
        super.requestRebind();
    }

    /**
     * Returns false because the constructor registered zero local observable fields, so no field
     * change can call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so every view in this pass sees the same
        // values.
        java.lang.String titleText = mTitleText;
        java.lang.Boolean isRed = mIsRed;
        android.graphics.drawable.Drawable endIconDrawable = mEndIconDrawable;
        java.lang.Boolean recoveryIsActive = mRecoveryIsActive;
        java.lang.Boolean isChooseStore = mIsChooseStore;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean hideDivider = mHideDivider;
        java.lang.String subTitleText = mSubTitleText;
        android.graphics.drawable.Drawable iconDrawable = mIconDrawable;

        int iconColor = 0;
        int titleColor = 0;
        boolean hasEndIcon = false;
        boolean recoveryIsActiveBoolean = false;
        int hideDividerViewGONEDivider7 = 0;
        boolean hasSubTitleText = false;
        boolean showEndIcon = false;
        boolean subTitleTextLengthInt0 = false;
        int endIconViewVISIBLEEndIconViewGONE = 0;
        int subTitleTextEmptyViewVISIBLETextView5 = 0;
        boolean recoveryIsActiveAndIsChooseStore = false;
        int subTitleColor = 0;
        int iconViewVISIBLEIconViewGONE = 0;
        int progressVisibility = 0;

        // isRed drives both colors: null or false gives snp_colorPrimary for the icon and
        // snp_black for the title, and true gives snp_coopRed for both.
        if ((dirtyFlags & 0x202L) != 0) {
            boolean isRedBoolean = ViewDataBinding.safeUnbox(isRed);
            if((dirtyFlags & 0x202L) != 0) {
                dirtyFlags |= isRedBoolean ? 0x8000L : 0x4000L;
            }
            // isRed ? snp_coopRed : snp_colorPrimary
            iconColor = ViewDataBinding.getColorFromResource(icon, isRedBoolean ? R.color.snp_coopRed : R.color.snp_colorPrimary);
            if((dirtyFlags & 0x202L) != 0) {
                dirtyFlags |= isRedBoolean ? 0x80000000L : 0x40000000L;
            }
            // isRed ? snp_coopRed : snp_black
            titleColor = ViewDataBinding.getColorFromResource(title, isRedBoolean ? R.color.snp_coopRed : R.color.snp_black);
        }
        // Bit 0x80000 marks a present end drawable and gates the block that computes showEndIcon
        // from recoveryIsActive.
        if ((dirtyFlags & 0x20cL) != 0) {
            hasEndIcon = endIconDrawable != null;
            if((dirtyFlags & 0x20cL) != 0) {
                dirtyFlags |= hasEndIcon ? 0x80000L : 0x40000L;
            }
        }
        // Bit 0x20000000 marks recoveryIsActive as true and gates the later read of isChooseStore.
        if ((dirtyFlags & 0x218L) != 0) {
            recoveryIsActiveBoolean = ViewDataBinding.safeUnbox(recoveryIsActive);
            if((dirtyFlags & 0x218L) != 0) {
                dirtyFlags |= recoveryIsActiveBoolean ? 0x20000000L : 0x10000000L;
            }
        }
        if ((dirtyFlags & 0x240L) != 0) {
            boolean hideDividerBoolean = ViewDataBinding.safeUnbox(hideDivider);
            if((dirtyFlags & 0x240L) != 0) {
                dirtyFlags |= hideDividerBoolean ? 0x20000L : 0x10000L;
            }
            // hideDivider ? View.GONE : View.VISIBLE
            hideDividerViewGONEDivider7 = hideDividerBoolean ? View.GONE : View.VISIBLE;
        }
        // Bit 0x8000000 marks a non-null subtitle and gates the length test below, so length() is
        // never called on null.
        if ((dirtyFlags & 0x280L) != 0) {
            hasSubTitleText = subTitleText != null;
            if((dirtyFlags & 0x280L) != 0) {
                dirtyFlags |= hasSubTitleText ? 0x8000000L : 0x4000000L;
            }
        }
        // Reached only when the end drawable is present; showEndIcon is the negation of
        // recoveryIsActive, with null counting as false.
        if ((dirtyFlags & 0x80000L) != 0) {
            recoveryIsActiveBoolean = ViewDataBinding.safeUnbox(recoveryIsActive);
            if((dirtyFlags & 0x218L) != 0) {
                dirtyFlags |= recoveryIsActiveBoolean ? 0x20000000L : 0x10000000L;
            }
            showEndIcon = !recoveryIsActiveBoolean;
        }
        // subTitleText.length() > 0
        subTitleTextLengthInt0 = (dirtyFlags & 0x8000000L) != 0
                && (subTitleText != null ? subTitleText.length() : 0) > 0;

        // The result is endIconDrawable != null && !recoveryIsActive. A drawable with
        // recoveryIsActive null shows the end icon, while a null drawable hides it whatever
        // recoveryIsActive holds.
        if ((dirtyFlags & 0x20cL) != 0) {
            // endIconDrawable != null && !recoveryIsActive
            if (!hasEndIcon) {
                showEndIcon = false;
            }
            if((dirtyFlags & 0x20cL) != 0) {
                dirtyFlags |= showEndIcon ? 0x800L : 0x400L;
            }
            endIconViewVISIBLEEndIconViewGONE = showEndIcon ? View.VISIBLE : View.GONE;
        }
        // The subtitle is VISIBLE only when it is non-null and non-empty; both null and "" give
        // GONE.
        if ((dirtyFlags & 0x280L) != 0) {
            // subTitleText != null && subTitleText.length() > 0
            if (!hasSubTitleText) {
                subTitleTextLengthInt0 = false;
            }
            if((dirtyFlags & 0x280L) != 0) {
                dirtyFlags |= subTitleTextLengthInt0 ? 0x2000000L : 0x1000000L;
            }
            subTitleTextEmptyViewVISIBLETextView5 = subTitleTextLengthInt0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x20000000L) != 0) {
            recoveryIsActiveAndIsChooseStore = ViewDataBinding.safeUnbox(isChooseStore);
        }
        // The combined flag is true only when recoveryIsActive and isChooseStore are both true.
        // The subtitle then turns snp_disableLightGray, icon and title become INVISIBLE so they
        // keep their layout space, and both progress views show. Otherwise the subtitle uses
        // snp_colorTextPrimary, icon and title are VISIBLE, and the progress views are GONE.
        if ((dirtyFlags & 0x218L) != 0) {
            // safeUnbox(recoveryIsActive) && safeUnbox(isChooseStore)
            if (!recoveryIsActiveBoolean) {
                recoveryIsActiveAndIsChooseStore = false;
            }
            if((dirtyFlags & 0x218L) != 0) {
                if(recoveryIsActiveAndIsChooseStore) {
                        dirtyFlags |= 0x2000L | 0x200000L | 0x800000L;
                }
                else {
                        dirtyFlags |= 0x1000L | 0x100000L | 0x400000L;
                }
            }
            subTitleColor = ViewDataBinding.getColorFromResource(subTitle, recoveryIsActiveAndIsChooseStore ? R.color.snp_disableLightGray : R.color.snp_colorTextPrimary);
            iconViewVISIBLEIconViewGONE = recoveryIsActiveAndIsChooseStore ? View.INVISIBLE : View.VISIBLE;
            progressVisibility = recoveryIsActiveAndIsChooseStore ? View.VISIBLE : View.GONE;
        }

        // View writes are grouped by mask, so a view is touched only when an input it depends on
        // or the 0x200 full-refresh bit is set.
        if ((dirtyFlags & 0x204L) != 0) {
            ImageViewBindings.setDrawable(this.endIcon, endIconDrawable);
        }
        // Visibility depends on both endIconDrawable and recoveryIsActive (0x20c), while the
        // drawable itself depends only on endIconDrawable (0x204).
        if ((dirtyFlags & 0x20cL) != 0) {
            this.endIcon.setVisibility(endIconViewVISIBLEEndIconViewGONE);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            ImageViewBindings.setDrawable(this.icon, iconDrawable);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            this.icon.setVisibility(iconViewVISIBLEIconViewGONE);
            this.mboundView2.setVisibility(progressVisibility);
            this.mboundView6.setVisibility(progressVisibility);
            this.subTitle.setTextColor(subTitleColor);
            this.title.setVisibility(iconViewVISIBLEIconViewGONE);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            BindingAdaptersKt.setImageTint(this.icon, iconColor);
            this.title.setTextColor(titleColor);
        }
        // The listener goes on the root layout, so a tap anywhere on the item reaches it, and a
        // null listener clears the previous one.
        if ((dirtyFlags & 0x220L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.mboundView7.setVisibility(hideDividerViewGONEDivider7);
        }
        // Text and visibility update together because both derive from subTitleText alone.
        if ((dirtyFlags & 0x280L) != 0) {
            TextViewBindings.setTextIfChanged(this.subTitle, subTitleText);
            this.subTitle.setVisibility(subTitleTextEmptyViewVISIBLETextView5);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            TextViewBindings.setTextIfChanged(this.title, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleText
        flag 1 (0x2L): isRed
        flag 2 (0x4L): endIconDrawable
        flag 3 (0x8L): recoveryIsActive
        flag 4 (0x10L): isChooseStore
        flag 5 (0x20L): clickListener
        flag 6 (0x40L): hideDivider
        flag 7 (0x80L): subTitleText
        flag 8 (0x100L): iconDrawable
        flag 9 (0x200L): null
    flag mapping end*/
}
