package delivery.zipcode

import androidx.fragment.app.DialogFragment

/**
 * The dialog that changes the delivery zipcode; it hands itself to callback.ResultListener.
 */
open class ChangeDeliveryZipcodeDialog : DialogFragment()
