/*
 * Declares the typed binding for the popup variant of the bottom-sheet menu item. It has two view
 * references (icon and title) and five bindable variables for click handling, divider, red
 * styling, title text and icon. inflate and bind pass the layout id
 * snp_view_bottom_sheet_menu_popup_item to ViewDataBinding, and a concrete subclass supplies the
 * setters. The getters only return the protected fields, which stay null until a setter writes
 * them.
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

public abstract class SnpViewBottomSheetMenuPopupItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected Boolean mHideDivider;

    @Bindable
    protected Boolean mIsRed;

    @Bindable
    protected String mTitleText;

    @Bindable
    protected Drawable mIconDrawable;

    /**
     * The view fields are final and assigned once from the views the subclass located, while every
     * variable field starts null.
     */
    protected SnpViewBottomSheetMenuPopupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    /**
     * The setters are abstract, so the subclass decides how icon and title are rebound when a
     * value changes.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setHideDivider(@Nullable Boolean hideDivider);

    @Nullable
    public Boolean getHideDivider() {
        return mHideDivider;
    }

    public abstract void setIsRed(@Nullable Boolean isRed);

    @Nullable
    public Boolean getIsRed() {
        return mIsRed;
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
     * Uses the default binding component; with attachToRoot true, the inflated root is added to
     * root.
     */
    public static SnpViewBottomSheetMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpViewBottomSheetMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_bottom_sheet_menu_popup_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, for callers that add the view to a container
     * themselves.
     */
    public static SnpViewBottomSheetMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpViewBottomSheetMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_bottom_sheet_menu_popup_item,
                null, false, component);
    }

    public static SnpViewBottomSheetMenuPopupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of ViewDataBinding.bind, so the view must have been inflated from the popup
     * item layout.
     */
    @Deprecated
    public static SnpViewBottomSheetMenuPopupItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SnpViewBottomSheetMenuPopupItemBinding)ViewDataBinding.bind(component, view, R.layout.snp_view_bottom_sheet_menu_popup_item);
    }
}
