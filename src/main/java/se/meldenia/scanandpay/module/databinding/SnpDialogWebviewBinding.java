/*
 * Gives typed access to the single WebView that forms the webview dialog layout. The static
 * inflate and bind methods resolve R.layout.snp_dialog_webview through ViewDataBinding, which
 * creates the concrete subclass. There is no binding variable, so callers configure and load the
 * WebView themselves through dialogWebView.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public abstract class SnpDialogWebviewBinding extends ViewDataBinding {
  /**
   * The layout's root view itself; the subclass fills it from slot 0.
   */
  @NonNull
  public final WebView dialogWebView;

  protected SnpDialogWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView dialogWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogWebView = dialogWebView;
  }

  @NonNull
  public static SnpDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the WebView is added to root. The cast holds because the layout id
    // selects this binding class.
    return (SnpDialogWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_dialog_webview, root, attachToRoot, component);
  }

  @NonNull
  public static SnpDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the WebView.
    return (SnpDialogWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_dialog_webview, null, false, component);
  }

  public static SnpDialogWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpDialogWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root WebView of this layout for the cast to hold.
    return (SnpDialogWebviewBinding) ViewDataBinding.bind(component, view, R.layout.snp_dialog_webview);
  }
}
