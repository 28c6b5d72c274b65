/*
 * Binds the fragment_delivery_times_overview_home layout: inflate builds the tree, and bind checks
 * for the one required child, a RecyclerView, before creating the instance, throwing a
 * NullPointerException naming its ID if it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class DeliveryTimesOverviewBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points to the same ConstraintLayout as the private root field; it is not a separate child
   * view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  private DeliveryTimesOverviewBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryTimesOverviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery_times_overview_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryTimesOverviewBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // content is the root itself, so it is cast rather than looked up and cannot be missing;
      // findChildViewById searches only the views below the root.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new DeliveryTimesOverviewBinding2((ConstraintLayout) rootView, content, recyclerView);
    }
    // Reached only after a break, with id still set to R.id.recycler_view, the single ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
