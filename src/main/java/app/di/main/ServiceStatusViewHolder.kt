/*
 * Binds a collapsible service-status banner. showStatus fills the title and description, keeps the
 * data and shows the layout, while hideStatus hides it. A tap on the layout logs an analytics
 * event and switches between expand and collapse, with the expanded flag tracking the result. A
 * tap on the shadow collapses the banner, and read more opens the stored URL when there is one.
 */
package app.di.main

import analytics.events.DisruptionEvent
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.product.ServiceStatusData
import app.ixradex.openUrl
import app.screen.FirebaseTracker
import app.util2.hide
import app.util2.setVisible
import app.util2.show
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableEndRes
import se.ixvalor.coop.R

class ServiceStatusViewHolder(private val context: Context, view: View, coopFirebaseAnalytics: FirebaseTracker) :
    ServiceStatusView {


    private val titleView = view.findViewById<TextView>(R.id.service_status_title)
    private val shadowView: View = view.findViewById(R.id.service_status_layout_shadow)
    private val layoutView: View = view.findViewById(R.id.service_status_layout)
    private val descriptionView = view.findViewById<TextView>(R.id.service_status_description)
    private val readMoreView: View = view.findViewById(R.id.read_more)

    /**
     * Flipped after each layout click, so it records the state that click produced.
     */
    private var expanded = false
    private var statusData: ServiceStatusData? = null

    companion object {
        private fun onLayoutClick(view: View, holder: ServiceStatusViewHolder, coopFirebaseAnalytics: FirebaseTracker) {
            // Logs before toggling, so every layout tap is tracked, whether it expands or
            // collapses.
            coopFirebaseAnalytics.logEvent(DisruptionEvent.ViewDisruptionEvent)
            if (holder.expanded) {
                holder.collapse()
            } else {
                holder.expand()
            }
            holder.expanded = !holder.expanded
        }

        private fun onShadowClick(view: View, holder: ServiceStatusViewHolder) {
            holder.collapse()
        }

        private fun onReadMoreClick(view: View, holder: ServiceStatusViewHolder) {
            // Does nothing when no status has been shown yet or when its url is null.
            holder.statusData?.url?.let { url ->
                holder.context.openUrl(url)
            }
        }
    }

    init {
        layoutView.setOnClickListener { onLayoutClick(it, this, coopFirebaseAnalytics) }
        shadowView.setOnClickListener { onShadowClick(it, this) }
        readMoreView.setOnClickListener { onReadMoreClick(it, this) }
    }

    private fun collapse() {
        // Restores the one-line ellipsized title with a down chevron and hides the expanded-only
        // views. layoutView itself stays visible.
        titleView.setCompoundDrawableEndRes(R.drawable.ic_chevron_down)
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        shadowView.hide()
        descriptionView.hide()
        readMoreView.hide()
    }

    private fun expand() {
        // Lets the title wrap to any length, and shows read more only when the current status
        // carries a url.
        titleView.maxLines = Int.MAX_VALUE
        titleView.setCompoundDrawableEndRes(R.drawable.ic_chevron_up)
        titleView.ellipsize = null
        layoutView.show()
        shadowView.show()
        descriptionView.show()
        readMoreView.setVisible(statusData?.url != null)
    }

    override fun showStatus(statusData: ServiceStatusData) {
        // Leaves the expanded state untouched, so a new status keeps the current expanded or
        // collapsed look.
        layoutView.show()
        titleView.text = statusData.title
        descriptionView.text = statusData.message
        this.statusData = statusData
    }

    override fun hideStatus() {
        layoutView.hide()
    }
}
