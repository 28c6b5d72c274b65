/*
 * Binds the store search bottom sheet layout to twelve view references and two bindable variables,
 * a StoreSearchSheetFragment controller and a ChooseStoreViewModel. The inflate and bind overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or bind with snp_fragment_bottom_sheet_search_store
 * and cast to this type. The subclass SnpFragmentBottomSheetSearchStoreBindingImpl supplies the
 * views and implements both setters. It also turns view model LiveData into view visibility.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel;
import se.meldenia.scanandpay.ui.scan.choosestore.StoreSearchSheetFragment;

public abstract class SnpFragmentBottomSheetSearchStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final View gradient;

  @NonNull
  public final Guideline guidelineSearchStoreEnd;

  @NonNull
  public final Guideline guidelineSearchStoreStart;

  /**
   * In the subclass this is slot 0 of the bindings array, the layout's root.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final View outsideEditText;

  @NonNull
  public final View searchStoreBg;

  /**
   * The subclass shows this only while searchIsExpanded is true and routes its clicks to
   * onCancelSearchClicked.
   */
  @NonNull
  public final TextView searchStoreCancel;

  @NonNull
  public final TextView searchStoreEmptySubtitle;

  @NonNull
  public final TextView searchStoreEmptyTitle;

  @NonNull
  public final EditText searchStoreInput;

  /**
   * The subclass hides this list while showNoStoresFound is true and shows it otherwise.
   */
  @NonNull
  public final RecyclerView searchStoreList;

  /**
   * Read by the subclass when a click happens; null means clicks are ignored.
   */
  @Bindable
  protected StoreSearchSheetFragment mController;

  /**
   * Source of the three Boolean LiveData values whose changes set view visibility in the subclass.
   */
  @Bindable
  protected ChooseStoreViewModel mViewModel;

  /**
   * _localFieldCount is 3 in the subclass, one slot per observed LiveData.
   */
  protected SnpFragmentBottomSheetSearchStoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dragHandle, View gradient, Guideline guidelineSearchStoreEnd,
      Guideline guidelineSearchStoreStart, ConstraintLayout mainContainer, View outsideEditText,
      View searchStoreBg, TextView searchStoreCancel, TextView searchStoreEmptySubtitle,
      TextView searchStoreEmptyTitle, EditText searchStoreInput, RecyclerView searchStoreList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragHandle = dragHandle;
    this.gradient = gradient;
    this.guidelineSearchStoreEnd = guidelineSearchStoreEnd;
    this.guidelineSearchStoreStart = guidelineSearchStoreStart;
    this.mainContainer = mainContainer;
    this.outsideEditText = outsideEditText;
    this.searchStoreBg = searchStoreBg;
    this.searchStoreCancel = searchStoreCancel;
    this.searchStoreEmptySubtitle = searchStoreEmptySubtitle;
    this.searchStoreEmptyTitle = searchStoreEmptyTitle;
    this.searchStoreInput = searchStoreInput;
    this.searchStoreList = searchStoreList;
  }

  /**
   * Stores the controller and requests a rebind; no view changes from it directly.
   */
  public abstract void setController(@Nullable StoreSearchSheetFragment controller);

  @Nullable
  public StoreSearchSheetFragment getController() {
    return mController;
  }

  /**
   * The subclass re-reads all three LiveData from the new view model on the next binding pass.
   */
  public abstract void setViewModel(@Nullable ChooseStoreViewModel viewModel);

  @Nullable
  public ChooseStoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated views are added to root; root may be null.
   */
  @NonNull
  public static SnpFragmentBottomSheetSearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnpFragmentBottomSheetSearchStoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from this layout.
   */
  @NonNull
  public static SnpFragmentBottomSheetSearchStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetSearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnpFragmentBottomSheetSearchStoreBinding>inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_search_store, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetSearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnpFragmentBottomSheetSearchStoreBinding>inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_search_store, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetSearchStoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed to bind selects this binding type.
    return (SnpFragmentBottomSheetSearchStoreBinding)bind(component, view, R.layout.snp_fragment_bottom_sheet_search_store);
  }
}
