package app.filter3;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

/**
 * Adapts a Kotlin function to a Java Predicate, delegating the actual test to the function.
 */
public final class FilterPredicate implements Predicate {
    public final Function1 filter;

    public FilterPredicate(Function1 function1) {
        this.filter = function1;
    }

    @Override
    public final boolean test(Object obj) {
        // The result depends entirely on testPredicate; this class holds no extra state beyond the
        // function.
        return (Boolean) this.filter.invoke(obj);
    }
}
