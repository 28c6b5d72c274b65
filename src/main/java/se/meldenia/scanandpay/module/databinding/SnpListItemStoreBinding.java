package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.menu.store.components.StoreItem;

/**
 * Binding for the snp_list_item_store layout. Its view fields are fixed when it is built, and the
 * concrete subclass supplies setViewModel and the binding logic.
 */
@SuppressWarnings("unchecked")
public abstract class SnpListItemStoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeStoreCurrentStoreAddress;

  @NonNull
  public final ImageView changeStoreCurrentStoreIcon;

  @NonNull
  public final TextView changeStoreCurrentStoreName;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialCardView storeCard;

  /**
   * The store row being shown. It stays null until setViewModel is called, and getViewModel
   * returns it as it is.
   */
  @Bindable
  protected StoreItem mViewModel;

  protected SnpListItemStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeStoreCurrentStoreAddress, ImageView changeStoreCurrentStoreIcon,
      TextView changeStoreCurrentStoreName, TextView distance, View divider,
      MaterialCardView storeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeStoreCurrentStoreAddress = changeStoreCurrentStoreAddress;
    this.changeStoreCurrentStoreIcon = changeStoreCurrentStoreIcon;
    this.changeStoreCurrentStoreName = changeStoreCurrentStoreName;
    this.distance = distance;
    this.divider = divider;
    this.storeCard = storeCard;
  }

  public abstract void setViewModel(@Nullable StoreItem viewModel);

  @Nullable
  public StoreItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SnpListItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpListItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a root passed with attachToRoot false only supplies layout params.
    // The row is not added to it.
    return ViewDataBinding.<SnpListItemStoreBinding>inflateInternal(inflater, R.layout.snp_list_item_store, root, attachToRoot, component);
  }

  @NonNull
  public static SnpListItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpListItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<SnpListItemStoreBinding>inflateInternal(inflater, R.layout.snp_list_item_store, null, false, component);
  }

  public static SnpListItemStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpListItemStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of snp_list_item_store, or the cast to this binding type will not
    // hold.
    return (SnpListItemStoreBinding)bind(component, view, R.layout.snp_list_item_store);
  }
}
