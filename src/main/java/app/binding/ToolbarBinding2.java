/*
 * Binds a view that is itself a Toolbar, with no children to resolve; bind rejects null, and the
 * cast throws ClassCastException for any other view type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarBinding2 {
  @NonNull
  private final Toolbar rootView;

  private ToolbarBinding2(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolbarBinding2((Toolbar) rootView);
  }
}
