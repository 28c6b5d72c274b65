/*
 * Declares the base binding for the simple bottom-sheet menu item: three view references, four
 * variable fields with getters, and abstract setters that a subclass implements to schedule
 * rebinds. The static inflate and bind factories all resolve to the same layout resource, so
 * callers get a typed binding either from a fresh inflation or from an already inflated view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public abstract class SnpViewBottomSheetSimpleMenuItemBinding extends ViewDataBinding {

    /**
     * Trailing icon; the implementation shows it only when a drawable is set.
     */
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final TextView title;
    /**
     * Divider view; its visibility follows hideDivider.
     */
    @NonNull
    public final View view;
    /**
     * Written only by the subclass setters; each getter returns the last value set, or null before
     * any set.
     */
    @Nullable
    protected String mTitleText;
    @Nullable
    protected Drawable mEndIconDrawable;
    @Nullable
    protected View.OnClickListener mClickListener;
    @Nullable
    protected Boolean mHideDivider;

    /**
     * The view arguments arrive already cast from the subclass's mapped bindings array, in the
     * order endIcon, title, view.
     */
    protected SnpViewBottomSheetSimpleMenuItemBinding(Object _bindingComponent,
        View _root, int _localFieldCount, ImageView endIcon, TextView title, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endIcon = endIcon;
        this.title = title;
        this.view = view;
    }

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }
    public abstract void setTitleText(@Nullable String titleText);

    @Nullable
    public Drawable getEndIconDrawable() {
        return mEndIconDrawable;
    }
    public abstract void setEndIconDrawable(@Nullable Drawable endIconDrawable);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public Boolean getHideDivider() {
        return mHideDivider;
    }
    public abstract void setHideDivider(@Nullable Boolean hideDivider);

    @NonNull
    public static SnpViewBottomSheetSimpleMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpViewBottomSheetSimpleMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpViewBottomSheetSimpleMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; the cast fails if that
        // layout resolves to a different binding type.
        return ((SnpViewBottomSheetSimpleMenuItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_bottom_sheet_simple_menu_item, root, attachToParent, component));
    }

    @Deprecated
    @NonNull
    public static SnpViewBottomSheetSimpleMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((SnpViewBottomSheetSimpleMenuItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_bottom_sheet_simple_menu_item, null, false, component));
    }

    /**
     * For a view already inflated from this layout, for example by another inflater, without
     * inflating again.
     */
    public static SnpViewBottomSheetSimpleMenuItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpViewBottomSheetSimpleMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SnpViewBottomSheetSimpleMenuItemBinding)bind(component, view, R.layout.snp_view_bottom_sheet_simple_menu_item);
    }
}
