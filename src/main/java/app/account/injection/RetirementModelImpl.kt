/*
 * Supplies the retirement screen by adapting the remote config and store config repositories into
 * the streams RetirementModel declares. Store retirement comes from observeRetiredStoreConfig,
 * which feeds two streams: one that only reports whether a configuration is present, and one that
 * converts it to RetirementData. The app retirement streams pass through unchanged apart from
 * scheduling. The LocationManager2 dependency is stored, but no member here reads it.
 */
package app.account.injection

import app.cart4.LocationManager2
import app.cart4.RemoteConfigRepository2
import app.cart4.StoreConfigRepository
import optional.Optional
import app.models.StoreConfiguration
import app.product.RetirementData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * Every stream subscribes on io.reactivex.schedulers.Schedulers.io() and delivers on AndroidSchedulers.mainThread(), so the presenter receives all
 * values on one scheduler.
 */
class RetirementModelImpl(
	private val remoteConfigRepository: RemoteConfigRepository2,
	private val storeConfigurationsRepository: StoreConfigRepository,
	private val sessionRepository: LocationManager2
):RetirementModel {

	/**
	 * True only when the retired store configuration is present, so an empty Optional maps to
	 * false.
	 */
	override fun observeHasStoreConfig(): Observable<Boolean> =
		storeConfigurationsRepository.observeRetiredStoreConfig()
			.map { it is Optional.PresentOptional }
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())

	override fun observeRetirementEnabled(): Observable<Boolean> =
		remoteConfigRepository.observeAppVersionIsRetired()
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())

	override fun observeAppRetirementData(): Observable<Optional<RetirementData>> =
		remoteConfigRepository.observeAppRetirement()
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())

	/**
	 * An empty store configuration gives an empty Optional rather than null, which lets the
	 * presenter fall back on it cleanly.
	 */
	override fun observeAssignedStoreRetirementData(): Observable<Optional<RetirementData>> =
		storeConfigurationsRepository.observeRetiredStoreConfig()
			.map { storeConfigurationOptional ->
				Optional.toOptional(
					storeConfigurationOptional
						.value
						?.toStoreConfigData()
				)
			}
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())

	/**
	 * Copies message, buttonText and buttonUrl, in that order, into the RetirementData
	 * constructor.
	 */
	private fun StoreConfiguration.toStoreConfigData() =
		RetirementData(
			message,
			buttonText,
			buttonUrl
		)
}
