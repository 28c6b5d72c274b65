/*
 * Binds the four required children of one inflated layout, with the error and toolbar ids wrapped
 * as nested bindings and the rest as cast views, behind a ConstraintLayout root. inflate builds
 * the tree, optionally attaches it, then calls bind, which checks ids in order and throws naming
 * the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBindings;

public final class ActivityFenleDorBinding {
    /**
     * Nested binding from TitleDescriptionBinding.bind on the view under the error id.
     */
    public final TitleDescriptionBinding errorView;
    public final TextView loadingText;
    private final ConstraintLayout rootView;
    public final ContentLoadingProgressBar spinner;
    public final ToolbarBinding toolbar;

    private ActivityFenleDorBinding(ConstraintLayout rootView, TitleDescriptionBinding errorView,
            TextView loadingText, ContentLoadingProgressBar spinner,
            ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.loadingText = loadingText;
        this.spinner = spinner;
        this.toolbar = toolbar;
    }

    /**
     * Example: with error and loading_text present but spinner absent, the nested ifs exit with id
     * set to the spinner id, so the exception names that resource.
     */
    public static ActivityFenleDorBinding bind(View rootView) {
        int id = se.ixvalor.coop.R.id.error;
        View errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView != null) {
            TitleDescriptionBinding error = TitleDescriptionBinding.bind(errorView);
            id = se.ixvalor.coop.R.id.loading_text;
            View loadingTextView = ViewBindings.findChildViewById(rootView, id);
            if (loadingTextView != null) {
                TextView loadingText = (TextView) loadingTextView;
                id = se.ixvalor.coop.R.id.spinner;
                View spinnerView = ViewBindings.findChildViewById(rootView, id);
                if (spinnerView != null) {
                    ContentLoadingProgressBar spinner = (ContentLoadingProgressBar) spinnerView;
                    id = se.ixvalor.coop.R.id.toolbar;
                    View toolbarView = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarView != null) {
                        // The toolbar binding is created inside the constructor call, only after
                        // all four lookups have passed; the root cast here throws
                        // ClassCastException if the layout root is not a ConstraintLayout.
                        return new ActivityFenleDorBinding((ConstraintLayout) rootView, error, loadingText, spinner,
                                ToolbarBinding.bind(toolbarView));
                    }
                }
            }
        }
        // id is the view that could not be found
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFenleDorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * attachToParent true requires a non-null parent for addView; passing false to inflate keeps
     * the returned view the layout root that bind expects.
     */
    public static ActivityFenleDorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(se.ixvalor.coop.R.layout.activity_swish_payment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
