/*
 * Abstract binding for the choose-store bottom sheet. It exposes the layout's views as typed final
 * fields and holds the bindable controller and view model. The static inflate and bind methods
 * give ViewDataBinding this layout id and cast the result to this type. A generated subclass fills
 * the fields through the protected constructor and implements the setters so they mark dirty bits
 * and request a rebind.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.ScanViewModel;
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment;

public abstract class SnpFragmentBottomSheetChooseStoreBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout chooseStoreButton;

  @NonNull
  public final TextView chooseStoreSubtitle;

  @NonNull
  public final TextView chooseStoreTitle;

  @NonNull
  public final ProgressBar loadingReceipt;

  @NonNull
  public final TextView recoveryOngoing;

  @NonNull
  public final ImageView storeDetailsIcon;

  @NonNull
  public final MaterialButton unlockAgain;

  /**
   * Null until setController is called. The subclass reads it for its bound expressions.
   */
  @Bindable
  protected ChooseStoreBottomSheetFragment mController;

  @Bindable
  protected ScanViewModel mViewModel;

  protected SnpFragmentBottomSheetChooseStoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout chooseStoreButton, TextView chooseStoreSubtitle,
      TextView chooseStoreTitle, ProgressBar loadingReceipt, TextView recoveryOngoing,
      ImageView storeDetailsIcon, MaterialButton unlockAgain) {
    // _localFieldCount is the number of observable slots the subclass may register with the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseStoreButton = chooseStoreButton;
    this.chooseStoreSubtitle = chooseStoreSubtitle;
    this.chooseStoreTitle = chooseStoreTitle;
    this.loadingReceipt = loadingReceipt;
    this.recoveryOngoing = recoveryOngoing;
    this.storeDetailsIcon = storeDetailsIcon;
    this.unlockAgain = unlockAgain;
  }

  /**
   * Abstract so the implementation can mark its dirty bit and request a rebind besides storing the
   * value.
   */
  public abstract void setController(
      @Nullable ChooseStoreBottomSheetFragment Controller);

  @Nullable
  public ChooseStoreBottomSheetFragment getController() {
    return mController;
  }

  public abstract void setViewModel(@Nullable ScanViewModel ViewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    // Returns the last value given to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static SnpFragmentBottomSheetChooseStoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and forwards to the Object-typed overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnpFragmentBottomSheetChooseStoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnpFragmentBottomSheetChooseStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method having DataBindingComponent type instead.
   */
  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetChooseStoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds only because this layout id produces a binding of this type.
    return ((SnpFragmentBottomSheetChooseStoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_choose_store, root, attachToRoot, bindingComponent));
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method having DataBindingComponent type instead.
   */
  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetChooseStoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return ((SnpFragmentBottomSheetChooseStoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_choose_store, null, false, bindingComponent));
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method having DataBindingComponent type instead.
   */
  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetChooseStoreBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from this layout, or the returned binding will not match this type.
    return ((SnpFragmentBottomSheetChooseStoreBinding)bind(bindingComponent, view, R.layout.snp_fragment_bottom_sheet_choose_store));
  }
}
