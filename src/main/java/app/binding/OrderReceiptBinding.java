/*
 * Binds the fragment_order_receipt layout: an AppBarLayout, a RecyclerView and an appcompat
 * Toolbar under a ConstraintLayout root that is also exposed as content. bind checks appbar,
 * recycler_view and toolbar in that order, stops at the first one missing and throws a
 * NullPointerException with its name. Unlike OrderHistoryOverviewBinding, the toolbar here is held
 * as the Toolbar view itself, not as a nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class OrderReceiptBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.appbar, whose spelling differs from the field name.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up under R.id.toolbar and cast to androidx.appcompat.widget.Toolbar, so that ID must
   * name a Toolbar in this layout.
   */
  @NonNull
  public final Toolbar toolbar;

  private OrderReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout content, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderReceiptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Set between two lookups but assigns no ID, so id keeps R.id.recycler_view until the
      // toolbar step replaces it.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice, for rootView and for content; both casts refer
      // to the same object.
      return new OrderReceiptBinding((ConstraintLayout) rootView, appBar, content, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
