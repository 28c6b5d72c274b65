/*
 * Holds typed references to every view of the content-labels bottom sheet, plus three bindable
 * variables: a controller fragment, a receipt view model and a cart view model. It also provides
 * static factories that inflate that layout or attach to a view already inflated from it. The
 * setters are abstract, so the concrete subclass decides which variable changes schedule a rebind,
 * while each getter simply returns its stored field. The non-deprecated factories fetch the
 * default binding component and delegate to the deprecated overloads, and those overloads hand the
 * single layout resource to ViewDataBinding.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetViewModel;
import se.meldenia.scanandpay.ui.scan.contentlabels.ContentLabelsBottomSheetFragment;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel;

public abstract class SnpFragmentBottomSheetContentLabelsBinding extends ViewDataBinding {
  @NonNull
  public final Flow bottomSheetContentLabels;

  @NonNull
  public final ConstraintLayout bottomSheetContentLabelsBackground;

  @NonNull
  public final TextView bottomSheetContentLabelsBrand;

  @NonNull
  public final TextView bottomSheetContentLabelsFooter;

  @NonNull
  public final TextView bottomSheetContentLabelsProduct;

  @NonNull
  public final TextView bottomSheetContentLabelsTitle;

  /**
   * The seven allergen chips are separate fields, so a caller must handle each one by name; there
   * is no collection of them to iterate over.
   */
  @NonNull
  public final Chip chipEgg;

  @NonNull
  public final Chip chipFish;

  @NonNull
  public final Chip chipGluten;

  @NonNull
  public final Chip chipMilk;

  @NonNull
  public final Chip chipPeanuts;

  @NonNull
  public final Chip chipSoy;

  @NonNull
  public final Chip chipTreeNuts;

  @NonNull
  public final ImageView dragHandle;

  /**
   * Read by getController and, in the subclass, read again at click time to dispatch the close
   * action.
   */
  @Bindable
  protected ContentLabelsBottomSheetFragment mController;

  /**
   * The subclass's setter for this field and for mViewModel only stores the value, so changing
   * either one does not by itself schedule a rebind.
   */
  @Bindable
  protected ReceiptViewModel mReceiptViewModel;

  @Bindable
  protected CartBottomSheetViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable local fields the binding
   * can track; the subclass passes 0 because this layout observes none.
   */
  protected SnpFragmentBottomSheetContentLabelsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Flow bottomSheetContentLabels,
      ConstraintLayout bottomSheetContentLabelsBackground, TextView bottomSheetContentLabelsBrand,
      TextView bottomSheetContentLabelsFooter, TextView bottomSheetContentLabelsProduct,
      TextView bottomSheetContentLabelsTitle, Chip chipEgg, Chip chipFish, Chip chipGluten,
      Chip chipMilk, Chip chipPeanuts, Chip chipSoy, Chip chipTreeNuts, ImageView dragHandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContentLabels = bottomSheetContentLabels;
    this.bottomSheetContentLabelsBackground = bottomSheetContentLabelsBackground;
    this.bottomSheetContentLabelsBrand = bottomSheetContentLabelsBrand;
    this.bottomSheetContentLabelsFooter = bottomSheetContentLabelsFooter;
    this.bottomSheetContentLabelsProduct = bottomSheetContentLabelsProduct;
    this.bottomSheetContentLabelsTitle = bottomSheetContentLabelsTitle;
    this.chipEgg = chipEgg;
    this.chipFish = chipFish;
    this.chipGluten = chipGluten;
    this.chipMilk = chipMilk;
    this.chipPeanuts = chipPeanuts;
    this.chipSoy = chipSoy;
    this.chipTreeNuts = chipTreeNuts;
    this.dragHandle = dragHandle;
  }

  /**
   * In the subclass this setter marks the controller dirty, notifies observers and requests a
   * rebind.
   */
  public abstract void setController(@Nullable ContentLabelsBottomSheetFragment controller);

  @Nullable
  public ContentLabelsBottomSheetFragment getController() {
    return mController;
  }

  public abstract void setReceiptViewModel(@Nullable ReceiptViewModel receiptViewModel);

  @Nullable
  public ReceiptViewModel getReceiptViewModel() {
    return mReceiptViewModel;
  }

  public abstract void setViewModel(@Nullable CartBottomSheetViewModel viewModel);

  @Nullable
  public CartBottomSheetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Follows LayoutInflater rules: root supplies the layout params, and when attachToRoot is true
   * the inflated tree is also added to root.
   */
  @NonNull
  public static SnpFragmentBottomSheetContentLabelsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root element's layout_ attributes have nothing to resolve against, so the
   * caller must size the view itself.
   */
  @NonNull
  public static SnpFragmentBottomSheetContentLabelsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from this layout; otherwise the cast inside the two-argument
   * bind fails.
   */
  @NonNull
  public static SnpFragmentBottomSheetContentLabelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnpFragmentBottomSheetContentLabelsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A null component makes the binding fall back to no custom adapters.
    return ViewDataBinding.<SnpFragmentBottomSheetContentLabelsBinding>inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_fragment_bottom_sheet_content_labels, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SnpFragmentBottomSheetContentLabelsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SnpFragmentBottomSheetContentLabelsBinding>inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_fragment_bottom_sheet_content_labels, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SnpFragmentBottomSheetContentLabelsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already attached to the view if there is one; otherwise it creates one
    // from the layout id.
    return (SnpFragmentBottomSheetContentLabelsBinding)bind(component, view, se.meldenia.scanandpay.module.R.layout.snp_fragment_bottom_sheet_content_labels);
  }
}
