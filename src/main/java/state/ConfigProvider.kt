/*
 * Exposes one ZalraBexComponent through a read-only property.
 */
package state

import app.pickupstore.find.ZalraBexComponent

interface ConfigProvider {
    val component: ZalraBexComponent
}
