package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

public final class ContextResources {
    public static ColorStateList getColorStateList(Context context, int resource) {
        return ContextCompat.getColorStateList(context, resource);
    }

    /**
     * Loads the drawable through AppCompatDrawableManager's shared instance rather than ContextCompat, unlike the
     * color method above.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }
}
