/*
 * Callback interface whose single method receives a ChangeDeliveryZipcodeDialog.
 */
package callback

import delivery.zipcode.ChangeDeliveryZipcodeDialog

interface ResultListener {
    fun onResult(dialog: ChangeDeliveryZipcodeDialog)
}
