/*
 * Wraps a Locale array in an Android LocaleList, keeping the array's order.
 */
package app.compat.locale;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListFactory {

    public static LocaleList create(Locale[] locales) {
        return new LocaleList(locales);
    }
}
