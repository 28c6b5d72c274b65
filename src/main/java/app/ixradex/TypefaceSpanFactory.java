/*
 * Wraps a given Typeface in a new Android TypefaceSpan through one static method.
 */
package app.ixradex;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

final public class TypefaceSpanFactory {

    static public TypefaceSpan create(Typeface font) {
        return new TypefaceSpan(font);
    }
}
