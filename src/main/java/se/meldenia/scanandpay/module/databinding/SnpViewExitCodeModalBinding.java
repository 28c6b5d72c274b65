/*
 * Declares the typed binding for the exit-code modal: description text, receipt icon, a show text
 * view, and a listener variable whose setter is left to a subclass. The static inflate and bind
 * factories all resolve to the same layout resource.
 */
package se.meldenia.scanandpay.module.databinding;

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
import se.meldenia.scanandpay.ui.scan.components.ShowExitCodeClickListener;

public abstract class SnpViewExitCodeModalBinding extends ViewDataBinding {

    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView receiptIcon;
    @NonNull
    public final TextView show;
    /**
     * Read at click time by the implementation, so it may be null until set.
     */
    @Nullable
    protected ShowExitCodeClickListener mClickListener;

    /**
     * Views arrive already cast from the mapped bindings array of the subclass.
     */
    protected SnpViewExitCodeModalBinding(Object _bindingComponent,
        View _root, int _localFieldCount, TextView description, ImageView receiptIcon,
        TextView show) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.receiptIcon = receiptIcon;
        this.show = show;
    }

    @Nullable
    public ShowExitCodeClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setClickListener(@Nullable ShowExitCodeClickListener clickListener);

    @NonNull
    public static SnpViewExitCodeModalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpViewExitCodeModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpViewExitCodeModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // Inflates the layout and casts the binding; the cast fails if the layout resolves to
        // another binding type.
        return ((SnpViewExitCodeModalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_exit_code_modal, root, attachToParent, component));
    }

    @Deprecated
    @NonNull
    public static SnpViewExitCodeModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((SnpViewExitCodeModalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_exit_code_modal, null, false, component));
    }

    /**
     * For a view already inflated from this layout.
     */
    public static SnpViewExitCodeModalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpViewExitCodeModalBinding bind(@NonNull View view, @Nullable Object component) {
        return (SnpViewExitCodeModalBinding)bind(component, view, R.layout.snp_view_exit_code_modal);
    }
}
