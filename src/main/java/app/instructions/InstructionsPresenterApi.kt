/*
 * Presenter operations for toggling instruction steps and reading which are checked.
 */
package app.instructions

import mvp.BaseView

interface InstructionsPresenterApi : BaseView<InstructionsView> {
    fun toggleStep(step: Int)
    fun getCheckedSteps(): Set<Int>
}
