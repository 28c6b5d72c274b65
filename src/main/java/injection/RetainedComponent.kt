package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Holds a fragment's component across configuration changes. */
class RetainedComponentHolder : ViewModel() {
    var component: Any? = null
}

/**
 * The component [fragment] kept across configuration changes; [create] builds it on first use.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> retainedComponent(fragment: Fragment, create: () -> T): T {
    val holder = ViewModelProvider(fragment)[RetainedComponentHolder::class.java]
    return (holder.component ?: create().also { holder.component = it }) as T
}
