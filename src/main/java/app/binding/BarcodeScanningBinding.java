/*
 * Holds typed references to the views of activity_barcode_scanning. inflate creates the layout,
 * and bind looks up the fragment container, the permission layout and the permission button under
 * the root. bind throws with the name of the first one missing. The root itself also serves as
 * root_container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;

/**
 * Typed view references for activity_barcode_scanning: the scanner fragment container and the camera permission prompt.
 */
public final class BarcodeScanningBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final MaterialButton permissionButton;

  @NonNull
  public final FrameLayout rootContainer;

  private BarcodeScanningBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout layoutPermission, @NonNull MaterialButton permissionButton, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutPermission = layoutPermission;
    this.permissionButton = permissionButton;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only leads to addView after inflation, so a true flag with a null parent
    // throws.
    View root = inflater.inflate(R.layout.activity_barcode_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScanningBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching. A break on a null result leaves that id for the
    // exception, so the error names the first absent view, not the last one checked.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      LinearLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.permission_button;
      MaterialButton permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      // root_container is the root view itself, taken by cast instead of a lookup, so both fields
      // point to the same FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new BarcodeScanningBinding((FrameLayout) rootView, fragmentContainer, layoutPermission, permissionButton, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
