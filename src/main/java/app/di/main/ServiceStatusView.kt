/*
 * Contract for showing a service status message or hiding it.
 */
package app.di.main

import app.product.ServiceStatusData

interface ServiceStatusView {
    
    fun showStatus(statusData: ServiceStatusData)

    fun hideStatus()
}
