/*
 * Drives a screen for choosing which backend base URLs the app uses. On start it loads the stored
 * entries through the model, groups them by base URL type into the originalGroups snapshot, and
 * renders them. Edits replace whole groups in environmentGroups, which takes precedence when
 * rendering and survives recreation through State. Choosing a preset rebuilds every group from the
 * snapshot. applyEnvironments saves the first active entry of each edited group and closes the
 * screen on success.
 */
package app.environment.urls

import android.os.Parcel
import android.os.Parcelable
import api.environment.ApiEnvironmentUrlDataWithStatus
import api.environment.BaseUrlType
import api.environment.EnvironmentType
import app.cache.ErrorReporter
import app.di.context.AppPreferences
import app.di.network.EnvironmentPresets
import mvp.viewOrNull
import app.retry.RxFunctions
import app.util2.nullIfEmpty
import logging.Logger
import mvp.BasePresenter2
import optional.Optional
import optional.toOptional

class EnvironmentPresenter(
    model: EnvironmentModel,
    private val coopPreferences: AppPreferences
) : BasePresenter2<EnvironmentScreen, EnvironmentModel, EnvironmentPresenter.State>(model),
    EnvironmentView {

    /**
     * Groups as edited by the user, at most one per base URL type. The set is empty until the
     * first edit, preset choice or restored state. Rendering picks groups by type, so their order
     * here does not affect the screen.
     */
    private val environmentGroups = linkedSetOf<EnvironmentUrlGroup>()
    /**
     * Snapshot of the groups as loaded in onStart; it is the baseline for change detection and the
     * source that setDefaultEnvironment rebuilds from.
     */
    private var originalGroups = setOf<EnvironmentUrlGroup>()

    override fun onStart() {
        super.onStart()
        // The subscription is disposed on stop, and every start reloads the data and replaces the
        // snapshot.
        model.observeEnvironments()
            .map { it.groupByBaseUrl() }
            .subscribe(
                {
                    originalGroups = it
                    updateEnvironmentState(it)
                },
                FetchErrorHandler
            )
            .disposeOnStop()
    }

    /**
     * True when at least one edited group differs from every loaded group. With no edits the empty
     * set is contained, so the result is false.
     */
    override fun hasPendingChanges(): Boolean =
        !originalGroups.containsAll(environmentGroups)

    override fun createState(): State = State(
        environmentGroups.toList()
    )

    override fun setDefaultEnvironment(defaultEnvironment: EnvironmentType) {
        // The preset name is stored at once, so it persists even if the edit is never applied.
        coopPreferences.environmentType = defaultEnvironment.name

        val targetEnvironmentUrls = when (defaultEnvironment) {
            EnvironmentType.PROD -> EnvironmentPresets.prod.allUrls
            EnvironmentType.BETA -> EnvironmentPresets.beta.allUrls
            EnvironmentType.STAGE -> EnvironmentPresets.stage.allUrls
            EnvironmentType.DEV -> EnvironmentPresets.dev.allUrls
        }

        // Built from the loaded snapshot, not from environmentGroups, so earlier per-group edits
        // are discarded. An entry becomes active exactly when its URL data is in the preset list;
        // a group with entries A and B against a preset holding B ends up with only B active.
        val newEnvironmentGroups = originalGroups.map { group ->
            group.copy(environmentUrlDataWithStatus = group.environmentUrlDataWithStatus.map { dataWithStatus ->
                dataWithStatus.copy(isActive = targetEnvironmentUrls.contains(dataWithStatus.apiEnvironmentUrlData))
            })
        }.toSet()

        environmentGroups.clear()
        environmentGroups.addAll(newEnvironmentGroups)

        // Redraws only when the loaded snapshot is not empty.
        originalGroups.nullIfEmpty()?.let(::updateEnvironmentState)
    }

    override fun restoreState(state: State?) {
        // A null state leaves the edits untouched, while a state holding a null list clears them.
        state?.let {
            environmentGroups.clear()
            environmentGroups.addAll(it.updatedEnvironmentUrlsGroups ?: emptyList())
        }
    }

    override fun setCustomUrlsEnabled(enabled: Boolean) {
        coopPreferences.swishSandboxActive = enabled
    }

    override fun updateEnvironmentGroup(updatedEnvironmentGroup: EnvironmentUrlGroup) {
        // Replacing by type keeps at most one edited group per base URL type.
        environmentGroups.removeAll { it.groupBaseUrlType == updatedEnvironmentGroup.groupBaseUrlType }
        environmentGroups.add(updatedEnvironmentGroup)

        originalGroups.nullIfEmpty()?.let(::updateEnvironmentState)
    }

    override fun applyEnvironments() {
        // Takes the first active entry of each edited group. A group with no active entry
        // contributes nothing, and groups that were never edited are not sent.
        val activeEnvironmentUrls = environmentGroups
            .mapNotNull { group -> group.environmentUrlDataWithStatus.find { it.isActive } }
            .toList()

        // On success the screen closes; on failure the view shows an error, and the error is
        // logged and reported.
        model.saveEnvironments(activeEnvironmentUrls)
            .doOnComplete { closeView() }
            .doOnError {
                viewOrNull()?.showError()
            }
            .subscribe(RxFunctions.noOpAction(), {
                Logger.e(it, "Error updating environments")
                ErrorReporter.report(it)
            })
    }

    private fun closeView() {
        viewOrNull()?.close()
    }

    private fun updateEnvironmentState(groups: Set<EnvironmentUrlGroup>) {
        // Clears all sections first, so each call redraws the whole screen.
        view.resetSections()

        // Edited groups take precedence over the loaded ones when resolving the preset
        val definedGroups = environmentGroups.nullIfEmpty() ?: groups

        val defaultEnvironment = definedGroups.resolveDefaultEnvironment().toOptional()
        view.showSection("Default miljöer")
        view.showDefaultEnvironment(defaultEnvironment)

        view.showSection("APIM")
        // Groups appear in this fixed order under their section; a loaded group whose type is not
        // listed here is never shown.
        groups.find { it.groupBaseUrlType == BaseUrlType.OCC }?.notifyGroupSelection()
        groups.find { it.groupBaseUrlType == BaseUrlType.DKE }?.notifyGroupSelection()
        groups.find { it.groupBaseUrlType == BaseUrlType.DIGITAL }?.notifyGroupSelection()

        view.showSection("Övrigt")
        groups.find { it.groupBaseUrlType == BaseUrlType.IDENTITY_SERVER }?.notifyGroupSelection()
        groups.find { it.groupBaseUrlType == BaseUrlType.DKE_CATEGORY }?.notifyGroupSelection()
        groups.find { it.groupBaseUrlType == BaseUrlType.MOBILE_API }?.notifyGroupSelection()
        groups.find { it.groupBaseUrlType == BaseUrlType.RECIPES }?.notifyGroupSelection()
        groups.find { it.groupBaseUrlType == BaseUrlType.SHOPPING_LIST }?.notifyGroupSelection()

        // The action is enabled from the same preference flag that setCustomUrlsEnabled writes.
        view.setActionEnabled(coopPreferences.swishSandboxActive)
    }

    // Shows the edited version of the group if any, flagged when it differs from the loaded one.
    private fun EnvironmentUrlGroup.notifyGroupSelection() {
        val touchedItem = environmentGroups.find { it.groupBaseUrlType == groupBaseUrlType }
        val untouchedItem = originalGroups.find { it.groupBaseUrlType == groupBaseUrlType }

        // A group with no edit is drawn from the loaded data and is not flagged. An edit equal to
        // the loaded group, such as choosing the preset that is already active, is not flagged
        // either.
        val hasChanges = touchedItem != null && touchedItem != untouchedItem

        view.addGroup(touchedItem ?: this, hasChanges)
    }

    // Returns the first preset whose URLs are all active, or null when none matches.
    private fun Set<EnvironmentUrlGroup>.resolveDefaultEnvironment(): EnvironmentType? =
        mapNotNull { group ->
            group.environmentUrlDataWithStatus.find { it.isActive }?.apiEnvironmentUrlData
        }.toSet().let { activeApiEnvironmentUrlData ->
            when {
                // Checked in this order, so when the active URLs cover several presets the earlier
                // one wins. Only the first active entry per group counts, and extra active URLs
                // outside a preset do not prevent a match.
                activeApiEnvironmentUrlData.containsAll(EnvironmentPresets.prod.allUrls.toSet()) -> EnvironmentType.PROD
                activeApiEnvironmentUrlData.containsAll(EnvironmentPresets.beta.allUrls.toSet()) -> EnvironmentType.BETA
                activeApiEnvironmentUrlData.containsAll(EnvironmentPresets.stage.allUrls.toSet()) -> EnvironmentType.STAGE
                activeApiEnvironmentUrlData.containsAll(EnvironmentPresets.dev.allUrls.toSet()) -> EnvironmentType.DEV
                else -> null
            }
        }

    private fun List<ApiEnvironmentUrlDataWithStatus>.groupByBaseUrl(): Set<EnvironmentUrlGroup> =
        with(mutableMapOf<api.environment.BaseUrlType, MutableList<ApiEnvironmentUrlDataWithStatus>>()) {
            this@groupByBaseUrl.forEach { dataWithStatus ->
                getOrPut(dataWithStatus.apiEnvironmentUrlData.baseUrlType) { mutableListOf() }
                    .add(dataWithStatus)
            }
            toList().map {
                EnvironmentUrlGroup(it.first, it.second)
            }
        }.toSet()

    /**
     * Load errors are logged and reported; the view is not told.
     */
    private object FetchErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Logger.e(error, "Unable to fetch environment items")
            ErrorReporter.report(error)
        }
    }

    /**
     * Parcel layout is an int flag (0 for a null list, 1 otherwise), then the list size, then each
     * group's own encoding. createFromParcel reads the same fields in the same order.
     */
    class State(val updatedEnvironmentUrlsGroups: List<EnvironmentUrlGroup>?) : Parcelable {

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (updatedEnvironmentUrlsGroups != other.updatedEnvironmentUrlsGroups) return false

            return true
        }

        override fun hashCode(): Int {
            return updatedEnvironmentUrlsGroups?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "State(updatedEnvironmentUrlsGroups=$updatedEnvironmentUrlsGroups)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            if (updatedEnvironmentUrlsGroups == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(updatedEnvironmentUrlsGroups.size)
                updatedEnvironmentUrlsGroups.forEach { group -> group.writeToParcel(out, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State =
                State(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val groupSize = parcel.readInt()
                        val groups = mutableListOf<EnvironmentUrlGroup>()
                        for (idx in 0 until groupSize) {
                            groups.add(EnvironmentUrlGroup.CREATOR.createFromParcel(parcel))
                        }
                        groups
                    }
                )

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

}
