/*
 * Holds typed references to the views of the fragment_point_shop_brand layout: an app bar, a
 * toolbar, a balance text view, a search image and a recycler view. inflate inflates the layout
 * and passes the root to bind. bind looks up each child by id in a fixed order, throws on the
 * first one missing, and casts the root only when it builds the instance. Unlike several sibling
 * bindings, this class has no container field; the root is reached only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;

public final class RalveVioBrandBinding {
  /**
   * Root of the layout, cast from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView currentBalance;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as ImageView; a view of another type under R.id.search fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final ImageView search;

  @NonNull
  public final Toolbar toolbar;

  private RalveVioBrandBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView currentBalance, @NonNull RecyclerView recyclerView,
      @NonNull ImageView search, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.currentBalance = currentBalance;
    this.recyclerView = recyclerView;
    this.search = search;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RalveVioBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_point_shop_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalveVioBrandBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    // id is updated before every lookup, so a break reports the first missing view in this order:
    // appbar, current_balance, recycler_view, search, toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.current_balance;
      TextView currentBalance = ViewBindings.findChildViewById(rootView, id);
      if (currentBalance == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new RalveVioBrandBinding((ConstraintLayout) rootView, appbar, currentBalance,
          recyclerView, search, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
