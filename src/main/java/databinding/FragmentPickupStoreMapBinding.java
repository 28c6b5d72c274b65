/*
 * Binds the pickup-store map layout's five required child views to typed fields, looking each up
 * once by ID. inflate builds the view tree from the layout and passes its root to bind, and bind
 * can also wrap a root inflated elsewhere. bind checks the views in a fixed order and builds the
 * binding only when all of them are found; otherwise it throws, naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import se.ixvalor.coop.feature.zalrabex.pickupstoremap.PickupStoreMapDetailView;

/**
 * View binding of the pickup-store map screen (layout fragment_pickup_store_map): toolbar, map
 * location button, the store list in its bottom sheet and the selected store's detail view.
 */
public final class FragmentPickupStoreMapBinding {
  /**
   * Returned by getRoot; bind casts the given root to CoordinatorLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  private final CoordinatorLayout rootView;

  public final View bottomSheet;

  public final PickupStoreMapDetailView detailView;

  public final FloatingActionButton locationButton;

  /**
   * Looked up by the ID recycler_view_store_search, not by an ID matching this field's name.
   */
  public final RecyclerView storeList;

  public final Toolbar toolbar;

  private FragmentPickupStoreMapBinding(CoordinatorLayout rootView, View bottomSheet,
      PickupStoreMapDetailView detailView, FloatingActionButton locationButton, RecyclerView storeList,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.detailView = detailView;
    this.locationButton = locationButton;
    this.storeList = storeList;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupStoreMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for, so the parent only
    // supplies the root's layout params; the addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(se.ixvalor.coop.R.layout.fragment_pickup_store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupStoreMapBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so a null lookup falls through to the throw with
    // that ID; e.g. with bottom_sheet and detail_view present but location_button absent, the
    // message names location_button.
    int id = se.ixvalor.coop.R.id.bottom_sheet;
    View bottomSheet = ViewBindings.findChildViewById(rootView, id);
    if (bottomSheet != null) {
      id = se.ixvalor.coop.R.id.detail_view;
      PickupStoreMapDetailView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView != null) {
        id = se.ixvalor.coop.R.id.location_button;
        FloatingActionButton locationButton = ViewBindings.findChildViewById(rootView, id);
        if (locationButton != null) {
          id = se.ixvalor.coop.R.id.recycler_view_store_search;
          RecyclerView storeList = ViewBindings.findChildViewById(rootView, id);
          if (storeList != null) {
            id = se.ixvalor.coop.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
              return new FragmentPickupStoreMapBinding((CoordinatorLayout) rootView, bottomSheet, detailView,
                  locationButton, storeList, toolbar);
            }
          }
        }
      }
    }
    // getResourceName gives the full package:id/name form rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
