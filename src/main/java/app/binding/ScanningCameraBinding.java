/*
 * Holds a root View together with a GraphicOverlay and a FrameLayout found under it by id. bind is
 * the only factory, and it keeps the root uncast, so a root of any View type is accepted.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import se.ixvalor.coop.R;
import se.ixvalor.coop.feature.scanning.camera.GraphicOverlay;

/**
 * Binding with no inflate. Callers must inflate the layout themselves and pass its root in.
 */
public final class ScanningCameraBinding {
  /**
   * The root is typed as a plain View, so getRoot returns exactly the object the caller passed to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final FrameLayout staticOverlayContainer;

  private ScanningCameraBinding(@NonNull View rootView, @NonNull GraphicOverlay graphicOverlay,
      @NonNull FrameLayout staticOverlayContainer) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.staticOverlayContainer = staticOverlayContainer;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanningCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The overlay is checked first, so if both ids are missing, the message names
      // camera_preview_graphic_overlay.
      id = R.id.camera_preview_graphic_overlay;
      GraphicOverlay graphicOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.static_overlay_container;
      FrameLayout staticOverlayContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (staticOverlayContainer == null) {
        break missingId;
      }

      return new ScanningCameraBinding(rootView, graphicOverlay, staticOverlayContainer);
    }
    // id names the lookup that returned null, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
