/*
 * Returns its input unchanged through each of four Rx interfaces, so that one instance can be
 * passed wherever a plain function or a Completable, Single or Observable transformer is expected.
 */
package app.retry

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function

@Suppress("AddVarianceModifier")
internal class IdentityTransformer<T> :
	Function<T, T>,
	CompletableTransformer,
	SingleTransformer<T, T>,
	ObservableTransformer<T, T> {

	override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream

	override fun apply(upstream: T & Any): T & Any = upstream

	override fun apply(upstream: Completable): CompletableSource = upstream

	override fun apply(upstream: Single<T>): SingleSource<T> = upstream
}
