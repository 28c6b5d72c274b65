package se.meldenia.scanandpay.util.components

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/*
 * Extends functionality of <code>MediatorLiveData:addSource<code>: sources can be remembered so that they
 * can later be removed together.
 */
class MemoryFulMediatorLiveData<T> : MediatorLiveData<T>() {
    private val rememberedSources = mutableListOf<LiveData<*>>()

    /**
     * With remember false, the source is not cleared by removeRememberedSources and must be
     * removed separately.
     */
    fun <S : Any?> addSource2(source: LiveData<S>, onChanged: Observer<S>, remember: Boolean = true) {
        if (remember) {
            this@MemoryFulMediatorLiveData.rememberedSources += source
        }
        addSource(source, onChanged)
    }

    fun removeRememberedSources() {
        rememberedSources.forEach {
            // The list is never cleared, so a later call removes the same sources again, and a
            // source added twice is listed twice.
            removeSource(it)
        }
    }
}
