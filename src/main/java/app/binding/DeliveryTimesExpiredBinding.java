/*
 * Gives typed access to the views of the dialog_delivery_times_expired layout. inflate builds the
 * view tree and hands its root to bind, which looks up six required child views by id and returns
 * a binding holding them together with the root. A missing view stops binding with a
 * NullPointerException that names the id, so the layout and this class must change together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class DeliveryTimesExpiredBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final MaterialButton selectReserveTime;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DeliveryTimesExpiredBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton cancel, @NonNull LinearLayout container,
      @NonNull RelativeLayout dialogContainer, @NonNull MaterialButton selectReserveTime,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.dialogContainer = dialogContainer;
    this.selectReserveTime = selectReserveTime;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryTimesExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent, if given, only supplies layout parameters. Attaching is done
    // by hand below, before bind runs, so if bind fails the root has already been added to parent.
    View root = inflater.inflate(R.layout.dialog_delivery_times_expired, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryTimesExpiredBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception can name a missing view.
    int id;
    // Each lookup stores its id before searching. The first null result breaks out of this block
    // and skips the later lookups, so only the first missing view is reported. A view that is
    // found but has the wrong type fails its cast with a ClassCastException instead.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      RelativeLayout dialogContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.select_reserve_time;
      MaterialButton selectReserveTime = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (selectReserveTime == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DeliveryTimesExpiredBinding((RelativeLayout) rootView, cancel, container,
          dialogContainer, selectReserveTime, subtitle, title);
    }
    // This is reached only by a break. getResourceName turns the id into its package-qualified
    // name, so a missing cancel button gives a message ending in "id/cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
