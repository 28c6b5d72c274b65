/*
 * Holds the typed views of the location-rationale dialog, two click-listener variables (allow and
 * dismiss) and factories for the layout snp_dialog_location_rationale. The concrete subclass
 * implements the two setters. Each setter stores into mAllow or mDismiss and schedules a rebind
 * that puts the listener on the views. The getters here return whatever was last stored. The short
 * inflate and bind overloads use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take the component.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;

public abstract class SnpDialogLocationRationaleBinding extends ViewDataBinding {
    /**
     * The subclass fills this with slot 0 of its bindings array, the layout root.
     */
    @NonNull
    public final ConstraintLayout cartBackground;
    @NonNull
    public final MaterialButton locationRationaleAllow;
    @NonNull
    public final MaterialButton locationRationaleDismiss;
    @NonNull
    public final TextView locationRationaleMessage;
    @NonNull
    public final TextView locationRationaleTitle;
    /**
     * Both start null; when a binding pass applies a null listener, the view's click listener is
     * cleared.
     */
    protected View.OnClickListener mAllow;
    protected View.OnClickListener mDismiss;
    protected SnpDialogLocationRationaleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout cartBackground,
        MaterialButton locationRationaleAllow, MaterialButton locationRationaleDismiss,
        TextView locationRationaleMessage, TextView locationRationaleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartBackground = cartBackground;
        this.locationRationaleAllow = locationRationaleAllow;
        this.locationRationaleDismiss = locationRationaleDismiss;
        this.locationRationaleMessage = locationRationaleMessage;
        this.locationRationaleTitle = locationRationaleTitle;
    }
    /**
     * The subclass's version stores the value and requests a rebind rather than touching the views
     * at once.
     */
    public abstract void setAllow(@Nullable View.OnClickListener allow);

    @Nullable
    public View.OnClickListener getAllow() {
        return mAllow;
    }

    public abstract void setDismiss(@Nullable View.OnClickListener dismiss);

    @Nullable
    public View.OnClickListener getDismiss() {
        return mDismiss;
    }

    @NonNull
    public static SnpDialogLocationRationaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and the view is added to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpDialogLocationRationaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpDialogLocationRationaleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpDialogLocationRationaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
        return ViewDataBinding.<SnpDialogLocationRationaleBinding>inflateInternal(inflater, R.layout.snp_dialog_location_rationale, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SnpDialogLocationRationaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned view is detached.
        return ViewDataBinding.<SnpDialogLocationRationaleBinding>inflateInternal(inflater, R.layout.snp_dialog_location_rationale, null, false, component);
    }

    @Deprecated
    public static SnpDialogLocationRationaleBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base lookup for this layout id is cast to this type.
        return (SnpDialogLocationRationaleBinding)bind(component, view, R.layout.snp_dialog_location_rationale);
    }
}
