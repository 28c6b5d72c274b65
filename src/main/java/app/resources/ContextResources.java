package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.h0_2;
import androidx.core.content.ContextCompat;

public final class ContextResources {
    public static ColorStateList getColorStateList(Context context, int resource) {
        return ContextCompat.getColorStateList(context, resource);
    }

    /**
     * Loads the drawable through h0_2's shared instance rather than ContextCompat, unlike the
     * color method above.
     */
    public static Drawable getDrawable(Context context, int resId) {
        h0_2 dm = h0_2.h();
        return dm.j(context, resId);
    }
}
