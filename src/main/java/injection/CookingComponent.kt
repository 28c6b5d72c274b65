/*
 * Wires cooking mode: a builder collects the application component, and build() turns it into a
 * component whose inject call gives the activity a presenter over an empty model.
 */
package injection

import app.di.AppComponent
import oblanix.EmptyOblaNixModel
import oblanix.OblaNixPresenter
import se.ixvalor.coop.feature.cookingmode.CookingModeActivity

/**
 * Cooking mode's component: builder().appComponent(..).build().inject(activity) sets the
 * activity's presenter.
 */
class CookingComponent private constructor(
    @Suppress("unused") private val appComponent: AppComponent,
) {

    /**
     * Makes a fresh presenter on each call; the held app component plays no part in it.
     */
    fun inject(activity: CookingModeActivity) {
        activity.presenter = OblaNixPresenter(EmptyOblaNixModel())
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null

        fun appComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun build(): CookingComponent = CookingComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
