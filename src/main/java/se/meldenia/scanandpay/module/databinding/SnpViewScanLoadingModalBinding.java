/*
 * Declares the typed views of the loading modal and one bindable controller, a ScanLoadingModal
 * the layout can refer to; setting it is left abstract. The inflate and bind helpers all end in
 * the four-argument inflate or the two-argument bind with the default component.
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
 * Binding for snp_view_scan_loading_modal: three animated dots and the message shown when a scan answer is slow.
 */
public abstract class SnpViewScanLoadingModalBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView delayMessage;

  @NonNull
  public final android.widget.LinearLayout dots;

  @NonNull
  public final android.widget.ImageView endCircle;

  @NonNull
  public final android.widget.ImageView middleCircle;

  @NonNull
  public final android.view.View spacing;

  @NonNull
  public final android.widget.ImageView startCircle;

  /**
   * Holds the controller stored by the last setController call; getController returns it, or null
   * before the first call.
   */
  @Bindable
  protected se.meldenia.scanandpay.ui.scan.components.ScanLoadingModal mController;

  /**
   * The view parameters come in alphabetical order of field name, so a subclass must pass its
   * casts in that order.
   */
  protected SnpViewScanLoadingModalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView delayMessage, android.widget.LinearLayout dots, android.widget.ImageView endCircle, android.widget.ImageView middleCircle, android.view.View spacing, android.widget.ImageView startCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delayMessage = delayMessage;
    this.dots = dots;
    this.endCircle = endCircle;
    this.middleCircle = middleCircle;
    this.spacing = spacing;
    this.startCircle = startCircle;
  }

  /**
   * Abstract, so what a set does depends on the subclass; the getter only reads mController.
   */
  public abstract void setController(@Nullable se.meldenia.scanandpay.ui.scan.components.ScanLoadingModal controller);

  @Nullable
  public se.meldenia.scanandpay.ui.scan.components.ScanLoadingModal getController() {
    return mController;
  }

  @NonNull
  public static SnpViewScanLoadingModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpViewScanLoadingModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnpViewScanLoadingModalBinding>inflateInternal(inflater, R.layout.snp_view_scan_loading_modal, root, attachToRoot, component);
  }

  @NonNull
  public static SnpViewScanLoadingModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached and its XML layout
    // params are dropped.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SnpViewScanLoadingModalBinding bind(@NonNull View view) {
    // Takes a view already inflated from snp_view_scan_loading_modal; the two-argument form casts
    // the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpViewScanLoadingModalBinding bind(@NonNull View view, @Nullable Object component) {
    return (SnpViewScanLoadingModalBinding) bind(component, view, R.layout.snp_view_scan_loading_modal);
  }
}
