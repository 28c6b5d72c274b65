/*
 * Identity function that returns the given Observable as an ObservableSource, for an operator that
 * expects a function producing a source.
 */
package app.cart4

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object ObservableWrapMapper : Function1<Observable<CombinedDeliveryTypesResult>, ObservableSource<out CombinedDeliveryTypesResult>> {
    public override fun invoke(it: Observable<CombinedDeliveryTypesResult>): ObservableSource<out CombinedDeliveryTypesResult> {
        return it
    }
}
