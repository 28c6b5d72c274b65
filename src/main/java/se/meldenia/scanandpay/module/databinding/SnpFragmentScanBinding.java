/*
 * Declares the binding for the scan fragment layout. It holds one final field per view or included
 * layout, plus a controller and a view model that the getters return and the abstract setters
 * assign. Callers get an instance from the static inflate or bind methods, which tie it to the
 * snp_fragment_scan layout, and then set the two variables. The view fields are assigned once in
 * the constructor and never change.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.ScanFragment;
import se.meldenia.scanandpay.ui.scan.ScanViewModel;
import se.meldenia.scanandpay.ui.scan.components.ProductModal;
import se.meldenia.scanandpay.ui.scan.components.ScanLoadingModal;
import se.meldenia.scanandpay.ui.scan.components.SustainabilityModal;

/**
 * Every view field is final and NonNull, so each must be supplied to the constructor and stays the
 * same for the binding's life.
 */
public abstract class SnpFragmentScanBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView barCodeDescription;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final FragmentContainerView captureFrame;

  @NonNull
  public final FragmentContainerView cartFooterFragmentContainer;

  @NonNull
  public final FragmentContainerView chooseStoreBottomSheet;

  /**
   * Included layouts appear as their own bindings rather than as plain views: exitCodeModal here
   * and toolbar further down.
   */
  @NonNull
  public final SnpViewExitCodeModalBinding exitCodeModal;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ProgressBar loadingReceipt;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final Guideline noCameraGuidelineEndV;

  @NonNull
  public final Guideline noCameraGuidelineStartV;

  @NonNull
  public final MaterialButton noCameraPermissionButton;

  @NonNull
  public final TextView noCameraPermissionDescription;

  @NonNull
  public final TextView noCameraPermissionTitle;

  /**
   * productModal, scanLoadingModal and sustainabilityModal are custom view types from the scan
   * components package, held like any other view.
   */
  @NonNull
  public final ProductModal productModal;

  @NonNull
  public final TextView recoveryOngoing;

  @NonNull
  public final ScanLoadingModal scanLoadingModal;

  @NonNull
  public final ImageView scannerBottomImage;

  @NonNull
  public final ImageView scannerFrame;

  @NonNull
  public final LottieAnimationView scannerFrameAnim;

  @NonNull
  public final Group scannerFrameGroup;

  @NonNull
  public final Group scannerFrameGroupCheckout;

  @NonNull
  public final ImageView scannerLeftImage;

  @NonNull
  public final ImageView scannerRightImage;

  @NonNull
  public final ImageView scannerTopImage;

  @NonNull
  public final SustainabilityModal sustainabilityModal;

  @NonNull
  public final SnpToolbarScanBinding toolbar;

  @NonNull
  public final FragmentContainerView unlockUiContainerView;

  @NonNull
  public final AppCompatTextView verificationDescription;

  @NonNull
  public final ImageView verificationImage;

  @NonNull
  public final FragmentContainerView welcomeToStoreBottomSheet;

  /**
   * Holds the controller returned by getController; it stays null until a value is stored.
   */
  protected ScanFragment mController;

  /**
   * View model returned by getViewModel; likewise null until stored.
   */
  protected ScanViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the other arguments
   * are copied one for one into the fields.
   */
  protected SnpFragmentScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView barCodeDescription, ImageView barcode, FragmentContainerView captureFrame,
      FragmentContainerView cartFooterFragmentContainer,
      FragmentContainerView chooseStoreBottomSheet, SnpViewExitCodeModalBinding exitCodeModal,
      Guideline guideline5, Guideline guideline6, ProgressBar loadingReceipt,
      ConstraintLayout mainContainer, Guideline noCameraGuidelineEndV,
      Guideline noCameraGuidelineStartV, MaterialButton noCameraPermissionButton,
      TextView noCameraPermissionDescription, TextView noCameraPermissionTitle,
      ProductModal productModal, TextView recoveryOngoing, ScanLoadingModal scanLoadingModal,
      ImageView scannerBottomImage, ImageView scannerFrame, LottieAnimationView scannerFrameAnim,
      Group scannerFrameGroup, Group scannerFrameGroupCheckout, ImageView scannerLeftImage,
      ImageView scannerRightImage, ImageView scannerTopImage, SustainabilityModal sustainabilityModal,
      SnpToolbarScanBinding toolbar, FragmentContainerView unlockUiContainerView,
      AppCompatTextView verificationDescription, ImageView verificationImage,
      FragmentContainerView welcomeToStoreBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barCodeDescription = barCodeDescription;
    this.barcode = barcode;
    this.captureFrame = captureFrame;
    this.cartFooterFragmentContainer = cartFooterFragmentContainer;
    this.chooseStoreBottomSheet = chooseStoreBottomSheet;
    this.exitCodeModal = exitCodeModal;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.loadingReceipt = loadingReceipt;
    this.mainContainer = mainContainer;
    this.noCameraGuidelineEndV = noCameraGuidelineEndV;
    this.noCameraGuidelineStartV = noCameraGuidelineStartV;
    this.noCameraPermissionButton = noCameraPermissionButton;
    this.noCameraPermissionDescription = noCameraPermissionDescription;
    this.noCameraPermissionTitle = noCameraPermissionTitle;
    this.productModal = productModal;
    this.recoveryOngoing = recoveryOngoing;
    this.scanLoadingModal = scanLoadingModal;
    this.scannerBottomImage = scannerBottomImage;
    this.scannerFrame = scannerFrame;
    this.scannerFrameAnim = scannerFrameAnim;
    this.scannerFrameGroup = scannerFrameGroup;
    this.scannerFrameGroupCheckout = scannerFrameGroupCheckout;
    this.scannerLeftImage = scannerLeftImage;
    this.scannerRightImage = scannerRightImage;
    this.scannerTopImage = scannerTopImage;
    this.sustainabilityModal = sustainabilityModal;
    this.toolbar = toolbar;
    this.unlockUiContainerView = unlockUiContainerView;
    this.verificationDescription = verificationDescription;
    this.verificationImage = verificationImage;
    this.welcomeToStoreBottomSheet = welcomeToStoreBottomSheet;
  }

  /**
   * Abstract, so the concrete binding decides how a new controller is stored and when views
   * rebind.
   */
  public abstract void setController(@Nullable ScanFragment controller);

  @Nullable
  public ScanFragment getController() {
    return mController;
  }

  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  @Nullable
  public ScanViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated view is added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static SnpFragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so the result is typed from the return type; the layout id
    // selects what is inflated.
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_scan, root, attachToRoot, component);
  }

  @NonNull
  public static SnpFragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so nothing is attached; the caller must add the returned root
    // view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_scan, null, false, component);
  }

  /**
   * The view must be the root of an already inflated snp_fragment_scan layout; the result is cast
   * to this class.
   */
  public static SnpFragmentScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding to create for the given view.
    return (SnpFragmentScanBinding) ViewDataBinding.bind(component, view, R.layout.snp_fragment_scan);
  }
}
