package app.account.injection

import app.common.Optional
import app.product.RetirementData
import io.reactivex.q_2
import mvp.BaseModel

/**
 * Streams that decide whether, and with which data, the retirement screen is shown.
 */
interface RetirementModel : BaseModel {
	fun observeHasStoreConfig(): q_2<Boolean>
	fun observeRetirementEnabled(): q_2<Boolean>
	/**
	 * Empty when there is no app-wide retirement; the presenter then uses the assigned store's
	 * data.
	 */
	fun observeAppRetirementData(): q_2<Optional<RetirementData>>
	fun observeAssignedStoreRetirementData(): q_2<Optional<RetirementData>>
}
