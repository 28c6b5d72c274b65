/*
 * Gives typed access to the views of the snp_dialog_bank_id_login_error layout and holds the
 * BankIdLoginErrorBottomSheetDialogFragment used as the binding's controller. The five view fields
 * are fixed at construction. The controller sits in mController, can be read through
 * getController, and is set only through the abstract setController, which a subclass such as
 * SnpDialogBankIdLoginErrorBindingImpl implements to wire clicks. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one, and
 * those inflate or bind using the layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.login.BankIdLoginErrorBottomSheetDialogFragment;

/**
 * Abstract, so instances come only from a subclass through inflateInternal or bind.
 */
public abstract class SnpDialogBankIdLoginErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton bottomSheetCloseButton;

  @NonNull
  public final MaterialButton dialogAction;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView dragHandle;

  /**
   * Protected so the subclass can assign it in setController; it is null until a controller is
   * set, and getController returns it unchanged.
   */
  protected BankIdLoginErrorBottomSheetDialogFragment mController;

  protected SnpDialogBankIdLoginErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton bottomSheetCloseButton, MaterialButton dialogAction,
      TextView dialogMessage, TextView dialogTitle, ImageView dragHandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.dialogAction = dialogAction;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.dragHandle = dragHandle;
  }

  /**
   * Implementations must store the controller in mController for getController to see it; the
   * shown subclass also marks the binding dirty and notifies BR.controller.
   */
  public abstract void setController(@Nullable BankIdLoginErrorBottomSheetDialogFragment controller);

  @Nullable
  public BankIdLoginErrorBottomSheetDialogFragment getController() {
    return mController;
  }

  @NonNull
  public static SnpDialogBankIdLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnpDialogBankIdLoginErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogBankIdLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, so the layout id appears three times
    // in this class: in these two overloads and in bind.
    return ViewDataBinding.<SnpDialogBankIdLoginErrorBinding>inflateInternal(inflater, R.layout.snp_dialog_bank_id_login_error, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SnpDialogBankIdLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnpDialogBankIdLoginErrorBinding>inflateInternal(inflater, R.layout.snp_dialog_bank_id_login_error, null, false, component);
  }

  /**
   * Takes a view already inflated from this layout and resolves the component the same way the
   * plain inflate overloads do.
   */
  public static SnpDialogBankIdLoginErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpDialogBankIdLoginErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SnpDialogBankIdLoginErrorBinding)bind(component, view, R.layout.snp_dialog_bank_id_login_error);
  }
}
