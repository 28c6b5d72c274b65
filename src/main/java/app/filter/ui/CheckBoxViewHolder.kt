/*
 * Binds one check-box row of the instructions list: its text, its checked state, a text color that
 * depends on that state, and for step -1 a larger label with no check mark. The background is
 * chosen from the neighbouring entries in the passed list, so consecutive check boxes form one
 * rounded block.
 */
package app.filter.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.injection.InstructionsAdapter
import app.injection.InstructionsItem as ConsumerInstructions
import app.injection.InstructionsItem.Instruction as CheckBox
import se.ixvalor.coop.R

class CheckBoxViewHolder(context: Context, itemView: View) : InstructionsAdapter.BaseViewHolder(itemView) {

    private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)

    private val checkedColor = ContextCompat.getColor(context, se.ixvalor.common.R.color.gray2)
    private val uncheckedColor = ContextCompat.getColor(context, se.ixvalor.common.R.color.base)

    private fun colorFor(isChecked: Boolean) = if (isChecked) checkedColor else uncheckedColor

    /**
     * Step of the most recently bound item, including -1; null until bind has run, and only bind
     * changes it.
     */
    var categoryId: Int? = null
        private set

    fun bind(item: CheckBox, items: List<ConsumerInstructions>) {
        // Entries with id -1 are shown without a check mark and in larger text
        if (item.instruction.step == -1) {
            checkBox.setButtonDrawable(null)
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        } else {
            checkBox.setButtonDrawable(R.drawable.checkbox_round_check_mark)
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        checkBox.setTextColor(colorFor(item.isChecked))
        checkBox.text = item.instruction.text
        checkBox.isChecked = item.isChecked
        categoryId = item.instruction.step

        // indexOf matches by equality, so among equal items the first position is used; an item
        // missing from the list gives -1, making topItem null and bottomItem the list's first
        // entry.
        val elementIndex = items.indexOf(item)
        val topItem = items.getOrNull(elementIndex - 1)
        val bottomItem = items.getOrNull(elementIndex + 1)

        // Round the corners depending on whether the neighbouring rows are check boxes too
        val background = when {
            topItem !is CheckBox && bottomItem !is CheckBox -> R.drawable.product_background_rounded_single
            topItem !is CheckBox -> R.drawable.product_background_rounded_top
            items.getOrNull(elementIndex + 1) is CheckBox -> R.drawable.product_background_rounded_center
            else -> R.drawable.product_background_rounded_bottom
        }

        itemView.setBackgroundResource(background)
    }
}
