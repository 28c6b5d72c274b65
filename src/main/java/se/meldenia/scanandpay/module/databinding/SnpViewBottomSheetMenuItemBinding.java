/*
 * Declares the typed binding for the bottom-sheet menu item layout: four view references (end
 * icon, icon, subtitle, title) and nine bindable variables that drive them. Callers get an
 * instance through inflate or bind, which pass the layout id snp_view_bottom_sheet_menu_item to
 * ViewDataBinding. Callers then push values through the abstract setters, and the concrete
 * subclass stores each value, marks it dirty and rebinds the views. The getters only read back the
 * protected fields those setters wrote, so they return null until a setter has run.
 */
package se.meldenia.scanandpay.module.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public abstract class SnpViewBottomSheetMenuItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected Drawable mEndIconDrawable;

    /**
     * The implementation unboxes this and the other Boolean variables with safeUnbox, so a null
     * value behaves exactly like false.
     */
    @Bindable
    protected Boolean mHideDivider;

    @Bindable
    protected Boolean mIsChooseStore;

    @Bindable
    protected Boolean mIsRed;

    @Bindable
    protected Boolean mRecoveryIsActive;

    @Bindable
    protected String mSubTitleText;

    @Bindable
    protected String mTitleText;

    @Bindable
    protected Drawable mIconDrawable;

    /**
     * Receives views already located in the inflated hierarchy; the view fields are final and set
     * once here, while every variable field starts null.
     */
    protected SnpViewBottomSheetMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView endIcon, ImageView icon, TextView subTitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endIcon = endIcon;
        this.icon = icon;
        this.subTitle = subTitle;
        this.title = title;
    }

    /**
     * Each abstract setter is implemented to store the value, set its dirty bit and request a
     * rebind; views change later, when the bindings execute, not inside the setter.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setEndIconDrawable(@Nullable Drawable endIconDrawable);

    @Nullable
    public Drawable getEndIconDrawable() {
        return mEndIconDrawable;
    }

    public abstract void setHideDivider(@Nullable Boolean hideDivider);

    @Nullable
    public Boolean getHideDivider() {
        return mHideDivider;
    }

    public abstract void setIsChooseStore(@Nullable Boolean isChooseStore);

    @Nullable
    public Boolean getIsChooseStore() {
        return mIsChooseStore;
    }

    public abstract void setIsRed(@Nullable Boolean isRed);

    @Nullable
    public Boolean getIsRed() {
        return mIsRed;
    }

    public abstract void setRecoveryIsActive(@Nullable Boolean recoveryIsActive);

    @Nullable
    public Boolean getRecoveryIsActive() {
        return mRecoveryIsActive;
    }

    public abstract void setSubTitleText(@Nullable String subTitleText);

    @Nullable
    public String getSubTitleText() {
        return mSubTitleText;
    }

    public abstract void setTitleText(@Nullable String titleText);

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    public abstract void setIconDrawable(@Nullable Drawable iconDrawable);

    @Nullable
    public Drawable getIconDrawable() {
        return mIconDrawable;
    }

    /**
     * Inflates with the process-wide default binding component; attachToRoot follows the
     * LayoutInflater rule, so true adds the new root view to root.
     */
    public static SnpViewBottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that lets the caller pass an explicit binding component, which may be null.
     */
    @Deprecated
    public static SnpViewBottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_bottom_sheet_menu_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new root is not attached to any ViewGroup and the caller
     * must add it.
     */
    public static SnpViewBottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpViewBottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_bottom_sheet_menu_item, null, false, component);
    }

    /**
     * Wraps an existing view that was inflated from snp_view_bottom_sheet_menu_item, since the
     * overload below casts the result for that layout.
     */
    public static SnpViewBottomSheetMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpViewBottomSheetMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SnpViewBottomSheetMenuItemBinding) ViewDataBinding.bind(component, view, R.layout.snp_view_bottom_sheet_menu_item);
    }
}
