/*
 * An empty-state row whose message text gets a clickable link at construction. Tapping the link
 * opens a fixed website in whatever app handles a view intent.
 */
package myoffers.viewholder

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.util2.setClickableLink
import se.ixvalor.coop.R
import se.ixvalor.common.R as CommonR

internal class EmptyStateViewHolder(itemView: View) : MyOffersViewHolder(itemView) {

    private val messageView: TextView = itemView.findViewById(R.id.tv_message)

    init {

        messageView.setClickableLink(itemView.context.getString(R.string.offers_my_offers_empty_state_message), "grocer.example", CommonR.color.green_forest, onclick = {

            openWebsite()
        })
    }

    private fun openWebsite() {

        val context = itemView.context ?: return
        val url = Uri.parse("https://www.grocer.example")
        val intent = Intent(Intent.ACTION_VIEW, url)

        // Without an app that can handle the view intent, startActivity would throw, so the click
        // is dropped instead.
        if (intent.resolveActivity(context.packageManager) != null) {

            context.startActivity(intent)
        }
    }
}
