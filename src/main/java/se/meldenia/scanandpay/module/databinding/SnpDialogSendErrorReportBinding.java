/*
 * Gives typed access to the views of the send-error-report dialog layout, plus a slot for the
 * SendErrorReportPopup that handles its buttons. The static inflate and bind methods pass
 * R.layout.snp_dialog_send_error_report to ViewDataBinding. ViewDataBinding builds the concrete
 * subclass, which hands its view references up through the protected constructor. After inflating,
 * callers set the controller through setController; the subclass stores it in mController and
 * schedules a rebind.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.common.SendErrorReportPopup;

public abstract class SnpDialogSendErrorReportBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton errorReportDismiss;

  @NonNull
  public final TextView errorReportMessage;

  @NonNull
  public final MaterialButton errorReportSend;

  @NonNull
  public final TextView errorReportTitle;

  @NonNull
  public final Guideline guideLineEnd;

  @NonNull
  public final Guideline guideLineStart;

  /**
   * Popup that receives the send and dismiss clicks. It is null until setController runs, and the
   * click handlers skip the call while it is null.
   */
  protected SendErrorReportPopup mController;

  protected SnpDialogSendErrorReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton errorReportDismiss, TextView errorReportMessage, MaterialButton errorReportSend,
      TextView errorReportTitle, Guideline guideLineEnd, Guideline guideLineStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorReportDismiss = errorReportDismiss;
    this.errorReportMessage = errorReportMessage;
    this.errorReportSend = errorReportSend;
    this.errorReportTitle = errorReportTitle;
    this.guideLineEnd = guideLineEnd;
    this.guideLineStart = guideLineStart;
  }

  /**
   * Implementations store the controller in mController, mark it dirty and request a rebind;
   * getController returns whatever was last set.
   */
  public abstract void setController(@Nullable SendErrorReportPopup controller);

  @Nullable
  public SendErrorReportPopup getController() {
    return mController;
  }

  @NonNull
  public static SnpDialogSendErrorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogSendErrorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because ViewDataBinding picks the binding class registered for this layout
    // id. With attachToRoot true, the inflated view is added to root.
    return (SnpDialogSendErrorReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_dialog_send_error_report, root, attachToRoot, component);
  }

  @NonNull
  public static SnpDialogSendErrorReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogSendErrorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view
    // itself.
    return (SnpDialogSendErrorReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_dialog_send_error_report, null, false, component);
  }

  public static SnpDialogSendErrorReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpDialogSendErrorReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated snp_dialog_send_error_report layout for the cast to
    // hold.
    return (SnpDialogSendErrorReportBinding) ViewDataBinding.bind(component, view, R.layout.snp_dialog_send_error_report);
  }
}
