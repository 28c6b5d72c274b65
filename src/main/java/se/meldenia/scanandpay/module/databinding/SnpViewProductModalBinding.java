/*
 * Declares the typed binding for the product modal layout: name, brand, top, bottom and offer text
 * views, a check image, a loading container with three circles, and a scrolling chip group with
 * seven chips (egg, fish, gluten, milk, peanuts, soy, tree nuts), an info icon and two gradient
 * views. It carries two bindable values: a Boolean strike-through flag, which the subclass applies
 * to the bottom text, and a ProductModal controller, which receives chip clicks. The static
 * inflate and bind methods supply the default binding component where it is omitted and forward to
 * ViewDataBinding with the product modal layout resource. The setters are abstract so the subclass
 * can flag each change and schedule a rebind.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.components.ProductModal;

@SuppressWarnings("unchecked")
public abstract class SnpViewProductModalBinding extends ViewDataBinding {

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final TextView brand;

  @NonNull
  public final ImageView check;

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
  public final ChipGroup contentLabelsChipGroup;

  @NonNull
  public final ImageView contentLabelsInfo;

  @NonNull
  public final ConstraintLayout contentLabelsLayout;

  @NonNull
  public final TextView contentLabelsText;

  @NonNull
  public final ImageView endCircle;

  @NonNull
  public final View endGradient;

  @NonNull
  public final LinearLayout loadingViewContainer;

  @NonNull
  public final ImageView middleCircle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ImageView startCircle;

  @NonNull
  public final View startGradient;

  @NonNull
  public final TextView top;

  @Bindable
  protected Boolean mStrikeThrough;

  @Bindable
  protected ProductModal mController;

  /**
   * The parameters are in alphabetical field order, and the subclass passes each one from its
   * lookup slot, so adding a view means changing both lists together.
   */
  protected SnpViewProductModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView bottom, TextView brand, ImageView check, Chip chipEgg, Chip chipFish,
      Chip chipGluten, Chip chipMilk, Chip chipPeanuts, Chip chipSoy, Chip chipTreeNuts,
      ChipGroup contentLabelsChipGroup, ImageView contentLabelsInfo,
      ConstraintLayout contentLabelsLayout, TextView contentLabelsText, ImageView endCircle,
      View endGradient, LinearLayout loadingViewContainer, ImageView middleCircle, TextView name,
      TextView offerText, HorizontalScrollView scrollView, ImageView startCircle,
      View startGradient, TextView top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bottom = bottom;
    this.brand = brand;
    this.check = check;
    this.chipEgg = chipEgg;
    this.chipFish = chipFish;
    this.chipGluten = chipGluten;
    this.chipMilk = chipMilk;
    this.chipPeanuts = chipPeanuts;
    this.chipSoy = chipSoy;
    this.chipTreeNuts = chipTreeNuts;
    this.contentLabelsChipGroup = contentLabelsChipGroup;
    this.contentLabelsInfo = contentLabelsInfo;
    this.contentLabelsLayout = contentLabelsLayout;
    this.contentLabelsText = contentLabelsText;
    this.endCircle = endCircle;
    this.endGradient = endGradient;
    this.loadingViewContainer = loadingViewContainer;
    this.middleCircle = middleCircle;
    this.name = name;
    this.offerText = offerText;
    this.scrollView = scrollView;
    this.startCircle = startCircle;
    this.startGradient = startGradient;
    this.top = top;
  }

  @NonNull
  public static SnpViewProductModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers avoid the deprecated overload that takes
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpViewProductModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_product_modal, root, attachToRoot, component);
  }

  @NonNull
  public static SnpViewProductModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpViewProductModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_view_product_modal, null, false, component);
  }

  public static SnpViewProductModalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpViewProductModalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree, keyed by the same layout resource that the inflate methods
    // use.
    return (SnpViewProductModalBinding)bind(component, view, R.layout.snp_view_product_modal);
  }

  /**
   * Implemented by the subclass to store the flag, set its dirty bit and request a rebind that
   * updates the bottom text.
   */
  public abstract void setStrikeThrough(@Nullable Boolean strikeThrough);

  @Nullable
  public Boolean getStrikeThrough() {
    return mStrikeThrough;
  }

  /**
   * Implemented by the subclass; a new controller takes effect on the next chip click, and no view
   * is updated.
   */
  public abstract void setController(@Nullable ProductModal controller);

  @Nullable
  public ProductModal getController() {
    // Returns the last controller set, or null if none was set.
    return mController;
  }
}
