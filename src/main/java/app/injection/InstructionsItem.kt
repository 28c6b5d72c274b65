/*
 * Models the rows of the instruction list as three kinds. Each kind returns the view-type constant
 * that the adapter switches on. Whether two rows are the same item is decided by equality, and
 * whether they have the same contents is decided per kind.
 */
package app.injection

import se.ixvalor.data.recipes.Recipe.CookingInstruction
import ui.adapter.DiffItem

internal const val TYPE_TITLE = 1
internal const val TYPE_INSTRUCTIONS = 2
internal const val TYPE_INGREDIENTS = 3

sealed class InstructionsItem : DiffItem<InstructionsItem> {

    /**
     * Uses data-class equality, so Instruction(step 3, false) and Instruction(step 3, true) count
     * as different items.
     */
    override fun isSameItem(other: InstructionsItem) = other == this

    abstract fun getViewType(): Int

    data class Title(val text: String) : InstructionsItem() {
        override fun getViewType() = TYPE_TITLE

        override fun hasSameContents(other: InstructionsItem) = other is Title
                && text == other.text

    }

    data class Instruction(
            val instruction: CookingInstruction,
            val isChecked: Boolean
    ) : InstructionsItem() {
        override fun getViewType() = TYPE_INSTRUCTIONS

        /**
         * Only the step numbers are compared, not isChecked.
         */
        override fun hasSameContents(other: InstructionsItem) = other is Instruction
                && instruction.step == other.instruction.step

    }

    object Ingredients : InstructionsItem() {
        override fun getViewType() = TYPE_INGREDIENTS

        override fun hasSameContents(other: InstructionsItem) = other is Ingredients

    }

    companion object
}
