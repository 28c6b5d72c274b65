/*
 * Declares the binding for the snp_list_item_content_label layout: a Chip icon, a title TextView
 * and a SwitchMaterial toggle. It also holds four bound variables: two Boolean flags and two
 * strings. Each getter returns the last value stored in its protected field. The setters are
 * abstract, so a subclass stores the value and updates the views. The static inflate and bind
 * methods without a component pass DataBindingUtil's default component to deprecated overloads
 * keyed by the layout id.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;

import se.meldenia.scanandpay.module.R;

public abstract class SnpListItemContentLabelBinding extends ViewDataBinding {

    /**
     * The view references are final and set once by the constructor.
     */
    public final Chip icon;
    public final TextView title;
    public final SwitchMaterial toggle;

    /**
     * Boxed Booleans, so each flag can be null as well as true or false; all four fields stay null
     * until their setter runs.
     */
    protected Boolean mHideDivider;
    protected Boolean mHideIcon;
    protected String mShortText;
    protected String mTitleText;

    /**
     * Subclasses pass the three views in this order: icon, title, toggle.
     */
    protected SnpListItemContentLabelBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Chip icon, TextView title, SwitchMaterial toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.toggle = toggle;
    }

    /**
     * Accepts null; the subclass decides what a null flag means for the views.
     */
    public abstract void setHideDivider(@Nullable Boolean hideDivider);

    @Nullable
    public Boolean getHideDivider() {
        return mHideDivider;
    }

    public abstract void setHideIcon(@Nullable Boolean hideIcon);

    @Nullable
    public Boolean getHideIcon() {
        return mHideIcon;
    }

    /**
     * The getter returns whatever string was last set, or null before the first call.
     */
    public abstract void setShortText(@Nullable String shortText);

    @Nullable
    public String getShortText() {
        return mShortText;
    }

    public abstract void setTitleText(@Nullable String titleText);

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    @NonNull
    public static SnpListItemContentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpListItemContentLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpListItemContentLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpListItemContentLabelBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false for attachToRoot.
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_content_label, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SnpListItemContentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_content_label, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SnpListItemContentLabelBinding bind(@NonNull View view, Object bindingComponent) {
        // The result is cast to this binding type for the snp_list_item_content_label layout.
        return (SnpListItemContentLabelBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.snp_list_item_content_label);
    }
}
