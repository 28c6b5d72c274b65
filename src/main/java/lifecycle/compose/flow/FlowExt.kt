package lifecycle.compose.flow

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Collects values from this [StateFlow] and represents its latest value via [State] in a
 * lifecycle-aware manner. The current [StateFlow.value] is used as the initial value.
 *
 * @param lifecycleOwner [LifecycleOwner] whose `lifecycle` is used to restart the flow
 * collection
 * @param minActiveState The minimum [Lifecycle.State] required to trigger flow collection
 * @param context [CoroutineContext] to use to collect the flow
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext
): State<T> = collectAsStateWithLifecycle(this.value, lifecycleOwner.lifecycle, minActiveState, context)

/**
 * Collects values from this [Flow] and represents its latest value via [State] in a
 * lifecycle-aware manner.
 *
 * The flow is collected while [lifecycle] is at least in [minActiveState]; collection stops
 * when it drops below that state and restarts when it reaches it again. If [context] is not
 * [EmptyCoroutineContext], the flow is collected within that context.
 *
 * @param initialValue The initial value given to [State.value]
 * @param lifecycle [Lifecycle] used to restart the flow collection
 * @param minActiveState The minimum [Lifecycle.State] required to trigger flow collection
 * @param context [CoroutineContext] to use to collect the flow
 */
@Composable
fun <T> Flow<T>.collectAsStateWithLifecycle(
    initialValue: T,
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
): State<T> {
    // produceState restarts the producer whenever any of these keys changes, so a new flow,
    // lifecycle, state or context cancels the old collection and starts a fresh one.
    return produceState(initialValue, this, lifecycle, minActiveState, context) {
        // Suspends until the lifecycle is destroyed, cancelling the block when the lifecycle drops
        // below minActiveState and relaunching it when that state is reached again.
        lifecycle.repeatOnLifecycle(minActiveState) {
            // With an empty context, collection stays in the produceState scope without a
            // withContext switch.
            if (context == EmptyCoroutineContext) {
                // The last emitted value stays in the State while collection is stopped, so it is
                // shown until the restarted flow emits.
                collect { value = it }
            } else withContext(context) {
                collect { value = it }
            }
        }
    }
}
