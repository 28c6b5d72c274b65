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

/**
 * Data binding base for the scanning layout; a subclass sets the variables and builds the views,
 * this class only keeps the references.
 */
public abstract class ScanningBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView flashButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final ScannedView scannedTop;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ScannedView scannedBottom;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Current scanner bound to the layout; stays null until setScanner is called.
   */
  protected Scanner mScanner;

  protected ScanningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, LinearLayout leftPanel, LinearLayout rightPanel,
      CameraSourcePreview cameraPreview, ConstraintLayout root, Guideline guideline,
      AppCompatImageView flashButton, AppCompatImageView closeButton, ConstraintLayout scanLayout,
      RecyclerView resultsList, ScannedView scannedTop, TextView statusText,
      ScannedView scannedBottom, TextView hintText, AppCompatTextView titleText, Toolbar toolbar,
      ImageView icon, TextView subtitleText, TextView footerText) {
    // The base class needs the binding component, root and local field count to track observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.cameraPreview = cameraPreview;
    // root here is a ConstraintLayout inside the layout, separate from the root view handed to the
    // base class.
    this.root = root;
    this.guideline = guideline;
    this.flashButton = flashButton;
    this.closeButton = closeButton;
    this.scanLayout = scanLayout;
    this.resultsList = resultsList;
    this.scannedTop = scannedTop;
    this.statusText = statusText;
    this.scannedBottom = scannedBottom;
    this.hintText = hintText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /**
   * Implemented by the subclass to store the scanner and refresh the views bound to it; null is
   * allowed.
   */
  public abstract void setScanner(@Nullable Scanner scanner);
}
