/*
 * Static helper that puts a drawable on an ImageView; passing null clears the current image.
 */
package app.binding.views;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindings {

    public static void setDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

}
