/*
 * Gives typed access to the sustainability guide dialog's close button, header, page indicator and
 * pager, plus a slot for the SustainabilityGuideDialogFragment that handles the close click. The
 * static inflate and bind methods resolve R.layout.snp_dialog_sustainability_guide through
 * ViewDataBinding. ViewDataBinding creates the concrete subclass, which passes the views into the
 * protected constructor. After inflation, callers set the controller, which the subclass stores in
 * mController.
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

import com.rd.PageIndicatorView;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.common.WrapContentHeightViewPager;
import se.meldenia.scanandpay.ui.guide.sustainability.SustainabilityGuideDialogFragment;

public abstract class SnpDialogSustainabilityGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guideCloseButton;

  @NonNull
  public final TextView guideHeader;

  @NonNull
  public final PageIndicatorView guidePageIndicator;

  @NonNull
  public final WrapContentHeightViewPager guideViewPager;

  /**
   * Null until setController runs; while it is null, a close click does nothing.
   */
  protected SustainabilityGuideDialogFragment mController;

  protected SnpDialogSustainabilityGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView guideCloseButton, TextView guideHeader,
      PageIndicatorView guidePageIndicator, WrapContentHeightViewPager guideViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideCloseButton = guideCloseButton;
    this.guideHeader = guideHeader;
    this.guidePageIndicator = guidePageIndicator;
    this.guideViewPager = guideViewPager;
  }

  /**
   * Implementations store the fragment, mark it dirty and request a rebind; getController returns
   * the last value set.
   */
  public abstract void setController(@Nullable SustainabilityGuideDialogFragment controller);

  @Nullable
  public SustainabilityGuideDialogFragment getController() {
    return mController;
  }

  @NonNull
  public static SnpDialogSustainabilityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogSustainabilityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. The cast holds because the
    // layout id selects this binding class.
    return (SnpDialogSustainabilityGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_dialog_sustainability_guide, root, attachToRoot, component);
  }

  @NonNull
  public static SnpDialogSustainabilityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogSustainabilityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the view itself.
    return (SnpDialogSustainabilityGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_dialog_sustainability_guide, null, false, component);
  }

  public static SnpDialogSustainabilityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpDialogSustainabilityGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to succeed.
    return (SnpDialogSustainabilityGuideBinding) ViewDataBinding.bind(component, view, R.layout.snp_dialog_sustainability_guide);
  }
}
