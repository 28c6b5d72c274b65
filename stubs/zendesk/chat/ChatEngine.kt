// Stand-in for the chat engine of the Zendesk Chat SDK (zendesk.chat), not the library: the
// registry does not serve it. It only marks that the chat screen talks to the chat service.
package zendesk.chat

import zendesk.messaging.Engine

class ChatEngine private constructor() : Engine {
    companion object {
        @JvmStatic
        fun engine(): Engine = ChatEngine()
    }
}
