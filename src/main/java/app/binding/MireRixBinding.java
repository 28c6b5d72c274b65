/*
 * Binds the fragment_recipe_comments layout into typed fields: a button and its container, a
 * RecyclerView, a SwipeRefreshLayout, and a toolbar wrapped in its own ToolbarBinding. inflate
 * creates the hierarchy without the inflater attaching it, optionally adds it to the parent, and
 * hands it to bind. bind checks each child in turn and throws a NullPointerException naming the
 * first missing one, so a returned binding has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class MireRixBinding {
    public final MaterialButton addCommentButton;
    public final LinearLayout addCommentContainer;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A nested binding rather than a view; its children are resolved by ToolbarBinding.bind when
     * this binding is built.
     */
    public final ToolbarBinding toolbarBinding;

    private MireRixBinding(ConstraintLayout rootView, MaterialButton addCommentButton, LinearLayout addCommentContainer, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.addCommentButton = addCommentButton;
        this.addCommentContainer = addCommentContainer;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarBinding = toolbarBinding;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, since addView is called on it
     * directly.
     */
    public static MireRixBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_recipe_comments, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is held in its own local so the matching else branch can name it. The else branches
     * unwind in reverse of the lookup order, and all of them fall through to the single throw at
     * the end.
     */
    public static MireRixBinding bind(View view) {
        String resourceName;
        int addCommentButtonId = R.id.add_comment_btn;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, addCommentButtonId);
        if (materialButton != null) {
            int addCommentContainerId = R.id.add_comment_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, addCommentContainerId);
            if (linearLayout != null) {
                int recyclerViewId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, recyclerViewId);
                if (recyclerView != null) {
                    int swipeRefreshLayoutId = R.id.swipe_refresh_layout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, swipeRefreshLayoutId);
                    if (swipeRefreshLayout != null) {
                        int toolbarId = R.id.toolbar;
                        View toolbarView = ViewBindings.findChildViewById(view, toolbarId);
                        if (toolbarView != null) {
                            // ToolbarBinding.bind runs only after every other lookup has
                            // succeeded, and any exception it throws for its own children leaves
                            // this method directly. The root is cast to ConstraintLayout without a
                            // check.
                            return new MireRixBinding((ConstraintLayout) view, materialButton, linearLayout, recyclerView, swipeRefreshLayout, ToolbarBinding.bind(toolbarView));
                        }
                        resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(toolbarId));
                    } else {
                        resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(swipeRefreshLayoutId));
                    }
                } else {
                    resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(recyclerViewId));
                }
            } else {
                resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(addCommentContainerId));
            }
        } else {
            resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(addCommentButtonId));
        }
        // Reached only from a failed lookup; the message carries the full resource name of the id
        // that was not found.
        throw new NullPointerException(resourceName);
    }
}
