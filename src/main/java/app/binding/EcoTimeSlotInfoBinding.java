/*
 * Binds the item_delivery_times_overview_eco_time_slot_info layout, whose FrameLayout root must
 * contain one TextView with id eco_time_slot_info. The one-argument inflate delegates with no
 * parent and no attachment. The three-argument form inflates, optionally adds the root to parent,
 * then calls bind, which returns the binding or throws a NullPointerException naming the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class EcoTimeSlotInfoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ecoTimeSlotInfo;

  private EcoTimeSlotInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ecoTimeSlotInfo) {
    this.rootView = rootView;
    this.ecoTimeSlotInfo = ecoTimeSlotInfo;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcoTimeSlotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build LayoutParams, so the
    // root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcoTimeSlotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_times_overview_eco_time_slot_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcoTimeSlotInfoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception can name a missing view.
    int id;
    missingId: {
      id = R.id.eco_time_slot_info;
      TextView ecoTimeSlotInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ecoTimeSlotInfo == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's root is not a FrameLayout.
      return new EcoTimeSlotInfoBinding((FrameLayout) rootView, ecoTimeSlotInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
