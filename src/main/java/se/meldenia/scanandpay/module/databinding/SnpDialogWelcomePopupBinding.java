/*
 * Gives typed access to the welcome popup's close button, header, title, description and image,
 * plus a DialogFragment variable. The static inflate and bind methods resolve
 * R.layout.snp_dialog_welcome_popup through ViewDataBinding. ViewDataBinding creates the concrete
 * subclass, which passes the views into the protected constructor. After inflating, callers set
 * the fragment with setFragment, and it is read back through getFragment.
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
import androidx.fragment.app.DialogFragment;

import se.meldenia.scanandpay.module.R;

public abstract class SnpDialogWelcomePopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton welcomeDialogClose;

  @NonNull
  public final TextView welcomeDialogDescription;

  @NonNull
  public final TextView welcomeDialogHeader;

  @NonNull
  public final ImageView welcomeDialogImage;

  @NonNull
  public final TextView welcomeDialogTitle;

  /**
   * Typed as a plain DialogFragment, so any dialog fragment can be set; it is null until
   * setFragment runs.
   */
  protected DialogFragment mFragment;

  protected SnpDialogWelcomePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton welcomeDialogClose, TextView welcomeDialogDescription,
      TextView welcomeDialogHeader, ImageView welcomeDialogImage, TextView welcomeDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.welcomeDialogClose = welcomeDialogClose;
    this.welcomeDialogDescription = welcomeDialogDescription;
    this.welcomeDialogHeader = welcomeDialogHeader;
    this.welcomeDialogImage = welcomeDialogImage;
    this.welcomeDialogTitle = welcomeDialogTitle;
  }

  /**
   * Implementations store the fragment in mFragment and request a rebind.
   */
  public abstract void setFragment(@Nullable DialogFragment fragment);

  @Nullable
  public DialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SnpDialogWelcomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogWelcomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the popup view is added to root. The cast holds because the layout
    // id selects this binding class.
    return (SnpDialogWelcomePopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_dialog_welcome_popup, root, attachToRoot, component);
  }

  @NonNull
  public static SnpDialogWelcomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpDialogWelcomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller adds the view.
    return (SnpDialogWelcomePopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_dialog_welcome_popup, null, false, component);
  }

  public static SnpDialogWelcomePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpDialogWelcomePopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the welcome popup layout for the cast to succeed.
    return (SnpDialogWelcomePopupBinding) ViewDataBinding.bind(component, view, R.layout.snp_dialog_welcome_popup);
  }
}
