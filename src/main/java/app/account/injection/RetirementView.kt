/*
 * Screen callbacks the retirement presenter uses to show retirement data or close the screen.
 */
package app.account.injection

import app.product.RetirementData
import mvp.BaseView2

interface RetirementView: BaseView2 {
	fun finishScreen()
	fun showAssignedStoreRetirement(assignedStoreRetirementData: RetirementData)
}
