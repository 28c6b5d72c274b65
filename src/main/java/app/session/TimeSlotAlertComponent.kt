/*
 * Fragment-scoped Dagger component on AppComponent that injects TimeSlotAlertFragment.
 */
package app.session

import app.di.AppComponent
import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class])
interface TimeSlotAlertComponent {

    fun inject(fragment: TimeSlotAlertFragment)
}
