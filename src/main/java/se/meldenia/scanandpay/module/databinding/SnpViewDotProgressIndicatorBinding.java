/*
 * Declares the typed binding for the dot progress indicator layout, exposing its three circle
 * image views. The layout has no variables, so the class only holds view references and offers
 * static inflate and bind factories that all resolve to the same layout resource.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public abstract class SnpViewDotProgressIndicatorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView endCircle;
    @NonNull
    public final ImageView middleCircle;
    @NonNull
    public final ImageView startCircle;
    /**
     * The arguments are end, middle and start circle, the reverse of their mapped index order (2,
     * 1, 0).
     */
    protected SnpViewDotProgressIndicatorBinding(Object _bindingComponent,
        View _root, int _localFieldCount, ImageView endCircle, ImageView middleCircle,
        ImageView startCircle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endCircle = endCircle;
        this.middleCircle = middleCircle;
        this.startCircle = startCircle;
    }

    @NonNull
    public static SnpViewDotProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpViewDotProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // With attachToParent true, the inflated view is added to root.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpViewDotProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // Inflates the layout and casts its binding; the cast fails if the layout resolves to
        // another binding type.
        return ((SnpViewDotProgressIndicatorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_dot_progress_indicator, root, attachToParent, component));
    }

    @Deprecated
    @NonNull
    public static SnpViewDotProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((SnpViewDotProgressIndicatorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_dot_progress_indicator, null, false, component));
    }

    /**
     * Binds to an already inflated view of this layout, using the default component.
     */
    public static SnpViewDotProgressIndicatorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SnpViewDotProgressIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
        return (SnpViewDotProgressIndicatorBinding)bind(component, view, R.layout.snp_view_dot_progress_indicator);
    }
}
