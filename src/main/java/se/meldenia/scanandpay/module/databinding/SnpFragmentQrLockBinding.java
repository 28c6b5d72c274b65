/*
 * Holds typed references to the views of the QR lock layout, plus three bindable variables: a
 * QrLockViewModel, a ScanViewModel and a QrLockFragment controller. The static inflate and bind
 * factories resolve it against R.layout.snp_fragment_qr_lock. A concrete class passes the located
 * views into the protected constructor and implements the three abstract setters. The getters here
 * return what those setters last stored. qrUnlockDialogSheet and qrUnlockResumeShoppingSheet are
 * held as their own binding types rather than as plain views.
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
import androidx.constraintlayout.widget.Placeholder;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.ScanViewModel;
import se.meldenia.scanandpay.ui.scan.unlock.QrLockFragment;
import se.meldenia.scanandpay.ui.scan.unlock.QrLockViewModel;

public abstract class SnpFragmentQrLockBinding extends ViewDataBinding {

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final MaterialButton cancelButton;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final TextView noticeMessage;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final TextView noticeTitle;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final Placeholder placeholder;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final SnpViewQrUnlockDialogBinding qrUnlockDialogSheet;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final SnpViewQrUnlockResumeShoppingBinding qrUnlockResumeShoppingSheet;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final TextView qrUnlockScannerHint;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final ImageView qrUnlockScannerImage;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final ImageView scannerFrame;

  /**
   * The attached view that was inflated for this binding/layout.
   */
  @NonNull
  public final ImageButton toggleFlashlight;

  /**
   * Written only by the subclass's setUnlockViewModel; null until set.
   */
  @Bindable
  protected QrLockViewModel mUnlockViewModel;

  /**
   * Written only by the subclass's setScanViewModel; null until set.
   */
  @Bindable
  protected ScanViewModel mScanViewModel;

  /**
   * Written only by the subclass's setController; null until set, so code reading it must allow
   * for null.
   */
  @Bindable
  protected QrLockFragment mController;

  /**
   * Each argument, including the two nested sheet bindings, is stored unchanged in its final
   * field. A subclass must therefore pass objects already built for this inflated hierarchy.
   */
  protected SnpFragmentQrLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, TextView noticeMessage, TextView noticeTitle,
      Placeholder placeholder, SnpViewQrUnlockDialogBinding qrUnlockDialogSheet,
      SnpViewQrUnlockResumeShoppingBinding qrUnlockResumeShoppingSheet, TextView qrUnlockScannerHint,
      ImageView qrUnlockScannerImage, ImageView scannerFrame, ImageButton toggleFlashlight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.noticeMessage = noticeMessage;
    this.noticeTitle = noticeTitle;
    this.placeholder = placeholder;
    this.qrUnlockDialogSheet = qrUnlockDialogSheet;
    this.qrUnlockResumeShoppingSheet = qrUnlockResumeShoppingSheet;
    this.qrUnlockScannerHint = qrUnlockScannerHint;
    this.qrUnlockScannerImage = qrUnlockScannerImage;
    this.scannerFrame = scannerFrame;
    this.toggleFlashlight = toggleFlashlight;
  }

  /**
   * Abstract so the concrete binding can record the change and schedule a rebind; the field is
   * only read back here.
   */
  public abstract void setUnlockViewModel(@Nullable QrLockViewModel unlockViewModel);

  @Nullable
  public QrLockViewModel getUnlockViewModel() {
    return mUnlockViewModel;
  }

  public abstract void setScanViewModel(@Nullable ScanViewModel scanViewModel);

  @Nullable
  public ScanViewModel getScanViewModel() {
    return mScanViewModel;
  }

  public abstract void setController(@Nullable QrLockFragment controller);

  @Nullable
  public QrLockFragment getController() {
    return mController;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated hierarchy is
   * added to root or only takes layout parameters from it.
   */
  @NonNull
  public static SnpFragmentQrLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnpFragmentQrLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so any component passed in still produces a binding for
    // snp_fragment_qr_lock.
    return ViewDataBinding.<SnpFragmentQrLockBinding>inflateInternal(inflater, R.layout.snp_fragment_qr_lock, root, attachToRoot, component);
  }

  @NonNull
  public static SnpFragmentQrLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnpFragmentQrLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot mean no parent layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<SnpFragmentQrLockBinding>inflateInternal(inflater, R.layout.snp_fragment_qr_lock, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component rather than inflating again.
   */
  public static SnpFragmentQrLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentQrLockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from snp_fragment_qr_lock; a view from another layout
    // resolves to another binding type.
    return (SnpFragmentQrLockBinding)bind(component, view, R.layout.snp_fragment_qr_lock);
  }
}
