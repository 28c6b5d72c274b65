/*
 * Declares the five typed views and three bindable listeners of the resume-shopping sheet, leaving
 * the binding itself to SnpViewQrUnlockResumeShoppingBindingImpl. Every inflate and bind helper
 * ends in the four-argument inflate or the two-argument bind. Each getter returns the listener
 * last passed to its setter, or null before that.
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
 * Binding for snp_view_qr_unlock_resume_shopping: the sheet that offers to resume shopping after unlocking, with its listeners.
 */
public abstract class SnpViewQrUnlockResumeShoppingBinding extends ViewDataBinding {

  /**
   * Final and assigned once in the constructor, so it names the same view for the life of the
   * binding.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton qrUnlockResumeShoppingAction;

  /**
   * A second MaterialButton, separate from the action button, that receives the cancel listener.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton qrUnlockResumeShoppingCancel;

  @NonNull
  public final android.widget.ImageButton qrUnlockResumeShoppingClose;

  @NonNull
  public final android.widget.TextView qrUnlockResumeShoppingMessage;

  @NonNull
  public final android.widget.TextView qrUnlockResumeShoppingTitle;

  /**
   * Stored by the subclass setter before it requests a rebind, and read when the bindings execute.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnCancel;

  @Bindable
  protected android.view.View.OnClickListener mOnClick;

  @Bindable
  protected android.view.View.OnClickListener mOnClose;

  protected SnpViewQrUnlockResumeShoppingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton qrUnlockResumeShoppingAction, com.google.android.material.button.MaterialButton qrUnlockResumeShoppingCancel, android.widget.ImageButton qrUnlockResumeShoppingClose, android.widget.TextView qrUnlockResumeShoppingMessage, android.widget.TextView qrUnlockResumeShoppingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrUnlockResumeShoppingAction = qrUnlockResumeShoppingAction;
    this.qrUnlockResumeShoppingCancel = qrUnlockResumeShoppingCancel;
    this.qrUnlockResumeShoppingClose = qrUnlockResumeShoppingClose;
    this.qrUnlockResumeShoppingMessage = qrUnlockResumeShoppingMessage;
    this.qrUnlockResumeShoppingTitle = qrUnlockResumeShoppingTitle;
  }

  /**
   * The three setters are abstract; the subclass implements each one to store the listener, mark
   * its dirty bit and request a rebind.
   */
  public abstract void setOnCancel(@Nullable android.view.View.OnClickListener onCancel);

  @Nullable
  public android.view.View.OnClickListener getOnCancel() {
    return mOnCancel;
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
  public static SnpViewQrUnlockResumeShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpViewQrUnlockResumeShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding for its root.
    return ViewDataBinding.<SnpViewQrUnlockResumeShoppingBinding>inflateInternal(inflater, R.layout.snp_view_qr_unlock_resume_shopping, root, attachToRoot, component);
  }

  @NonNull
  public static SnpViewQrUnlockResumeShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and its XML layout params are
    // dropped.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SnpViewQrUnlockResumeShoppingBinding bind(@NonNull View view) {
    // Takes a view already inflated from snp_view_qr_unlock_resume_shopping; the cast in the
    // two-argument form relies on that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpViewQrUnlockResumeShoppingBinding bind(@NonNull View view, @Nullable Object component) {
    return (SnpViewQrUnlockResumeShoppingBinding) bind(component, view, R.layout.snp_view_qr_unlock_resume_shopping);
  }
}
