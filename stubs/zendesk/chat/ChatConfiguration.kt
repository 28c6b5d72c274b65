// Stand-in for the chat settings of the Zendesk Chat SDK (zendesk.chat), not the library: the
// registry does not serve it. The settings are only kept.
package zendesk.chat

class ChatConfiguration private constructor(
    val agentAvailabilityEnabled: Boolean,
    val preChatFormEnabled: Boolean,
    val nameFieldStatus: PreChatFormFieldStatus?,
    val phoneFieldStatus: PreChatFormFieldStatus?,
    val emailFieldStatus: PreChatFormFieldStatus?,
    val departmentFieldStatus: PreChatFormFieldStatus?,
) {
    class Builder internal constructor() {
        private var agentAvailabilityEnabled = true
        private var preChatFormEnabled = true
        private var nameFieldStatus: PreChatFormFieldStatus? = null
        private var phoneFieldStatus: PreChatFormFieldStatus? = null
        private var emailFieldStatus: PreChatFormFieldStatus? = null
        private var departmentFieldStatus: PreChatFormFieldStatus? = null

        fun withAgentAvailabilityEnabled(enabled: Boolean) = apply { agentAvailabilityEnabled = enabled }
        fun withPreChatFormEnabled(enabled: Boolean) = apply { preChatFormEnabled = enabled }
        fun withNameFieldStatus(status: PreChatFormFieldStatus) = apply { nameFieldStatus = status }
        fun withPhoneFieldStatus(status: PreChatFormFieldStatus) = apply { phoneFieldStatus = status }
        fun withEmailFieldStatus(status: PreChatFormFieldStatus) = apply { emailFieldStatus = status }
        fun withDepartmentFieldStatus(status: PreChatFormFieldStatus) = apply { departmentFieldStatus = status }

        fun build() = ChatConfiguration(
            agentAvailabilityEnabled, preChatFormEnabled,
            nameFieldStatus, phoneFieldStatus, emailFieldStatus, departmentFieldStatus,
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/**
 * Only REQUIRED exists here. The Zendesk Chat SDK's enum also has OPTIONAL and HIDDEN.
 */
enum class PreChatFormFieldStatus {
    REQUIRED,
}
