/*
 * Binds fragment_pickup_times by looking up the list, the store button and the store hint under a
 * ConstraintLayout root. inflate builds the layout first. bind throws with the name of the first
 * view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;

/**
 * Typed view references for fragment_pickup_times.
 */
public final class PickupTimesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton storeButton;

  @NonNull
  public final TextView storeHint;

  private PickupTimesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton storeButton, @NonNull TextView storeHint) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.storeButton = storeButton;
    this.storeHint = storeHint;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and its layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pickup_times, parent, false);
    if (attachToParent) {
      // Only this addView attaches the root, so the parent must not be null when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupTimesBinding bind(@NonNull View rootView) {
    int id;
    // The order matters only for the error. If store_button and store_hint are both absent, the
    // break comes at store_button and its name is reported.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.store_button;
      MaterialButton storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      id = R.id.store_hint;
      TextView storeHint = ViewBindings.findChildViewById(rootView, id);
      if (storeHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PickupTimesBinding((ConstraintLayout) rootView, recyclerView, storeButton, storeHint);
    }
    // getResourceName turns the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
