/*
 * Binds the five required children of one inflated layout, a title, description, image, settings
 * button and a nested toolbar binding, under a LinearLayout root. inflate creates and optionally
 * attaches the tree and then calls bind, which checks ids in order and throws naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class ShoppingListVoicePermissionRequiredBinding {
    public final TextView description;
    public final ImageView image;
    public final MaterialButton settingsButton;
    private final LinearLayout rootView;
    public final TextView title;
    /**
     * A nested binding built by ToolbarBinding2.bind, not ToolbarBinding, from the view under the
     * toolbar id.
     */
    public final ToolbarBinding2 toolbar;

    private ShoppingListVoicePermissionRequiredBinding(LinearLayout rootView, TextView description, ImageView image,
            MaterialButton settingsButton, TextView title,
            ToolbarBinding2 toolbar) {
        this.rootView = rootView;
        this.description = description;
        this.image = image;
        this.settingsButton = settingsButton;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Example: when description and image are found but settings_btn is not, id is left as the
     * settings_btn id and the exception names it; a found view of the wrong class throws
     * ClassCastException instead.
     */
    public static ShoppingListVoicePermissionRequiredBinding bind(View rootView) {
        int id = se.ixvalor.coop.R.id.description;
        View descriptionView = ViewBindings.findChildViewById(rootView, id);
        if (descriptionView != null) {
            TextView description = (TextView) descriptionView;
            id = se.ixvalor.coop.R.id.image;
            View imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                ImageView image = (ImageView) imageView;
                id = se.ixvalor.coop.R.id.settings_btn;
                View settingsBtnView = ViewBindings.findChildViewById(rootView, id);
                if (settingsBtnView != null) {
                    MaterialButton settingsBtn = (MaterialButton) settingsBtnView;
                    id = se.ixvalor.coop.R.id.title;
                    View titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        TextView title = (TextView) titleView;
                        id = se.ixvalor.coop.R.id.toolbar;
                        View toolbarView = ViewBindings.findChildViewById(rootView, id);
                        if (toolbarView != null) {
                            // The nested toolbar binding is built only here, after every lookup
                            // has passed, and the root cast requires a LinearLayout.
                            return new ShoppingListVoicePermissionRequiredBinding((LinearLayout) rootView, description, image,
                                    settingsBtn, title, ToolbarBinding2.bind(toolbarView));
                        }
                    }
                }
            }
        }
        // id is the view that could not be found
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * A true attachToParent needs a non-null parent; inflate is told not to attach so it returns
     * the layout root that bind expects.
     */
    public static ShoppingListVoicePermissionRequiredBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(se.ixvalor.coop.R.layout.fragment_shopping_list_voice_permission_required, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
