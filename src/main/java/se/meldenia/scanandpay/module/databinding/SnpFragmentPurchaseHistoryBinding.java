/*
 * Holds typed references to the views of the purchase-history layout, plus two bindable variables:
 * a PurchasesViewModel and a PurchasesFragment controller. Every static inflate and bind factory
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.snp_fragment_purchase_history.
 * The concrete subclass receives the views it has located through the protected constructor and
 * implements the two abstract setters. Callers set the variables after creating the binding. Each
 * getter returns whatever that setter last stored, which is null until it is called.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.purchase.PurchasesFragment;
import se.meldenia.scanandpay.ui.purchase.PurchasesViewModel;

public abstract class SnpFragmentPurchaseHistoryBinding extends ViewDataBinding {

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final Guideline guidelineBegin;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final Guideline guidelineEnd;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final RecyclerView purchases;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final Toolbar toolbar2;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel; stays null until a
   * view model is supplied.
   */
  @Bindable
  protected PurchasesViewModel mViewModel;

  /**
   * Written only by the subclass's setController; stays null until set, and getController then
   * returns null.
   */
  @Bindable
  protected PurchasesFragment mController;

  /**
   * Each view argument is stored unchanged in its final field, so a subclass must pass views
   * already found in the inflated hierarchy. _localFieldCount tells the superclass how many
   * observable fields the binding tracks.
   */
  protected SnpFragmentPurchaseHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, Guideline guidelineBegin,
      Guideline guidelineEnd, ProgressBar progressBar, RecyclerView purchases, TextView subtitle,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.progressBar = progressBar;
    this.purchases = purchases;
    this.subtitle = subtitle;
    this.swipeRefresh = swipeRefresh;
    this.toolbar2 = toolbar2;
  }

  public abstract void setViewModel(@Nullable PurchasesViewModel viewModel);

  @Nullable
  public PurchasesViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setController(@Nullable PurchasesFragment controller);

  @Nullable
  public PurchasesFragment getController() {
    return mController;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated hierarchy is added
   * to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static SnpFragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the fixed layout id to inflateInternal, so the returned binding always matches this
   * layout whatever component is given.
   */
  @Deprecated
  @NonNull
  public static SnpFragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnpFragmentPurchaseHistoryBinding>inflateInternal(inflater, R.layout.snp_fragment_purchase_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static SnpFragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnpFragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot mean the layout's root keeps no parent-derived layout
    // parameters.
    return ViewDataBinding.<SnpFragmentPurchaseHistoryBinding>inflateInternal(inflater, R.layout.snp_fragment_purchase_history, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component instead of inflating a new
   * hierarchy.
   */
  public static SnpFragmentPurchaseHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentPurchaseHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from snp_fragment_purchase_history; a view from
    // another layout yields another binding type.
    return (SnpFragmentPurchaseHistoryBinding)bind(component, view, R.layout.snp_fragment_purchase_history);
  }
}
