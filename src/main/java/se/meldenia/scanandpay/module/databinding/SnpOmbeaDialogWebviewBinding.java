/*
 * Gives typed access to the close button and the web view of the survey dialog layout, and holds
 * the OmbeaSurveyDialogFragment that the layout declares as its controller. Its static bind and
 * inflate overloads all end in the base-class bind or inflateInternal, called with this layout's
 * resource id and a binding component. Calls without a component pass DataBindingUtil's default
 * component.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.completed.components.OmbeaSurveyDialogFragment;

public abstract class SnpOmbeaDialogWebviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton dialogClose;
    /**
     * Set only through the abstract setController, which the subclass implements; getController
     * returns it and may return null.
     */
    @Bindable
    protected OmbeaSurveyDialogFragment mController;
    @NonNull
    public final WebView webView;

    /**
     * The subclass passes views it has already found by id, so these final fields are set once and
     * never change.
     */
    protected SnpOmbeaDialogWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton dialogClose, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogClose = dialogClose;
        this.webView = webView;
    }

    /**
     * Binds an existing view tree that was inflated from this layout, using the default binding
     * component.
     */
    public static SnpOmbeaDialogWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnpOmbeaDialogWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public OmbeaSurveyDialogFragment getController() {
        return this.mController;
    }

    @Deprecated
    public static SnpOmbeaDialogWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the base class choosing the binding class from the layout id, so the
        // view passed in must come from snp_ombea_dialog_webview.
        return (SnpOmbeaDialogWebviewBinding) bind(component, view, R.layout.snp_ombea_dialog_webview);
    }

    @NonNull
    public static SnpOmbeaDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnpOmbeaDialogWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is not null, the inflated tree is added to root as
        // part of this call.
        return (SnpOmbeaDialogWebviewBinding) inflateInternal(inflater, R.layout.snp_ombea_dialog_webview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SnpOmbeaDialogWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SnpOmbeaDialogWebviewBinding) inflateInternal(inflater, R.layout.snp_ombea_dialog_webview, null, false, component);
    }

    public abstract void setController(@Nullable OmbeaSurveyDialogFragment fragment);
}
