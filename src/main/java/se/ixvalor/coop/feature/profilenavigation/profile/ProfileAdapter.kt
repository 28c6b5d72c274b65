/*
 * Shows a profile screen as a RecyclerView list built from ProfileMenuItem entries. submitItems
 * puts the entries into ProfileState, the item's viewType picks a holder class and layout in
 * createHolder, and onBindViewHolder casts the item to the type its holder expects. All user
 * actions go to one nullable ProfileListener. Some are wired once in init by view id or by root
 * click, and others are set inside each holder's bind. The holders are inner classes, so they read
 * the adapter's state, context and listener directly. An item whose viewType and class do not
 * match its holder fails at bind time.
 */
package se.ixvalor.coop.feature.profilenavigation.profile

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import com.google.android.material.button.MaterialButton
import app.ixradex.StringFormatter
import extensions.notifyWithPayload
import java.time.format.TextStyle
import menu.ProfileMenuType
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SectionHeaderHolder
import se.ixvalor.coop.ui.SectionHeaderItem
import app.shoppinglist.ShoppingList
import app.util2.hide
import app.util2.inflateView
import app.util2.show
import java.util.Locale

class ProfileAdapter(context: Context, state : ProfileAdapter.ProfileState? = null) : StatefulAdapter<ProfileAdapter.ProfileState, ProfileAdapter.ProfileViewHolder>(context, state ?: ProfileAdapter.ProfileState()) {

    companion object {

        /**
         * A bare Any is equal only to itself, so payloads.contains finds this marker only when
         * this adapter sent it, not when another payload was sent.
         */
        private val PAYLOAD_MARKER = Any()

        private fun inflate(parent: ViewGroup, @LayoutRes layout: Int) = parent.inflateView(layout)
    }

    /**
     * Every call site uses a safe call, so clicks made before a listener is set are dropped.
     */
    var listener : ProfileListener? = null

    init {
        setClickListenerForId(R.id.add_new_shopping_list) { v ->
            listener?.onAddNewShoppingListClicked()
            Unit
        }

        setClickListenerForId(R.id.cl_my_consumption) { v ->
            listener?.onRalvaVelClicked()
            Unit
        }
        setClickListenerForId(R.id.member_teaser_button) { v ->
            listener?.onMemberTeaserClicked()
            Unit
        }
        setClickListenerForId(R.id.cl_point_shop_banner) { v ->
            listener?.onPointsShopClicked()
            Unit
        }
        setClickListenerForId(R.id.profile_logout) { v ->
            listener?.onLogoutClicked()
            Unit
        }
        setClickListenerForId(R.id.btn_to_points_overview) { v ->
            listener?.onPointsOverviewClicked((v as? MemberPointBannerViewHolder)?.lastItem?.totalPoints)
            Unit
        }
        // Only MenuItemViewHolder roots are dispatched; taps on the root of any other holder do
        // nothing here.
        setRootClickListener {holder ->
            when (holder) {
                is MenuItemViewHolder -> {
                    when (holder.lastItem.menuItem) {
                        ProfileMenuType.POINTS_SHOP -> listener?.onPointsShopClicked()
                        ProfileMenuType.MY_MONEY -> listener?.onMyMoneyClicked()
                        ProfileMenuType.MEMBER_CARD -> listener?.onMemberCardClicked()
                        ProfileMenuType.ORDER_HISTORY -> listener?.onOrderHistoryClicked()
                        ProfileMenuType.MY_INFO -> listener?.onMyInfoClicked()
                        ProfileMenuType.CUSTOMER_SERVICE -> listener?.onCustomerServiceClicked()
                        ProfileMenuType.SETTINGS -> listener?.onSettingsClicked()
                        ProfileMenuType.FAQ -> listener?.onFaqClicked()
                        ProfileMenuType.SUS_DECLARATION -> listener?.onSusDeclarationClicked()
                        ProfileMenuType.APP_FEEDBACK -> listener?.onAppFeedbackClicked()
                        // A SHOPPING_LIST_MENU_ITEM entry reaches the listener only if the item
                        // really is a ShoppingListItem; otherwise the tap is ignored.
                        ProfileMenuType.SHOPPING_LIST_MENU_ITEM -> (holder.lastItem as? ProfileMenuItem.ShoppingListItem)?.let { listener?.onShoppingListClicked(it.shoppingList) }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * The source list must be set before dispatchUpdates, because populateItems copies state.items
     * into the adapter's list. The marker notification that follows lets the payload bind refresh
     * the two group holders.
     */
    fun submitItems(items : List<ProfileMenuItem>) {
        state.items = items
        state.dispatchUpdates(context)
        state.notifyWithPayload(PAYLOAD_MARKER)
    }

    override fun getItemViewType(position : Int) : Int {
        // The value returned must be one of the keys handled in createHolder, or holder creation
        // throws.
        return state.getItems()[position].viewType
    }

    override fun onBindViewHolder(holder : ProfileViewHolder, position : Int) {
        // Each cast assumes the item class matches the holder picked for its viewType; a mismatch
        // throws ClassCastException.
        val item = state.getItems()[position]
        when (holder) {
            is MenuItemViewHolder -> holder.bind(item as ProfileMenuItem.MenuItem)
            is NotLoggedInViewHolder -> holder.bind()
            is RalveVioGroupViewHolder -> holder.bind()
            is MemberQuizHeaderViewHolder -> holder.bindItem(item as ProfileMenuItem.MemberQuizHeader)
            is MemberQuizGroupViewHolder -> holder.bind(item as ProfileMenuItem.MemberQuizGroup)
            is SectionHeaderViewHolder -> holder.bindItem(item as SectionHeaderItem)
            is MemberPointBannerViewHolder -> holder.bind(item as ProfileMenuItem.MemberPointBanner)
            is ProfileSectionHeaderViewHolder -> holder.bindItem(item as SectionHeaderItem)
            is CrosswordViewHolder -> holder.bind(item as ProfileMenuItem.MemberCrosswordItem)
            is PlaceholderViewHolder,
            is AddShoppingListViewHolder,
            is RalvaVelViewHolder,
            is AreYouMemberViewHolder,
            is RalveVioBannerViewHolder -> {

            }
            else -> throw IllegalArgumentException("Unbound viewType: ${holder.itemViewType}")
        }
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        // The item is read before the marker check, even though it is used only when the marker is
        // present.
        val item = state.getItem(position)

        // Payload lists without the marker get no extra work beyond the super call.
        if (!payloads.contains(PAYLOAD_MARKER)) return

        // Rebinding re-registers these holders' click listeners, so MemberQuizGroup picks up the
        // url and image of the item now at this position.
        when (holder) {
            is RalveVioGroupViewHolder -> holder.bind()
            is MemberQuizGroupViewHolder -> holder.bind(item as ProfileMenuItem.MemberQuizGroup)
        }
    }

    override fun createHolder(parent : ViewGroup, viewType : Int) : ProfileViewHolder {
        // These numbers must match the viewType reported by each ProfileMenuItem; 0, 2, 22, 1 and 70
        // all map to PlaceholderViewHolder with different layouts and no binding.
        return when (viewType) {
            0 -> PlaceholderViewHolder(inflate(parent, R.layout.item_loading))
            2 -> PlaceholderViewHolder(inflate(parent, R.layout.item_error_generic))
            13 -> MenuItemViewHolder(inflate(parent, R.layout.item_profile_menu_item))
            14 -> NotLoggedInViewHolder(inflate(parent, R.layout.item_profile_not_logged_in))
            30 -> RalveVioGroupViewHolder(inflate(parent, R.layout.item_profile_point_shop_group))
            // Views 15 and 12 inflate the same section header layout but are bound by different
            // holder classes.
            15 -> MemberQuizHeaderViewHolder(inflate(parent, R.layout.item_section_header))
            50 -> MemberQuizGroupViewHolder(inflate(parent, R.layout.item_profile_member_quiz_group))
            12 -> SectionHeaderViewHolder(inflate(parent, R.layout.item_section_header))
            23 -> AreYouMemberViewHolder(inflate(parent, R.layout.item_profile_are_you_member_banner))
            // For example, an item reporting viewType 26 gets a MemberPointBannerViewHolder over
            // the point banner layout.
            26 -> MemberPointBannerViewHolder(inflate(parent, R.layout.item_profile_member_point_banner))
            24 -> RalveVioBannerViewHolder(inflate(parent, R.layout.item_profile_point_shop_banner))
            60 -> RalvaVelViewHolder(inflate(parent, R.layout.item_profile_my_consumption))
            22 -> PlaceholderViewHolder(inflate(parent, R.layout.item_profile_card_loading))
            1 -> PlaceholderViewHolder(inflate(parent, R.layout.item_profile_shopping_list_loading))
            40 -> AddShoppingListViewHolder(inflate(parent, R.layout.item_profile_add_new_shopping_list))
            70 -> PlaceholderViewHolder(inflate(parent, R.layout.item_profile_logout))
            10 -> ProfileSectionHeaderViewHolder(inflate(parent, R.layout.item_profile_section_header))
            80 -> CrosswordViewHolder(inflate(parent, R.layout.item_profile_crossword))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    class PlaceholderViewHolder(itemView : View) : ProfileViewHolder(itemView)

    /**
     * The header is bound through the SectionHeaderHolder interface, and its button click is a
     * no-op.
     */
    inner class ProfileSectionHeaderViewHolder(itemView : View) : ProfileViewHolder(itemView), SectionHeaderHolder {
        override fun getView(): View = itemView

        override fun onButtonClick() {}
    }

    open inner class MenuItemViewHolder(itemView : View) : ProfileViewHolder(itemView) {
        private val mainTitle: TextView = itemView.findViewById(R.id.primary_title)
        private val mainSubTitle: TextView = itemView.findViewById(R.id.primary_subtitle)
        private val secondaryTitle: TextView = itemView.findViewById(R.id.secondary_title)
        private val secondarySubTitle: TextView = itemView.findViewById(R.id.secondary_subtitle)
        private val iconView: ImageView = itemView.findViewById(R.id.icon)
        /**
         * Resolved from the common green colour.
         */
        private val iconTintColor: Int = ContextCompat.getColor(context, CommonR.color.green)

        /**
         * Kept so adapter-level root clicks can tell which menu entry this recycled holder shows;
         * it is set at the start of every bind.
         */
        lateinit var lastItem: ProfileMenuItem.MenuItem

        open fun bind(item: ProfileMenuItem.MenuItem) {
            lastItem = item

            // Rounds the corners depending on whether the neighbouring items are menu items too
            val items = state.items
            // This reads the source list, not the list RecyclerView displays, and indexOf returns
            // the first equal entry.
            val index = items.indexOf(item)
            itemView.setBackgroundResource(
                when {
                    // Example: for [header, A, B, C, logout], A gets the top shape, B the center
                    // shape and C the bottom shape. A menu item with no menu item on either side
                    // gets the single shape.
                    items.getOrNull(index - 1) !is ProfileMenuItem.MenuItem && items.getOrNull(index + 1) !is ProfileMenuItem.MenuItem -> R.drawable.product_background_rounded_single
                    items.getOrNull(index - 1) !is ProfileMenuItem.MenuItem -> R.drawable.product_background_rounded_top
                    items.getOrNull(index + 1) is ProfileMenuItem.MenuItem -> R.drawable.product_background_rounded_center
                    else -> R.drawable.product_background_rounded_bottom
                }
            )

            mainTitle.text = item.title(context)
            // apply returns the non-null view, so the run branch runs only when the text is null.
            // It sets GONE so a recycled row does not keep an old subtitle.
            item.subtitle(context)?.let {
                mainSubTitle.apply {
                    visibility = View.VISIBLE
                    text = it
                }
            } ?: run {
                mainSubTitle.visibility = View.GONE
            }
            // The same show-or-hide rule is used for the secondary and trailing texts.
            item.secondaryText(context)?.let {
                secondaryTitle.apply {
                    visibility = View.VISIBLE
                    text = it
                }
            } ?: run {
                secondaryTitle.visibility = View.GONE
            }
            item.trailingText(context)?.let {
                secondarySubTitle.apply {
                    visibility = View.VISIBLE
                    text = it
                }
            } ?: run {
                secondarySubTitle.visibility = View.GONE
            }

            item.iconRes?.let {
                iconView.apply {
                    setImageResource(it)
                    // The tint is cleared for an untinted item, so a recycled holder that once
                    // showed a tinted icon does not keep the green filter.
                    if (item.hasTint) {
                        setColorFilter(iconTintColor, PorterDuff.Mode.SRC_IN)
                    } else {
                        clearColorFilter()
                    }
                    visibility = View.VISIBLE
                }
            } ?: run {
                // With no icon resource, the icon is hidden and its tint is left untouched.
                iconView.visibility = View.GONE
            }

        }
    }

    inner class NotLoggedInViewHolder(itemView : View) : ProfileViewHolder(itemView) {
        private val loginButton: View = itemView.findViewById(R.id.log_in_btn)
        private val createUserButton: View = itemView.findViewById(R.id.create_user_btn)

        /**
         * The click listeners are set again on every bind; each one only forwards to the current
         * listener.
         */
        fun bind() {
            loginButton.setOnClickListener {
                listener?.onLoginClicked()
            }

            createUserButton.setOnClickListener {
                listener?.onCreateUserClicked()
            }
        }
    }

    inner class MemberQuizHeaderViewHolder(itemView : View) : ProfileViewHolder(itemView), SectionHeaderHolder {
        override fun getView(): View = itemView

        override fun onButtonClick() {}
    }

    inner class MemberQuizGroupViewHolder(itemView : View) : ProfileViewHolder(itemView) {
        private val container : View = itemView.findViewById(R.id.container)
        private val image : ImageView = itemView.findViewById(R.id.iv_image)

        /**
         * The click closure captures item.url from this bind, which is why the payload rebind is
         * needed when the item changes.
         */
        fun bind(item : ProfileMenuItem.MemberQuizGroup) {
            container.setOnClickListener {
                listener?.onMemberQuizClicked(item.url)
            }
            // The drawable is resolved from the holder view's context, using the item's resource
            // id.
            image.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.imageRes))
        }
    }

    /**
     * Its only binding is the click on the container, which opens the points shop the same way as
     * the banner id click in init.
     */
    inner class RalveVioGroupViewHolder(itemView : View) : ProfileViewHolder(itemView) {
        private val container : View = itemView.findViewById(R.id.container)

        fun bind() {
            container.setOnClickListener {
                listener?.onPointsShopClicked()
            }
        }
    }

    inner class SectionHeaderViewHolder(itemView : View) : ProfileViewHolder(itemView), SectionHeaderHolder {
        override fun getView(): View = itemView

        override fun onButtonClick() {}

        /**
         * Forwards onRecycle to onSectionHeaderAction on the listener.
         */
        override fun onRecycle() {
            listener?.onSectionHeaderAction()
        }
    }

    /**
     * The text is built once when the holder is created and is never rebound. The link therefore
     * stays the same however the item changes.
     */
    inner class AreYouMemberViewHolder(itemView : View) : ProfileViewHolder(itemView) {

        init {
            val tv = itemView.findViewById<TextView>(R.id.member_teaser_connect_membership)

            val spannable = MembershipLinkSpan()
            // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
            tv.movementMethod = LinkMovementMethod.getInstance()
            // The text starts from what the layout already holds, then appends the already-member
            // line and a newline.
            val builder = SpannableStringBuilder(tv.text)
                .append(itemView.context.getString(R.string.member_teaser_already_member))
                .append("\n")
            // Example: if the layout text has 10 chars and the appended line has 15, start is 26
            // after the newline. The span then covers only the connect-membership text.
            val start = builder.length
            builder.append(itemView.context.getString(R.string.member_teaser_connect_membership))
            val end = builder.length
            // With INCLUSIVE_EXCLUSIVE, text inserted at start would join the link, but text
            // appended after end would not.
            builder.setSpan(spannable, start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tv.text = builder
        }

        inner class MembershipLinkSpan : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onConnectMembershipClicked()
            }

            /**
             * The base style is applied first, then overridden so the link draws white and
             * underlined.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.WHITE
                ds.isUnderlineText = true
            }
        }
    }

    inner class MemberPointBannerViewHolder(itemView : View) : ProfileViewHolder(itemView) {
        private val pointBalance: TextView = itemView.findViewById(R.id.tv_point_balance)
        private val warningLayout: LinearLayout = itemView.findViewById(R.id.ll_warning)
        private val warningText: TextView = itemView.findViewById(R.id.tv_warning)
        private val pbLoading: View = itemView.findViewById(R.id.pb_loading)
        private val memberBanner: ConstraintLayout = itemView.findViewById(R.id.cl_member_banner)

        lateinit var lastItem: ProfileMenuItem.MemberPointBanner

        /**
         * While loading, only the progress view shows and bind returns early. The balance and
         * warning views keep whatever a previous bind left in them.
         */
        fun bind(item: ProfileMenuItem.MemberPointBanner) {
            lastItem = item

            // The banner and the progress view always take opposite visibility.
            memberBanner.visibility = if (item.loading) View.GONE else View.VISIBLE
            pbLoading.visibility = if (item.loading) View.VISIBLE else View.GONE
            if (item.loading) return
            pointBalance.text = itemView.context.getString(R.string.profile_point_balance, StringFormatter.formatNumber(item.totalPoints))
            if (item.showPointExpirationWarning) {
                warningLayout.show()
                // The warning layout is shown whenever the flag is set, but its text is written
                // only when a date is present.
                item.date?.let {
                    // Example: day 5 of MARCH in an English default locale formats as "5 Mar".
                    val date = "${it.dayOfMonth} ${it.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())}"
                    // toInt drops any fraction if points is a floating value, so 120.9 would be
                    // shown as 120.
                    val points = item.points.toInt().toString()
                    warningText.text = itemView.context.getString(R.string.profile_point_warning, points, date)
                }
            } else {
                warningLayout.hide()
            }
        }
    }

    inner class RalveVioBannerViewHolder(itemView : View) : ProfileViewHolder(itemView)

    inner class AddShoppingListViewHolder(itemView : View) : ProfileViewHolder(itemView)

    inner class RalvaVelViewHolder(itemView : View) : ProfileViewHolder(itemView)

    inner class CrosswordViewHolder(itemView : View) : ProfileViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.crossword_title)
        private val description: TextView = itemView.findViewById(R.id.crossword_description)
        private val image: View = itemView.findViewById(R.id.crossword_image)
        private val cta: MaterialButton = itemView.findViewById(R.id.crossword_submit)

        /**
         * The two urls are captured per bind, so each click uses the crossword from the latest
         * bind.
         */
        fun bind(item: ProfileMenuItem.MemberCrosswordItem) {
            val imageUrl = item.crossword.url
            val submitUrl = item.crossword.submit_url
            title.text = item.crossword.section_header
            description.text = item.crossword.deadline_text
            cta.text = item.crossword.button_text

            // The image always stays clickable, but a click does nothing when the crossword has no
            // url.
            image.isEnabled = true
            image.setOnClickListener {
                if (imageUrl != null) listener?.onCrosswordImageClicked(imageUrl)
            }

            // The submit button is disabled when there is no submit url. The null check in the
            // click handler guards the same case.
            cta.isEnabled = submitUrl != null
            cta.setOnClickListener {
                if (submitUrl != null) listener?.onCrosswordSubmitClicked(submitUrl)
            }
        }
    }

    /**
     * Common base class, so onBindViewHolder and createHolder can handle every row through one
     * type.
     */
    abstract class ProfileViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)

    /**
     * Keeps the raw source list apart from the list built in populateItems, which the adapter
     * shows through getItems and getItem.
     */
    class ProfileState : PayloadDiffListAdapter<ProfileMenuItem>() {

        /**
         * A Kotlin property named items would produce a JVM getter getItems, which would clash
         * with the inherited getItems the adapter calls. Renaming the getter avoids that.
         */
        @get:JvmName("getSourceItems")
        var items : List<ProfileMenuItem> = emptyList()

        override fun populateItems(context : Context, items : ArrayList<ProfileMenuItem>) {
            // Adds the source list as is, with no filtering or reordering. What the diff shows is
            // exactly the order given to submitItems.
            items.addAll(this.items)
        }
    }

    /**
     * Implemented by the host screen. Menu rows, banners, buttons and spans all report here, and
     * url and point values are passed through unchanged from the bound items.
     */
    interface ProfileListener {
        fun onLoginClicked()
        fun onOrderHistoryClicked()
        fun onCustomerServiceClicked()
        fun onFaqClicked()
        fun onMemberCardClicked()
        fun onCreateUserClicked()
        fun onSectionHeaderAction()
        fun onAppFeedbackClicked()
        fun onMemberQuizClicked(url: String)
        fun onMyMoneyClicked()
        fun onSettingsClicked()
        fun onLogoutClicked()
        fun onSusDeclarationClicked()
        fun onMyInfoClicked()

        fun onMemberTeaserClicked()
        fun onPointsOverviewClicked(totalPoints: Int?)
        fun onPointsShopClicked()
        fun onConnectMembershipClicked()
        fun onAddNewShoppingListClicked()
        fun onShoppingListClicked(shoppingList: ShoppingList)
        fun onRalvaVelClicked()
        fun onCrosswordSubmitClicked(url: String)
        fun onCrosswordImageClicked(url: String)
    }
}
