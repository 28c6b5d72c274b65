/*
 * Builds the list of rows: an optional title first, then one Instruction per cooking instruction
 * in the given order, marked checked when its step number is in checkedSteps.
 */
package app.injection

import se.ixvalor.data.recipes.Recipe.CookingInstruction

class ItemStore(
        private val title: String?,
        private val instructions: List<CookingInstruction>
) {

    /**
     * Example: a title with steps 1, 2, 3 and checked {2} gives Title, then Instruction(1,false),
     * Instruction(2,true) and Instruction(3,false); checked numbers that match no step are
     * ignored.
     */
    fun buildItems(checkedSteps: Set<Int>) = mutableListOf<InstructionsItem>().apply {
        title?.let { add(InstructionsItem.Title(it)) }
        addAll(
                instructions.map { instruction ->
                    InstructionsItem.Instruction(instruction, checkedSteps.contains(instruction.step))
                }
        )
    }

}
