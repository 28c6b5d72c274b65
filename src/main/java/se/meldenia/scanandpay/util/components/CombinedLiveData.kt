/*
 * Mediator that observes two fixed sources and publishes combine applied to the latest value of
 * each; the public add and remove operations throw, so the constructor's sources are the only
 * ones.
 */
package se.meldenia.scanandpay.util.components

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombinedLiveData<Input1, Input2, Output>(
        source1: LiveData<Input1>,
        source2: LiveData<Input2>,
        combine: (Input1?, Input2?) -> Output
) : MediatorLiveData<Output>() {

    private var data1: Input1? = null
    private var data2: Input2? = null

    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        throw UnsupportedOperationException()
    }

    override fun <S : Any?> removeSource(toRemote: LiveData<S>) {
        throw UnsupportedOperationException()
    }

    init {
        // super.addSource bypasses the throwing override. A source that has not emitted yet is
        // passed as null, e.g. combine(5, null).
        super.addSource(source1) {
            data1 = it
            value = combine(data1, data2)
        }

        super.addSource(source2) {
            data2 = it
            value = combine(data1, data2)
        }
    }
}
