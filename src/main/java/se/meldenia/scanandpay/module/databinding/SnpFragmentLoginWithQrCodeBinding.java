/*
 * Declares the typed view holder for the QR-code login layout: public references to its views plus
 * a controller variable. Its static factories inflate or bind the layout and return the concrete
 * binding subclass. The non-deprecated factories pass the default DataBindingComponent on to the
 * overloads that take an explicit component, and those delegate to ViewDataBinding with
 * R.layout.snp_fragment_login_with_qr_code. Subclasses must implement setController so that it
 * stores the controller and schedules a rebind.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.common.QrCodeImageView;
import se.meldenia.scanandpay.ui.guide.qrcode.LoginWithQrCodeFragment;

public abstract class SnpFragmentLoginWithQrCodeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;
  @NonNull
  public final TextView eulaText;
  @NonNull
  public final TextView eulaTitle;
  @NonNull
  public final Guideline guideline1;
  @NonNull
  public final QrCodeImageView qrCode;
  @NonNull
  public final TextView qrCodeLoginMessage;
  @NonNull
  public final TextView qrCodeLoginTitle;
  @NonNull
  public final MaterialButton qrCodeProblemMessage;
  @Bindable
  protected LoginWithQrCodeFragment mController;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already cast from the subclass's mapped bindings array.
   */
  protected SnpFragmentLoginWithQrCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, TextView eulaText, TextView eulaTitle,
      Guideline guideline1, QrCodeImageView qrCode, TextView qrCodeLoginMessage,
      TextView qrCodeLoginTitle, MaterialButton qrCodeProblemMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.eulaText = eulaText;
    this.eulaTitle = eulaTitle;
    this.guideline1 = guideline1;
    this.qrCode = qrCode;
    this.qrCodeLoginMessage = qrCodeLoginMessage;
    this.qrCodeLoginTitle = qrCodeLoginTitle;
    this.qrCodeProblemMessage = qrCodeProblemMessage;
  }

  @NonNull
  public static SnpFragmentLoginWithQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. When attachToRoot is
    // true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentLoginWithQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_login_with_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static SnpFragmentLoginWithQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentLoginWithQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_login_with_qr_code, null, false, component);
  }

  public static SnpFragmentLoginWithQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentLoginWithQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout. ViewDataBinding.bind picks the binding
    // class from the given layout id.
    return (SnpFragmentLoginWithQrCodeBinding)ViewDataBinding.bind(component, view, R.layout.snp_fragment_login_with_qr_code);
  }

  @Nullable
  public LoginWithQrCodeFragment getController() {
    // Returns whatever was last passed to setController, or null if nothing has been set.
    return mController;
  }

  public abstract void setController(@Nullable LoginWithQrCodeFragment Controller);
}
