/*
 * Declares typed handles for the views of the snp_fragment_content_labels layout, plus the static
 * ways to obtain them. The inflate overloads build a new view tree, bind wraps an existing one,
 * and each casts ViewDataBinding's result to this type. Eight fields hold nested list-item
 * bindings, one per label row; the rest are plain views. A ContentLabelsFragment controller is
 * attached through setController, whose body a subclass supplies, and getController reads the
 * stored value back.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.ui.menu.contentlabels.ContentLabelsFragment;

/**
 * Concrete subclasses must implement setController; each field is final and assigned once in the
 * constructor, so it keeps pointing at the same view for the life of the binding.
 */
public abstract class SnpFragmentContentLabelsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout contentLabelsLayout;

  @NonNull
  public final SnpListItemContentLabelBinding eggItem;

  @NonNull
  public final SnpListItemContentLabelBinding fishItem;

  @NonNull
  public final SnpListItemContentLabelBinding glutenItem;

  @NonNull
  public final Guideline guidelineCenterV;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final LinearLayout menuOptionsFirstContainer;

  @NonNull
  public final SnpListItemContentLabelBinding milkItem;

  @NonNull
  public final SnpListItemContentLabelBinding peanutsItem;

  @NonNull
  public final SnpListItemContentLabelBinding soyItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SnpListItemContentLabelBinding tracesOf;

  @NonNull
  public final SnpListItemContentLabelBinding treeNutsItem;

  /**
   * Protected so the implementing subclass can store the controller in setController; it stays
   * null until that call, which is why getController is nullable.
   */
  protected ContentLabelsFragment mController;

  protected SnpFragmentContentLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLabelsLayout, SnpListItemContentLabelBinding eggItem,
      SnpListItemContentLabelBinding fishItem, SnpListItemContentLabelBinding glutenItem,
      Guideline guidelineCenterV, Guideline guidelineEnd, Guideline guidelineStart,
      Guideline guidelineTop, LinearLayout menuOptionsFirstContainer,
      SnpListItemContentLabelBinding milkItem, SnpListItemContentLabelBinding peanutsItem,
      SnpListItemContentLabelBinding soyItem, Toolbar toolbar, SnpListItemContentLabelBinding tracesOf,
      SnpListItemContentLabelBinding treeNutsItem) {
    // _localFieldCount tells the base class how many observed fields to track; the implementing
    // subclass passes 8, one per nested list-item binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLabelsLayout = contentLabelsLayout;
    this.eggItem = eggItem;
    this.fishItem = fishItem;
    this.glutenItem = glutenItem;
    this.guidelineCenterV = guidelineCenterV;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.menuOptionsFirstContainer = menuOptionsFirstContainer;
    this.milkItem = milkItem;
    this.peanutsItem = peanutsItem;
    this.soyItem = soyItem;
    this.toolbar = toolbar;
    this.tracesOf = tracesOf;
    this.treeNutsItem = treeNutsItem;
  }

  public abstract void setController(@Nullable ContentLabelsFragment controller);

  @Nullable
  public ContentLabelsFragment getController() {
    return mController;
  }

  @NonNull
  public static SnpFragmentContentLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true and a non-null root,
    // LayoutInflater adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentContentLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal is handed this layout's id, so the binding it builds
    // belongs to snp_fragment_content_labels.
    return ((SnpFragmentContentLabelsBinding)ViewDataBinding.inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_fragment_content_labels, root, attachToRoot, component));
  }

  @NonNull
  public static SnpFragmentContentLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentContentLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((SnpFragmentContentLabelsBinding)ViewDataBinding.inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_fragment_content_labels, null, false, component));
  }

  public static SnpFragmentContentLabelsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentContentLabelsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SnpFragmentContentLabelsBinding)bind(component, view, se.meldenia.scanandpay.module.R.layout.snp_fragment_content_labels);
  }
}
