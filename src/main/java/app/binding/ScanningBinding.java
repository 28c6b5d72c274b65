/*
 * Declares the data-binding base for a scanning screen. It keeps final references to the layout's
 * views, from the camera preview and mode slider to the cart panel, torch and two ScannedView
 * panels, plus one bindable Scanner variable. Unlike the view-binding classes, it extends
 * ViewDataBinding and has no inflate or bind methods; it receives all views already resolved
 * through its constructor. A concrete subclass must implement setScanner, and mScanner is the
 * protected field left to it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import se.ixvalor.coop.feature.scanning.ScannedView;
import se.ixvalor.coop.feature.scanning.Scanner;
import se.ixvalor.coop.feature.scanning.camera.CameraSourcePreview;

public abstract class ScanningBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final CameraSourcePreview cameraContainer;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView scanIndicator;

  @NonNull
  public final ConstraintLayout cartPanel;

  @NonNull
  public final RecyclerView modeSlider;

  @NonNull
  public final ScannedView scannedProduct;

  @NonNull
  public final TextView title;

  @NonNull
  public final ScannedView staledScannedProduct;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView torch;

  @NonNull
  public final TextView cartBadge;

  @NonNull
  public final TextView modeTitle;

  /**
   * Protected and non-final, so unlike the view fields it can change after construction; nothing
   * in this class assigns it.
   */
  protected Scanner mScanner;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, and the other
   * arguments are stored one-to-one in the matching fields. Adjacent parameters of the same type,
   * such as leftPanel and rightPanel, or title, statusText, cartBadge and modeTitle, would be
   * silently swapped if passed in the wrong order.
   */
  protected ScanningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView progressBar, LinearLayout leftPanel, LinearLayout rightPanel,
      CameraSourcePreview cameraContainer, ConstraintLayout root, Guideline guideline,
      AppCompatImageView back, AppCompatImageView scanIndicator, ConstraintLayout cartPanel,
      RecyclerView modeSlider, ScannedView scannedProduct, TextView title,
      ScannedView staledScannedProduct, TextView statusText, AppCompatTextView titleText, Toolbar toolbar,
      ImageView torch, TextView cartBadge, TextView modeTitle) {
    // super must come first; it receives the binding component, the root view and the count of
    // observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.cameraContainer = cameraContainer;
    this.root = root;
    this.guideline = guideline;
    this.back = back;
    this.scanIndicator = scanIndicator;
    this.cartPanel = cartPanel;
    this.modeSlider = modeSlider;
    this.scannedProduct = scannedProduct;
    this.title = title;
    this.staledScannedProduct = staledScannedProduct;
    this.statusText = statusText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.torch = torch;
    this.cartBadge = cartBadge;
    this.modeTitle = modeTitle;
  }

  /**
   * The parameter is Nullable, so an implementation has to accept null as a valid value.
   */
  public abstract void setScanner(@Nullable Scanner scanner);
}
