// Stand-in for the Klarna Checkout SDK's checkout view, not the library: the registry does not
// serve it. It shows that the checkout waits for payment and pays nothing: the order stays unpaid
// unless a test's own call to [KlarnaCheckoutWrapper.completeOpenCheckouts] marks it paid, which
// sends the "complete" event (its "uri" is the return URL with the transaction id) to every open
// checkout.
package klarna

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import org.json.JSONObject

class KlarnaCheckoutWrapper(activity: Activity, private val returnUrl: String) {

    private var callback: ((String, JSONObject) -> Unit)? = null

    /** The session token or snippet the checkout was given. */
    var data: String? = null
        private set

    val view: View = TextView(activity).apply { text = "Väntar på betalning" }

    init {
        synchronized(open) { open += this }
    }

    fun setData(data: String?) {
        this.data = data
    }

    fun setCallback(callback: ((String, JSONObject) -> Unit)?) {
        this.callback = callback
    }

    fun destroy() {
        callback = null
        synchronized(open) { open -= this }
    }

    private fun complete(transactionId: String?) {
        val uri = Uri.parse(returnUrl).buildUpon()
            .apply { if (transactionId != null) appendQueryParameter("transaction", transactionId) }
            .build()
        callback?.invoke("complete", JSONObject().put("uri", uri.toString()))
    }

    companion object {
        private val open = LinkedHashSet<KlarnaCheckoutWrapper>()

        /** A test's call: every open checkout reports its payment complete. Call on the main thread. */
        @JvmStatic
        fun completeOpenCheckouts(transactionId: String?) {
            synchronized(open) { open.toList() }.forEach { it.complete(transactionId) }
        }
    }
}
