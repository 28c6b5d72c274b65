/*
 * Exposes the guide-page layout as a typed binding whose only public view is the page text, plus
 * the static entry points that create it. The inflate and bind overloads without a component
 * argument fill in the library's default binding component and forward to the deprecated
 * overloads, which pass the guide-page layout resource to ViewDataBinding. The concrete subclass
 * supplies the binding behaviour.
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

import se.meldenia.scanandpay.module.R;

@SuppressWarnings("unchecked")
public abstract class SnpViewGuidePageBinding extends ViewDataBinding {

  @NonNull
  public final TextView guidePageText;

  /**
   * Receives the TextView from the subclass constructor, which found it in the inflated tree; the
   * local field count is passed straight to ViewDataBinding.
   */
  protected SnpViewGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView guidePageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidePageText = guidePageText;
  }

  @NonNull
  public static SnpViewGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not use the deprecated overload that
    // takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpViewGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_guide_page, root, attachToRoot, component);
  }

  @NonNull
  public static SnpViewGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpViewGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // add it to a view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_guide_page, null, false, component);
  }

  public static SnpViewGuidePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpViewGuidePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree instead of inflating one, keyed by the same layout resource the
    // inflate methods use.
    return (SnpViewGuidePageBinding)bind(component, view, R.layout.snp_view_guide_page);
  }
}
