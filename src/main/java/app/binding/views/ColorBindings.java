/*
 * Static helpers that turn one ARGB color int into a ColorStateList used for every state, or into
 * a solid ColorDrawable.
 */
package app.binding.views;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

public class ColorBindings {

    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    public static ColorDrawable toColorDrawable(int color) {
        return new ColorDrawable(color);
    }
}
