/*
 * Displays a fixed list of Widget items as tiles in a RecyclerView, each with an icon, a title and
 * an optional count badge. The constructor's layoutType picks one of two view-binding layouts for
 * every row. Both holder subclasses only map their binding's views onto the shared abstract
 * holder, whose bind does all the work. Tile size and padding come from the constructor, and a tap
 * logs an analytics event before calling onWidgetClick.
 */
package se.ixvalor.coop.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemWidgetMediumBinding
import app.binding.ItemWidgetSmallBinding
import analytics.events.WidgetEvent
import se.ixvalor.coop.R
import app.screen.FirebaseTracker
import app.util2.hide
import app.util2.show
class WidgetListAdapter(
    private val items: List<Widget>,
    private val layoutType: Int,
    val widgetWidth: Int,
    val widgetPadding: Int,
    val analytics: FirebaseTracker,
    val onWidgetClick: (Widget) -> Unit
) : RecyclerView.Adapter<WidgetListAdapter.WidgetViewHolder>() {

    /**
     * The holder is inner so that bind can read the adapter's widgetWidth, widgetPadding,
     * analytics and onWidgetClick.
     */
    abstract inner class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        protected abstract val parentLayout: LinearLayout

        protected abstract val imageView: AppCompatImageView

        protected abstract val titleView: TextView

        protected abstract val badgeView: TextView

        fun bind(data: Widget) = with(itemView) {
            // Pads only horizontally, leaving the vertical spacing to the layout.
            parentLayout.setPadding(widgetPadding, 0, widgetPadding, 0)
            // The image is made square, so a widgetWidth of 96 gives a 96 by 96 image.
            setImageSize(widgetWidth)
            setOnClickListener {
                analytics.logEvent(WidgetEvent.fromWidgetTitle(data.getTitleRes()))
                onWidgetClick(data)
            }

            with(badgeView) {
                // The badge shows only for a count above 0. Otherwise it is hidden and its text
                // cleared, so a reused holder shows no stale count.
                if (data.getBadgeCount() > 0) {
                    show()
                    text = data.getBadgeCount().toString()
                } else {
                    hide()
                    text = ""
                }
            }
            titleView.text = resources.getString(data.getTitleRes())
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    data.getIconRes()
                )
            )
        }

        private fun setImageSize(width: Int) {
            with(imageView) {
                // Reassigning layoutParams, rather than only mutating them, makes the view request
                // a new layout.
                layoutParams = layoutParams.apply {
                    this.width = width
                    height = width
                }
            }
        }
    }

    inner class LargeWidgetViewHolder(private val binding: ItemWidgetMediumBinding) :
        WidgetViewHolder(binding.root) {
        override val parentLayout: LinearLayout
            get() = binding.container
        override val imageView: AppCompatImageView
            get() = binding.image
        override val titleView: TextView
            get() = binding.title
        override val badgeView: TextView
            get() = binding.badge
    }

    inner class SmallWidgetViewHolder(private val binding: ItemWidgetSmallBinding) :
        WidgetViewHolder(binding.root) {
        override val parentLayout: LinearLayout
            get() = binding.container
        override val imageView: AppCompatImageView
            get() = binding.image
        override val titleView: TextView
            get() = binding.title
        override val badgeView: TextView
            get() = binding.badge
    }

    private fun createViewHolder(parent: ViewGroup): WidgetViewHolder {
        // layoutType is compared with a layout resource id. The small layout gives
        // SmallWidgetViewHolder, and any other value falls back to the medium binding.
        if (layoutType == R.layout.item_widget_small) {
            val binding = ItemWidgetSmallBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SmallWidgetViewHolder(binding)
        }
        val binding = ItemWidgetMediumBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LargeWidgetViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * viewType is ignored because getItemViewType isn't overridden, so every row uses the same
     * holder kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        return createViewHolder(parent)
    }
}
