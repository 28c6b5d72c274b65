/*
 * Declares typed handles for the views of the snp_fragment_guide layout, together with the static
 * inflate and bind entry points that produce them. Besides the views, a binding carries two
 * inputs, a GuideFragment controller and a GuideViewModel; each is set through an abstract setter
 * that a subclass implements and read back through a getter. The inflate overloads create a new
 * view tree, while bind wraps one already inflated from this layout. The overloads that take a
 * component are marked deprecated; the others pass DataBindingUtil's default component.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;

import se.meldenia.scanandpay.ui.guide.GuideFragment;
import se.meldenia.scanandpay.ui.guide.GuideViewModel;

/**
 * Every view field is final and set once in the constructor, so it points at the same view for the
 * whole life of the binding.
 */
public abstract class SnpFragmentGuideBinding extends ViewDataBinding {

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView eulaText;

  @NonNull
  public final TextView eulaTitle;

  @NonNull
  public final LottieAnimationView guideImageView;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final MaterialButton loginSsn;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Both inputs are protected so the implementing subclass can assign them; each stays null until
   * its setter runs, which is why the getters are nullable.
   */
  protected GuideFragment mController;

  protected GuideViewModel mViewModel;

  protected SnpFragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, Guideline endGuideline, TextView eulaText, TextView eulaTitle,
      LottieAnimationView guideImageView, PageIndicatorView indicator, MaterialButton loginBtn,
      MaterialButton loginSsn, ImageView logoImg, ConstraintLayout main, MaterialButton okBtn,
      Guideline startGuideline, Guideline topGuideline, ViewPager viewpager) {
    // _localFieldCount is chosen by the subclass and only forwarded here.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.eulaText = eulaText;
    this.eulaTitle = eulaTitle;
    this.guideImageView = guideImageView;
    this.indicator = indicator;
    this.loginBtn = loginBtn;
    this.loginSsn = loginSsn;
    this.logoImg = logoImg;
    this.main = main;
    this.okBtn = okBtn;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable GuideViewModel viewModel);

  @Nullable
  public GuideViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setController(@Nullable GuideFragment controller);

  @Nullable
  public GuideFragment getController() {
    return mController;
  }

  @NonNull
  public static SnpFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the new view to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((SnpFragmentGuideBinding)ViewDataBinding.inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_fragment_guide, root, attachToRoot, component));
  }

  @NonNull
  public static SnpFragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root view is detached and the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((SnpFragmentGuideBinding)ViewDataBinding.inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_fragment_guide, null, false, component));
  }

  public static SnpFragmentGuideBinding bind(@NonNull View view) {
    // The view must come from snp_fragment_guide, the layout id passed on in the overload below,
    // for the cast to this type to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (SnpFragmentGuideBinding)bind(component, view, se.meldenia.scanandpay.module.R.layout.snp_fragment_guide);
  }
}
