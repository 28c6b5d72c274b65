/*
 * Binds view_product_quantity_button_row. inflate creates the layout and hands its root to bind.
 * bind looks up the active button group, the add and buy buttons, the quantity text and the remove
 * button under a ConstraintLayout root, and throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;

/**
 * Typed view references for view_product_quantity_button_row.
 */
public final class ProductQuantityButtonRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group activeBtnGroup;

  @NonNull
  public final AppCompatImageButton addBtn;

  @NonNull
  public final MaterialButton buyBtn;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final AppCompatImageButton removeBtn;

  private ProductQuantityButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull Group activeBtnGroup, @NonNull AppCompatImageButton addBtn, @NonNull MaterialButton buyBtn, @NonNull TextView quantity, @NonNull AppCompatImageButton removeBtn) {
    this.rootView = rootView;
    this.activeBtnGroup = activeBtnGroup;
    this.addBtn = addBtn;
    this.buyBtn = buyBtn;
    this.quantity = quantity;
    this.removeBtn = removeBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductQuantityButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and its layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductQuantityButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_product_quantity_button_row, parent, false);
    // Attaching is done only here, so with attachToParent true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductQuantityButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by a break at the first null lookup. id, set just before that lookup,
    // names the missing view, so a row without add_btn and quantity reports add_btn.
    missingId: {
      id = R.id.active_btn_group;
      // The Group is looked up like any other view; in a ConstraintLayout it changes the
      // visibility of the views it references.
      Group activeBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (activeBtnGroup == null) {
        break missingId;
      }

      id = R.id.add_btn;
      AppCompatImageButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      MaterialButton buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      AppCompatImageButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ProductQuantityButtonRowBinding((ConstraintLayout) rootView, activeBtnGroup, addBtn, buyBtn, quantity, removeBtn);
    }
    // Reached only through a break; the stored id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
