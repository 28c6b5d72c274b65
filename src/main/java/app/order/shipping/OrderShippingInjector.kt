/*
 * Injector contract for the order shipping info fragment; its builder takes the app component and
 * the order identifier, and build() produces the injector.
 */
package app.order.shipping

import app.di.AppComponent
import se.ixvalor.coop.feature.profilenavigation.orderaddress.OrderShippingInfoFragment
import se.ixvalor.data.occ.OrderIdentifier

interface OrderShippingInjector {

  fun inject(fragment: OrderShippingInfoFragment)

  interface OrderShippingInjectorBuilder {
    fun build(): OrderShippingInjector
    fun setCoopComponent(coopComponent: AppComponent): OrderShippingInjectorBuilder
    fun setOrderIdentifier(orderIdentifier: OrderIdentifier): OrderShippingInjectorBuilder
  }
}
