/*
 * Binds fragment_pickup_store_search. inflate creates the layout and hands its root to bind. bind
 * looks up the back and clear icons, the query field and the results list in that order, and
 * throws with the name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;

/**
 * Typed view references for fragment_pickup_store_search.
 */
public final class PickupStoreSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final EditText query;

  @NonNull
  public final RecyclerView recyclerView;

  private PickupStoreSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatImageView clear, @NonNull EditText query, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.query = query;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pickup_store_search, parent, false);
    // The parent gives layout params during inflation but is only joined here. A true flag with a
    // null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupStoreSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, and id is left at that view. A layout
    // missing both query and recycler_view therefore reports query.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.query;
      // findChildViewById returns the declared type unchecked, so a view with this id that is not
      // an EditText fails here with ClassCastException.
      EditText query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new PickupStoreSearchBinding((ConstraintLayout) rootView, back, clear, query, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
