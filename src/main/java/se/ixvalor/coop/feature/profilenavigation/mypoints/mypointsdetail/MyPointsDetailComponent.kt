/*
 * Dagger component, depending on AppComponent, that only injects MyPointsDetailFragment; its
 * builder needs setAppComponent before build.
 */
package se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail

import dagger.Component
import app.di.AppComponent

@Component(dependencies = [AppComponent::class])
interface MyPointsDetailComponent {
  fun inject(fragment: MyPointsDetailFragment)

  @Component.Builder
  interface Builder {

    fun setAppComponent(coopComponent: AppComponent): Builder

    fun build(): MyPointsDetailComponent
  }
}
