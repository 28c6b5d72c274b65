/*
 * Argument and null checks that throw at once. The three null checks return their argument
 * unchanged, so a check can wrap an assignment. checkArgument formats its message only when the
 * condition is false, using the default locale, while requireNonNullWithMessage pins Locale.US.
 */
package se;

import java.util.Locale;
import java.util.Objects;

public class Preconditions {

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static <T> T requireNonNull(T reference) {
        Objects.requireNonNull(reference);
        return reference;
    }

    public static <T> T requireNonNullWithValue(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static <T> T requireNonNullWithMessage(T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(String.format(Locale.US, errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }
}
