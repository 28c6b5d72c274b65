/*
 * Declares the binding for the cart footer layout. It holds the cart button, the container, an
 * image button and two text views, plus a controller and a receipt view model that the getters
 * return and the abstract setters assign. The static inflate and bind methods tie instances to the
 * snp_fragment_scan_footer_cart layout.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.footer.cart.CartFooterFragment;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel;

public abstract class SnpFragmentScanFooterCartBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton cartButton;

  @NonNull
  public final ConstraintLayout footerCart;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView top;

  /**
   * Stays null until a controller is stored; getController returns it unchanged.
   */
  protected CartFooterFragment mController;

  /**
   * Receipt view model for the footer, likewise null until stored.
   */
  protected ReceiptViewModel mViewModel;

  protected SnpFragmentScanFooterCartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cartButton, ConstraintLayout footerCart,
      ImageButton imageButton, TextView textView, TextView top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartButton = cartButton;
    this.footerCart = footerCart;
    this.imageButton = imageButton;
    this.textView = textView;
    this.top = top;
  }

  public abstract void setController(@Nullable CartFooterFragment controller);

  @Nullable
  public CartFooterFragment getController() {
    return mController;
  }

  public abstract void setViewModel(@Nullable ReceiptViewModel viewModel);

  @Nullable
  public ReceiptViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SnpFragmentScanFooterCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the footer is added to
    // root, or whether root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentScanFooterCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_scan_footer_cart, root, attachToRoot, component);
  }

  @NonNull
  public static SnpFragmentScanFooterCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentScanFooterCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the footer root is returned unattached and without layout
    // parameters from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_scan_footer_cart, null, false, component);
  }

  /**
   * The view must be the root of an inflated footer cart layout; the result is cast to this class.
   */
  public static SnpFragmentScanFooterCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentScanFooterCartBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SnpFragmentScanFooterCartBinding) ViewDataBinding.bind(component, view, R.layout.snp_fragment_scan_footer_cart);
  }
}
