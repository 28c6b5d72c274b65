/*
 * View contract for rendering the built list of instruction items.
 */
package app.instructions

import app.injection.InstructionsItem as ConsumerInstructions
import mvp.BaseView2

interface InstructionsView : BaseView2 {
    fun showItems(items: List<ConsumerInstructions>)

}
