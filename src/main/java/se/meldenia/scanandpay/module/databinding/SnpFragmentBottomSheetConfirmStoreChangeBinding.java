/*
 * Declares the views, variables and factory methods for the confirm-store-change bottom sheet
 * layout, and leaves the variable setters and binding logic to a subclass. The constructor fills
 * the four view fields once. The three protected fields hold the controller, a loading flag and
 * the view model; the subclass's setters write them and the getters here only read them. Each
 * inflate or bind overload ends in a ViewDataBinding call for this layout and casts the result to
 * this type.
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
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.ScanViewModel;
import se.meldenia.scanandpay.ui.scan.changestore.ConfirmChangeStoreBottomSheetDialogFragment;

public abstract class SnpFragmentBottomSheetConfirmStoreChangeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton accept;
  @NonNull
  public final MaterialButton cancel;
  @NonNull
  public final TextView message;
  @NonNull
  public final TextView title;

  /**
   * Receives the accept and cancel clicks in the subclass; null until setController is called.
   */
  protected ConfirmChangeStoreBottomSheetDialogFragment mController;

  /**
   * A null value is allowed; the subclass treats a null LiveData or null value as not loading.
   */
  protected LiveData<Boolean> mLoading;

  protected ScanViewModel mViewModel;

  /**
   * localFieldCount is the number of LiveData slots the subclass observes; the four views are
   * passed in already located.
   */
  protected SnpFragmentBottomSheetConfirmStoreChangeBinding(Object bindingComponent, View root,
      int localFieldCount, MaterialButton accept, MaterialButton cancel, TextView message,
      TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.accept = accept;
    this.cancel = cancel;
    this.message = message;
    this.title = title;
  }

  /**
   * Implemented by the subclass, which stores the value and marks the binding for a rebind.
   * getController only returns the stored field.
   */
  public abstract void setController(@Nullable ConfirmChangeStoreBottomSheetDialogFragment controller);

  @Nullable
  public ConfirmChangeStoreBottomSheetDialogFragment getController() {
    return mController;
  }

  public abstract void setLoading(@Nullable LiveData<Boolean> loading);

  @Nullable
  public LiveData<Boolean> getLoading() {
    return mLoading;
  }

  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parent supplies layout parameters; attachToRoot decides whether the inflated view is added
   * to it.
   */
  @NonNull
  public static SnpFragmentBottomSheetConfirmStoreChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetConfirmStoreChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SnpFragmentBottomSheetConfirmStoreChangeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.snp_fragment_bottom_sheet_confirm_store_change, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static SnpFragmentBottomSheetConfirmStoreChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetConfirmStoreChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SnpFragmentBottomSheetConfirmStoreChangeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.snp_fragment_bottom_sheet_confirm_store_change, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from this layout, using the default binding component.
   */
  public static SnpFragmentBottomSheetConfirmStoreChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentBottomSheetConfirmStoreChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SnpFragmentBottomSheetConfirmStoreChangeBinding) ViewDataBinding.bind(component, view,
        R.layout.snp_fragment_bottom_sheet_confirm_store_change);
  }
}
