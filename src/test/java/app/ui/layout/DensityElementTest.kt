/*
 * Checks that a DensityElement added to an empty coroutine context comes back, as the same
 * instance, when the context is indexed by DensityElement.
 */
package app.ui.layout

import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertSame
import org.junit.Test

class DensityElementTest {

    @Test
    fun aDensityElementIsFoundInAContextByTheCompanionKey() {
        val element = object : DensityElement {
            override val density = 2f
        }
        assertSame(element, (EmptyCoroutineContext + element)[DensityElement])
    }
}
