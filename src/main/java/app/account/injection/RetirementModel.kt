/*
 * Read-only contract of reactive streams that say whether the app version or the assigned store is
 * retired, and what data to show for each.
 */
package app.account.injection

import optional.Optional
import app.product.RetirementData
import io.reactivex.Observable
import mvp.BaseModel

interface RetirementModel : BaseModel {
	fun observeHasStoreConfig(): Observable<Boolean>
	fun observeRetirementEnabled(): Observable<Boolean>
	fun observeAppRetirementData(): Observable<Optional<RetirementData>>
	fun observeAssignedStoreRetirementData(): Observable<Optional<RetirementData>>
}
