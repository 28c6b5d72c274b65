/*
 * Drives the retirement screen from RetirementModel each time the presenter starts. One
 * subscription picks which RetirementData to show, and the other closes the screen once neither
 * the app nor the assigned store is retired. Both subscriptions are released by disposeOnStop, so
 * onStart has to run again before updates resume.
 */
package app.account.injection

import optional.Optional
import io.reactivex.Observable
import logging.Logger
import mvp.BasePresenter
import app.cache.ErrorReporter

class RetirementPresenterImpl(
	model: RetirementModel
) : BasePresenter<RetirementView, RetirementModel>(model), RetirementPresenter {

	override fun onStart() {
		super.onStart()
		// App-wide retirement data takes precedence over the assigned store's
		Observable.combineLatest(
			model.observeAppRetirementData(),
			model.observeAssignedStoreRetirementData()
		) { appRetirementDataOptional, currentAssignedStoreRetirementData ->
			if (appRetirementDataOptional !is Optional.PresentOptional)
				// combineLatest waits until both streams have emitted at least once before it
				// picks a value.
				currentAssignedStoreRetirementData
			else
				appRetirementDataOptional
		}
			.subscribe(
				{
					// Nothing is shown when both sources are empty.
					it?.value?.let {
						view.showAssignedStoreRetirement(it)
					}
				},
				{
					Logger.e(it, "Error in retirement flow")
					ErrorReporter.report(it)
				}
			)
			.disposeOnStop()

		Observable.combineLatest(
			model.observeRetirementEnabled(),
			model.observeHasStoreConfig()
		) { hasRetiredApp, hasRetiredStoreConfig ->
			hasRetiredApp || hasRetiredStoreConfig
		}
			.onErrorReturnItem(false)
			.subscribe(
				{
					// onErrorReturnItem turns any upstream error into false, so a failure also
					// finishes the screen.
					if (!it) {
						view.finishScreen()
					}
				},
				{
					Logger.e(it, "Error observing app/assigned store retirement")
					ErrorReporter.report(it)
				}
			)
			.disposeOnStop()
	}
}
