/*
 * Binds the snp_list_item_row layout to typed view references: it exposes one public final field
 * per view that callers need, plus three variables the layout reads (a CartBottomSheetFragment
 * controller, a RowViewHolder and a Row). The static inflate and bind methods either inflate
 * R.layout.snp_list_item_row or attach to a view that is already inflated. Both paths go through
 * ViewDataBinding, which returns the concrete binding for that layout id. The setters are abstract
 * so the concrete binding decides whether a new value schedules a rebind. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import se.meldenia.scanandpay.data.model.domain.Row;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment;
import se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowViewHolder;
import se.meldenia.scanandpay.ui.scan.components.CustomChipGroup;

public abstract class SnpListItemRowBinding extends ViewDataBinding {

  /**
   * Controller the layout may use; the concrete binding stores it without scheduling a rebind or
   * notifying a property change.
   */
  protected CartBottomSheetFragment mController;

  /**
   * Holder that chip taps are forwarded to; it is read when a tap happens, not while views are
   * bound.
   */
  protected RowViewHolder mViewHolder;

  /**
   * Row whose getters supply the texts, visibilities and price colour of the item.
   */
  protected Row mViewModel;

  public CartBottomSheetFragment getController() {
    return mController;
  }

  /**
   * Abstract so the concrete binding decides whether a change marks views dirty.
   */
  public abstract void setController(CartBottomSheetFragment controller);

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView brand;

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
  public final CustomChipGroup contentLabelsLayout;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView depositCost;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView discountImage;

  @NonNull
  public final TextView discountedCost;

  @NonNull
  public final RecyclerView discounts;

  @NonNull
  public final View endGradient;

  @NonNull
  public final ImageButton itemOptions;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final AppCompatTextView quantity;

  @NonNull
  public final ConstraintLayout quantitySelector;

  @NonNull
  public final MaterialButton removeAll;

  @NonNull
  public final Flow rightColumn;

  @NonNull
  public final TextView rowPriceUpdated;

  @NonNull
  public final MaterialButton subtract;

  public RowViewHolder getViewHolder() {
    return mViewHolder;
  }

  public abstract void setViewHolder(RowViewHolder viewHolder);

  public Row getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(Row viewModel);

  /**
   * Only stores the view references. The concrete binding looks each view up by slot index and
   * passes it here, so the parameter order must match its casts.
   */
  protected SnpListItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull MaterialButton add, @NonNull Barrier barrier, @NonNull TextView brand,
      @NonNull Chip chipEgg, @NonNull Chip chipFish, @NonNull Chip chipGluten,
      @NonNull Chip chipMilk, @NonNull Chip chipPeanuts, @NonNull Chip chipSoy,
      @NonNull Chip chipTreeNuts, @NonNull CustomChipGroup contentLabelsLayout,
      @NonNull TextView cost, @NonNull TextView depositCost, @NonNull TextView description,
      @NonNull ImageView discountImage, @NonNull TextView discountedCost,
      @NonNull RecyclerView discounts, @NonNull View endGradient, @NonNull ImageButton itemOptions,
      @NonNull TextView name, @NonNull TextView offerText, @NonNull AppCompatTextView quantity,
      @NonNull ConstraintLayout quantitySelector, @NonNull MaterialButton removeAll,
      @NonNull Flow rightColumn, @NonNull TextView rowPriceUpdated,
      @NonNull MaterialButton subtract) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.barrier = barrier;
    this.brand = brand;
    this.chipEgg = chipEgg;
    this.chipFish = chipFish;
    this.chipGluten = chipGluten;
    this.chipMilk = chipMilk;
    this.chipPeanuts = chipPeanuts;
    this.chipSoy = chipSoy;
    this.chipTreeNuts = chipTreeNuts;
    this.contentLabelsLayout = contentLabelsLayout;
    this.cost = cost;
    this.depositCost = depositCost;
    this.description = description;
    this.discountImage = discountImage;
    this.discountedCost = discountedCost;
    this.discounts = discounts;
    this.endGradient = endGradient;
    this.itemOptions = itemOptions;
    this.name = name;
    this.offerText = offerText;
    this.quantity = quantity;
    this.quantitySelector = quantitySelector;
    this.removeAll = removeAll;
    this.rightColumn = rightColumn;
    this.rowPriceUpdated = rowPriceUpdated;
    this.subtract = subtract;
  }

  /**
   * Uses the default binding component and inflates with no parent, so the view is not attached
   * anywhere.
   */
  @NonNull
  public static SnpListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpListItemRowBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent, the root element's XML layout params have no parent to be resolved
    // against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_row, null, false, component);
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller attaches the view
   * itself.
   */
  @NonNull
  public static SnpListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_list_item_row, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from snp_list_item_row instead of inflating a new one.
   */
  public static SnpListItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpListItemRowBinding bind(@NonNull View view, Object component) {
    // The cast assumes the binding ViewDataBinding returns for this layout id is of this type.
    return (SnpListItemRowBinding) ViewDataBinding.bind(component, view, R.layout.snp_list_item_row);
  }
}
