/*
 * Declares the typed view fields and the two bindable click listeners of the QR unlock sheet,
 * while SnpViewQrUnlockDialogBindingImpl does the binding itself. The static inflate and bind
 * helpers all end in the four-argument inflate or the two-argument bind with the default
 * component. The getters return the listener last passed to the setter, or null before any was
 * set.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;

/**
 * Binding for snp_view_qr_unlock_dialog: the sheet that asks to scan the door's QR code, with its action and close listeners.
 */
public abstract class SnpViewQrUnlockDialogBinding extends ViewDataBinding {

  /**
   * Final and set once in the constructor, so it stays the same view for the life of the binding.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton qrUnlockDialogAction;

  @NonNull
  public final android.widget.ImageButton qrUnlockDialogClose;

  @NonNull
  public final android.widget.TextView qrUnlockDialogMessage;

  @NonNull
  public final android.widget.TextView qrUnlockDialogTitle;

  /**
   * Written by the subclass setter, which stores the value before it schedules a rebind.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnClick;

  @Bindable
  protected android.view.View.OnClickListener mOnClose;

  protected SnpViewQrUnlockDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton qrUnlockDialogAction, android.widget.ImageButton qrUnlockDialogClose, android.widget.TextView qrUnlockDialogMessage, android.widget.TextView qrUnlockDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrUnlockDialogAction = qrUnlockDialogAction;
    this.qrUnlockDialogClose = qrUnlockDialogClose;
    this.qrUnlockDialogMessage = qrUnlockDialogMessage;
    this.qrUnlockDialogTitle = qrUnlockDialogTitle;
  }

  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setOnClose(@Nullable android.view.View.OnClickListener onClose);

  @Nullable
  public android.view.View.OnClickListener getOnClose() {
    return mOnClose;
  }

  @NonNull
  public static SnpViewQrUnlockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpViewQrUnlockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnpViewQrUnlockDialogBinding>inflateInternal(inflater, R.layout.snp_view_qr_unlock_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SnpViewQrUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and LayoutInflater drops
    // its XML layout params.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SnpViewQrUnlockDialogBinding bind(@NonNull View view) {
    // Expects a view already inflated from snp_view_qr_unlock_dialog; the cast in the two-argument
    // form relies on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpViewQrUnlockDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SnpViewQrUnlockDialogBinding) bind(component, view, R.layout.snp_view_qr_unlock_dialog);
  }
}
