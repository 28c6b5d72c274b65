/*
 * Declares a component that is built from the app-wide component and injects dependencies into the
 * delivery times overview activity.
 */
package app.deliverytimes.di

import app.di.AppComponent
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewActivity

public interface DeliveryTimesOverviewComponent {
  public interface Builder {
    /**
     * Returns the builder so the call can be chained straight into build.
     */
    public fun setCoopComponent(coopComponent: AppComponent): Builder

    public fun build(): DeliveryTimesOverviewComponent
  }

  public fun inject(activity: DeliveryTimesOverviewActivity)
}
