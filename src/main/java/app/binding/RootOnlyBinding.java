/*
 * Wraps a layout root that has no bound children and exposes it as a ConstraintLayout; bind
 * rejects null with a NullPointerException and casts the view without a check.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootOnlyBinding {
    private final ConstraintLayout rootView;

    private RootOnlyBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RootOnlyBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new RootOnlyBinding((ConstraintLayout) view);
    }
}
