/*
 * Abstract binding for the change-store bottom sheet. It exposes the layout's views as typed final
 * fields and holds the two bindable variables, controller and view model. The static inflate and
 * bind methods give ViewDataBinding this layout id and cast the result. The concrete generated
 * subclass fills the view fields through the protected constructor and implements the setters,
 * which mark dirty bits and request a rebind.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import se.meldenia.scanandpay.ui.scan.changestore.ChangeStoreBottomSheetDialogFragment;

public abstract class SnpFragmentBottomSheetChangeStoreBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton bottomSheetCloseButton;

  @NonNull
  public final MaterialButton cancelPurchase;

  @NonNull
  public final MaterialButton changeStore;

  @NonNull
  public final TextView changeStoreCurrentStoreAddress;

  @NonNull
  public final ImageView changeStoreCurrentStoreIcon;

  @NonNull
  public final TextView changeStoreCurrentStoreName;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ConstraintLayout storeItem;

  @NonNull
  public final TextView title;

  /**
   * The subclass reads this field when a click arrives, not when it binds, so it may be null until
   * setController is called.
   */
  @Bindable
  protected ChangeStoreBottomSheetDialogFragment mController;

  @Bindable
  protected ScanViewModel mViewModel;

  protected SnpFragmentBottomSheetChangeStoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton bottomSheetCloseButton, MaterialButton cancelPurchase,
      MaterialButton changeStore, TextView changeStoreCurrentStoreAddress,
      ImageView changeStoreCurrentStoreIcon, TextView changeStoreCurrentStoreName,
      ImageView checkMark, ImageView dragHandle, ConstraintLayout storeItem, TextView title) {
    // _localFieldCount tells the base class how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.cancelPurchase = cancelPurchase;
    this.changeStore = changeStore;
    this.changeStoreCurrentStoreAddress = changeStoreCurrentStoreAddress;
    this.changeStoreCurrentStoreIcon = changeStoreCurrentStoreIcon;
    this.changeStoreCurrentStoreName = changeStoreCurrentStoreName;
    this.checkMark = checkMark;
    this.dragHandle = dragHandle;
    this.storeItem = storeItem;
    this.title = title;
  }

  /**
   * Abstract because the implementation must also mark its dirty bit and request a rebind, not
   * only store the value.
   */
  public abstract void setController(
      @Nullable ChangeStoreBottomSheetDialogFragment Controller);

  @Nullable
  public ChangeStoreBottomSheetDialogFragment getController() {
    // Returns the last value set, which is null before any setController call.
    return mController;
  }

  public abstract void setViewModel(@Nullable ScanViewModel ViewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SnpFragmentBottomSheetChangeStoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads pass the default DataBindingComponent from DataBindingUtil to the
    // deprecated Object-typed versions below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnpFragmentBottomSheetChangeStoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnpFragmentBottomSheetChangeStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method having DataBindingComponent type instead.
   */
  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetChangeStoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates this layout and builds its binding. The cast holds only because
    // this layout id maps to a subclass of this type.
    return ((SnpFragmentBottomSheetChangeStoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_change_store, root, attachToRoot, bindingComponent));
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method having DataBindingComponent type instead.
   */
  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetChangeStoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // This inflates with no parent and attachToRoot false, so the caller must add the returned
    // root view to a hierarchy.
    return ((SnpFragmentBottomSheetChangeStoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_change_store, null, false, bindingComponent));
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method having DataBindingComponent type instead.
   */
  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetChangeStoreBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // For a view that was already inflated from this layout. A view from another layout would make
    // the cast fail.
    return ((SnpFragmentBottomSheetChangeStoreBinding)bind(bindingComponent, view, R.layout.snp_fragment_bottom_sheet_change_store));
  }
}
