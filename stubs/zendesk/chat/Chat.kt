// Stand-in for the Zendesk Chat SDK (zendesk.chat), not the library: the registry does not serve it.
// No chat service is reached; the stand-in remembers that it was set up and whether the visitor's
// identity was reset.
package zendesk.chat

import android.content.Context

enum class Chat {
    INSTANCE;

    @Volatile
    var accountKey: String? = null
        private set

    @Volatile
    var identityResets: Int = 0
        private set

    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context, accountKey: String, applicationId: String) {
        this.accountKey = accountKey
    }

    fun resetIdentity() {
        identityResets++
    }
}
