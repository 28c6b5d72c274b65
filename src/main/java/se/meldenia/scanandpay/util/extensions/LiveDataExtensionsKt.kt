package se.meldenia.scanandpay.util.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Passes on only the non-null values. */
fun <T> LiveData<T?>.notNull(): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) { value -> if (value != null) result.value = value }
    return result
}

/** A read-only view of this MutableLiveData. */
fun <T> MutableLiveData<T>.toImmutableLiveData(): LiveData<T> = this

/** Passes on a value only when its key differs from the key of the last value passed on. */
fun <T, K> LiveData<T>.distinctBy(key: (T) -> K): LiveData<T> {
    val result = MediatorLiveData<T>()
    var first = true
    var lastKey: K? = null
    result.addSource(this) { value ->
        val newKey = key(value)
        if (first || newKey != lastKey) {
            first = false
            lastKey = newKey
            result.value = value
        }
    }
    return result
}

/** Observes until the first value arrives, then stops observing. */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}
