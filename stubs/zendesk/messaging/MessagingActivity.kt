// Stand-in for the chat screen of the Zendesk Messaging SDK (zendesk.messaging), not the library:
// the registry does not serve it. It opens a plain screen with the given title and bot name; no
// agent answers, since no chat service is reached. The app's manifest must declare the activity.
package zendesk.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class MessagingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(this@MessagingActivity).apply { text = intent.getStringExtra(EXTRA_TITLE) })
            addView(TextView(this@MessagingActivity).apply { text = intent.getStringExtra(EXTRA_BOT_LABEL) })
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    class Builder internal constructor() {
        private var botLabel: String? = null
        private var toolbarTitle: String? = null
        private var botAvatar: Int = 0
        private var engines: List<Engine> = emptyList()

        fun withBotLabelString(label: String) = apply { botLabel = label }
        fun withToolbarTitle(title: String) = apply { toolbarTitle = title }
        fun withBotAvatarDrawable(drawableRes: Int) = apply { botAvatar = drawableRes }
        fun withEngines(vararg engines: Engine) = apply { this.engines = engines.toList() }

        /** Starts the chat screen; the configurations are accepted and kept by no one. */
        @Suppress("UNUSED_PARAMETER")
        fun show(context: Context, vararg configurations: Any) {
            val intent = Intent(context, MessagingActivity::class.java)
                .putExtra(EXTRA_TITLE, toolbarTitle)
                .putExtra(EXTRA_BOT_LABEL, botLabel)
                .putExtra(EXTRA_BOT_AVATAR, botAvatar)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        const val EXTRA_TITLE = "zendesk.messaging.TITLE"
        const val EXTRA_BOT_LABEL = "zendesk.messaging.BOT_LABEL"
        const val EXTRA_BOT_AVATAR = "zendesk.messaging.BOT_AVATAR"

        @JvmStatic
        fun builder() = Builder()
    }
}
