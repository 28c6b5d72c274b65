/*
 * Abstract binding for the snp_dialog_wrong_store layout, exposing its six views as final fields.
 * The four bindable variables are written only by the subclass's setter implementations, and each
 * getter returns whatever was last set, or null before that. The factories inflate or bind through
 * ViewDataBinding, using the default component unless one is passed. How the LiveData values are
 * observed and how the controller reacts to clicks is decided in the subclass.
 */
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
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.changestore.WrongStoreDialogFragment;

/**
 * Holds the views of snp_dialog_wrong_store and four bindable variables: a controller and three
 * LiveData holders for the current store, the new store and the loading state.
 */
public abstract class SnpDialogWrongStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton wrongStoreCancel;

  @NonNull
  public final MaterialButton wrongStoreChange;

  @NonNull
  public final ImageView wrongStoreImage;

  /**
   * Receives the dialog's click actions; it may be null until setController runs.
   */
  @Bindable
  protected WrongStoreDialogFragment mController;

  /**
   * Holds the LiveData itself rather than its value; the subclass reads getValue() when binding.
   */
  @Bindable
  protected LiveData<String> mCurrentStore;

  /**
   * Loading state as LiveData; a null holder or a null value is possible until one is set.
   */
  @Bindable
  protected LiveData<Boolean> mLoading;

  /**
   * Target store name as LiveData; it is read together with mCurrentStore to build the message.
   */
  @Bindable
  protected LiveData<String> mNewStore;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * SnpDialogWrongStoreBindingImpl passes 3, one for each LiveData.
   */
  protected SnpDialogWrongStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TextView message, TextView title, MaterialButton wrongStoreCancel,
      MaterialButton wrongStoreChange, ImageView wrongStoreImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.message = message;
    this.title = title;
    this.wrongStoreCancel = wrongStoreCancel;
    this.wrongStoreChange = wrongStoreChange;
    this.wrongStoreImage = wrongStoreImage;
  }

  /**
   * The setters are abstract so the subclass can register observers and mark dirty bits along with
   * storing the value.
   */
  public abstract void setController(@Nullable WrongStoreDialogFragment controller);

  @Nullable
  public WrongStoreDialogFragment getController() {
    return mController;
  }

  public abstract void setCurrentStore(@Nullable LiveData<String> currentStore);

  @Nullable
  public LiveData<String> getCurrentStore() {
    return mCurrentStore;
  }

  public abstract void setLoading(@Nullable LiveData<Boolean> loading);

  @Nullable
  public LiveData<Boolean> getLoading() {
    return mLoading;
  }

  public abstract void setNewStore(@Nullable LiveData<String> newStore);

  @Nullable
  public LiveData<String> getNewStore() {
    return mNewStore;
  }

  @NonNull
  public static SnpDialogWrongStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogWrongStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates snp_dialog_wrong_store under root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<SnpDialogWrongStoreBinding>inflateInternal(inflater, R.layout.snp_dialog_wrong_store, root, attachToRoot, component);
  }

  @NonNull
  public static SnpDialogWrongStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogWrongStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached.
    return ViewDataBinding.<SnpDialogWrongStoreBinding>inflateInternal(inflater, R.layout.snp_dialog_wrong_store, null, false, component);
  }

  public static SnpDialogWrongStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpDialogWrongStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from snp_dialog_wrong_store.
    return (SnpDialogWrongStoreBinding)bind(component, view, R.layout.snp_dialog_wrong_store);
  }
}
