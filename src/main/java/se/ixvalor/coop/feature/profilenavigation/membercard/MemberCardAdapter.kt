/*
 * Shows a member card screen as a RecyclerView list whose rows are card, loading or error entries.
 * The owner passes a list to setItems, which stores it in the nested MemberCardState and asks that
 * state to dispatch updates. Rows then come back through getItem, whose viewType picks the holder
 * in createHolder and the binding in onBindViewHolder. Card rows fill text and image views from a
 * CardItem and report long presses on the member id to the CopyListener held in listener.
 */
package se.ixvalor.coop.feature.profilenavigation.membercard

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import se.ixvalor.coop.R
import kotlin.NotImplementedError
import app.util2.inflateView

class MemberCardAdapter(
    context: Context,
    state: MemberCardState? = null
) : StatefulAdapter<MemberCardAdapter.MemberCardState, MemberCardAdapter.BaseViewHolder>(context, state ?: MemberCardState()) {

    /**
     * Read when a long press happens rather than at bind time, so clearing it takes effect on rows
     * already bound; while null the press is still consumed but nothing is copied.
     */
    var listener: CopyListener? = null

    fun setItems(items: List<MemberCardItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).viewType
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        fun ViewGroup.inflateItem(layout: Int): View = inflateView(layout)

        return when (viewType) {
            MemberCardItem.CARD -> CardViewHolder(parent.inflateItem(R.layout.item_member_card_card))
            MemberCardItem.LOADING -> StatusViewHolder(parent.inflateItem(R.layout.item_loading))
            MemberCardItem.ERROR -> StatusViewHolder(parent.inflateItem(R.layout.item_error_generic))
            else -> throw NotImplementedError("Invalid viewtype $viewType")
        }
    }

    /**
     * The cast holds because only CardItem reports the CARD view type, and only that type gets a
     * CardViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is CardViewHolder -> holder.showCard(item as MemberCardItem.CardItem)
            is StatusViewHolder -> Unit
            else -> throw NotImplementedError("Unbound viewtype ${item.viewType}")
        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class StatusViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class CardViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.image)
        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val descriptionView: TextView = itemView.findViewById(R.id.description)
        private val cardIdView: TextView = itemView.findViewById(R.id.card_id)
        private val memberIdView: TextView = itemView.findViewById(R.id.member_id)
        private val footerView: TextView = itemView.findViewById(R.id.footer)

        fun showCard(item: MemberCardItem.CardItem) {

            // Both name parts must be present; if either is null the fixed fallback text is shown
            // instead.
            if (item.firstName != null && item.lastName != null) {
                nameView.text = "${item.firstName} ${item.lastName}"
            } else {
                nameView.text = "Namn saknas"
            }

            cardIdView.text = itemView.context.getString(R.string.member_card_card_id, item.medMeraId)
            cardIdView.isVisible = true

            // The card id goes through a formatted string resource, while this view shows the bare
            // number, e.g. 12345 becomes "12345".
            memberIdView.text = item.medMeraId.toString()

            // Description and footer show the same text and are shown or hidden together.
            if (item.consumerSocietyText != null) {
                descriptionView.text = "Medlem i ${item.consumerSocietyText}"
                descriptionView.isVisible = true
                footerView.text = "Medlem i ${item.consumerSocietyText}"
                footerView.isVisible = true
            } else {
                descriptionView.isVisible = false
                footerView.isVisible = false
            }

            imageView.setImageResource(if (item.isBankMember) R.drawable.coop_paymentcard else R.drawable.coop_membercard)

            // Each bind replaces the previous listener, so the copied id always belongs to the
            // item last bound here; returning true consumes the long press.
            memberIdView.setOnLongClickListener {
                listener?.copyMemberId(item.medMeraId)
                true
            }
        }
    }

    class MemberCardState : PayloadDiffListAdapter<MemberCardItem>() {

        @get:JvmName("getSourceItems")
        var items: List<MemberCardItem> = emptyList()

        /**
         * Copies the list set by setItems, unchanged and in the same order, into the destination
         * the base class fills.
         */
        override fun populateItems(context: Context, destination: ArrayList<MemberCardItem>) {
            destination.addAll(items)
        }
    }

    interface CopyListener {
        fun copyMemberId(memberId: Int)
    }
}
