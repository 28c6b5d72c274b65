/*
 * Holds the views of the sustainability bottom sheet layout, a drag handle image and a WebView,
 * and declares no bindable variables. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with snp_fragment_bottom_sheet_sustainability and cast
 * the result to this type.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

public abstract class SnpFragmentBottomSheetSustainabilityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final WebView webView;

  /**
   * Stores view references looked up by a subclass; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected SnpFragmentBottomSheetSustainabilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dragHandle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragHandle = dragHandle;
    this.webView = webView;
  }

  /**
   * With attachToRoot true the inflated views are added to root; root may be null.
   */
  @NonNull
  public static SnpFragmentBottomSheetSustainabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnpFragmentBottomSheetSustainabilityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static SnpFragmentBottomSheetSustainabilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetSustainabilityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SnpFragmentBottomSheetSustainabilityBinding>inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_sustainability, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetSustainabilityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SnpFragmentBottomSheetSustainabilityBinding>inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_sustainability, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetSustainabilityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed to bind selects this binding type.
    return (SnpFragmentBottomSheetSustainabilityBinding)bind(component, view, R.layout.snp_fragment_bottom_sheet_sustainability);
  }
}
