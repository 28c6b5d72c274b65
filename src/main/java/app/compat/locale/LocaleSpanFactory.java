/*
 * Creates a LocaleSpan that marks spanned text with all locales of the given list.
 */
package app.compat.locale;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

public final class LocaleSpanFactory {

    public static LocaleSpan create(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }
}
