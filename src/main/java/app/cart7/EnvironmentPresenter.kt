/*
 * Holds the environment URL group for a screen in a BehaviorSubject and lets the user pick or add
 * a URL. onStart seeds the subject once with the initial group and forwards each value to
 * showEnvironmentUrlGroup. addCustomUrl saves through the model and emits the new group only after
 * the save completes. applyUrlData sends a recomputed group to setEnvironmentUrlGroup without
 * updating the subject.
 */
package app.cart7

import android.os.Parcelable
import api.environment.ApiEnvironmentUrlData
import api.environment.ApiEnvironmentUrlDataWithStatus
import api.environment.EnvironmentType
import app.cache.ErrorReporter
import app.environment.urls.EnvironmentUrlGroup
import logging.Logger
import mvp.BasePresenter2
import mvp.viewOrNull
import app.retry.RxFunctions
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize

class EnvironmentPresenter(
    private val initialEnvironmentUrlGroup: EnvironmentUrlGroup,
    model: AddCustomUrlUseCase
) : BasePresenter2<EnvironmentView, AddCustomUrlUseCase, EnvironmentPresenter.State>(model),
    EnvironmentPresenterContract {

    /**
     * Set by onStart or restoreState; keeps onStart from resetting a restored or already shown
     * group back to the initial one.
     */
    private var hasInitialisedEnvironmentUrlGroup = false
    private val environmentUrlGroupSubject =
        BehaviorSubject.create<EnvironmentUrlGroup>()

    /**
     * Falls back to the constructor's group while the subject has not emitted yet.
     */
    override fun getEnvironmentUrlGroup(): EnvironmentUrlGroup =
        environmentUrlGroupSubject.value ?: initialEnvironmentUrlGroup

    override fun applyUrlData(urlData: ApiEnvironmentUrlData) {
        // Only entries whose data equals urlData become active, e.g. [A active, B] with B gives [A
        // inactive, B active]. With no match all entries turn inactive, and with no subject value
        // the list is empty.
        val newEnvironmentUrlGroup = with(environmentUrlGroupSubject.value) {
            EnvironmentUrlGroup(
                groupBaseUrlType = this?.groupBaseUrlType
                    ?: initialEnvironmentUrlGroup.groupBaseUrlType,
                environmentUrlDataWithStatus = this?.environmentUrlDataWithStatus?.map {
                    it.copy(
                        isActive = it.apiEnvironmentUrlData == urlData
                    )
                }
                    ?.toMutableList()
                    ?: mutableListOf()
            )
        }
        view.setEnvironmentUrlGroup(newEnvironmentUrlGroup)
    }

    override fun onStart() {
        super.onStart()
        if (!hasInitialisedEnvironmentUrlGroup) {
            environmentUrlGroupSubject.onNext(
                initialEnvironmentUrlGroup
            )
            hasInitialisedEnvironmentUrlGroup = true

        }

        // A BehaviorSubject replays its latest group to each new subscriber, so the view is
        // refreshed at once on every start.
        environmentUrlGroupSubject.subscribe({
            viewOrNull()?.showEnvironmentUrlGroup(it)
        }, {
            Logger.instance.e(it, "Error observing environment url group")
            ErrorReporter.report(it)
        }).disposeOnStop()
    }

    override fun createState(): State {
        return State(environmentUrlGroupSubject.value, hasInitialisedEnvironmentUrlGroup)
    }

    override fun restoreState(state: State?) {
        state?.let {
            hasInitialisedEnvironmentUrlGroup = it.hasInitialisedEnvironmentUrlGroup
            it.environmentUrlGroup?.let { environmentUrlGroup ->
                environmentUrlGroupSubject.onNext(environmentUrlGroup)
            }
        }
    }

    override fun addCustomUrl(url: String) {
        val newApiEnvironmentUrlData = ApiEnvironmentUrlData(
            url,
            EnvironmentType.STAGE,
            initialEnvironmentUrlGroup.groupBaseUrlType
        )

        // Built from the subject's value at call time: every existing entry is deactivated and the
        // new one is appended as active, e.g. [A active, B] becomes [A, B, new active].
        val newEnvironmentUrlGroup = with(environmentUrlGroupSubject.value) {
            val newEnvironmentUrlDataWithStatus = this?.environmentUrlDataWithStatus?.map {
                it.copy(
                    isActive = false
                )
            }
                ?.toMutableList()
                ?: mutableListOf()

            newEnvironmentUrlDataWithStatus.add(
                ApiEnvironmentUrlDataWithStatus(
                    newApiEnvironmentUrlData, true
                )
            )

            EnvironmentUrlGroup(
                groupBaseUrlType = this?.groupBaseUrlType
                    ?: initialEnvironmentUrlGroup.groupBaseUrlType,
                environmentUrlDataWithStatus = newEnvironmentUrlDataWithStatus
            )
        }

        model.addCustomUrl(newApiEnvironmentUrlData)
            .doOnComplete {
                // The subject, and so the view, changes only after the save succeeds; on error the
                // shown list stays as it was.
                environmentUrlGroupSubject.onNext(newEnvironmentUrlGroup)
            }
            .subscribe(
                RxFunctions.noOpAction(),
                {
                    Logger.instance.e(it, "Error adding custom URL")
                    ErrorReporter.report(it)
                }
            )
    }

    @Parcelize
    data class State(
        val environmentUrlGroup: EnvironmentUrlGroup?,
        val hasInitialisedEnvironmentUrlGroup: Boolean
    ) : Parcelable
}
