/*
 * Static helpers that set a TextView's text only when it changed, and replace just its left
 * compound drawable. Plain text is compared char by char and Spanned text with equals, since a
 * char comparison cannot see spans.
 */
package app.binding.views;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindings {

    /**
     * True when only one side is null, the lengths differ, or a char differs; "abc" vs "abd"
     * differs at index 2.
     */
    private static boolean isTextDifferent(final CharSequence s1, final CharSequence s2) {
        if ((s1 == null) != (s2 == null)) {
            return true;
        }
        if (s1 == null) {
            return false; // they're both null
        }
        final int length = s1.length();
        if (length != s2.length()) {
            return true;
        }
        for (int i = 0; i < length; ++i) {
            if (s1.charAt(i) != s2.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    public static void setTextIfChanged(final TextView view, final CharSequence text) {
        final CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)
                || text instanceof Spanned && text.equals(old)) {
            return;
        }
        if (!(text instanceof Spanned) && !isTextDifferent(text, old)) {
            return;
        }
        view.setText(text);
    }

    public static void setLeftDrawable(TextView view, Drawable leftDrawable) {
        // setCompoundDrawables draws using each drawable's own bounds, so they are set to the
        // intrinsic size first; indices 1 to 3 keep the top, right and bottom drawables.
        setDrawableBounds(leftDrawable);
        Drawable[] compoundDrawables = view.getCompoundDrawables();
        view.setCompoundDrawables(leftDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    private static void setDrawableBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

}
