/*
 * Models the rows of the profile screen as one sealed hierarchy, so a single list can mix menu
 * entries, banners, headers and state rows such as loading, error or empty. Each row gives a
 * viewType constant, which picks its layout, and the DiffItem checks isSameItem and
 * hasSameContents, which compare rows. MenuItem and its subclasses also turn their resources and
 * data into display strings only when a Context is passed in. So the texts follow the current
 * locale and resources.
 */
package se.ixvalor.coop.feature.profilenavigation.profile

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.cart4.PrimaryEngagementAccount
import app.core.RelativeTimeFormatter
import app.shoppinglist.ShoppingList2
import app.util2.formatPrice
import menu.ProfileMenuType
import java.time.LocalDateTime
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.network.config.Crossword
import ui.adapter.DiffItem

sealed class ProfileMenuItem : DiffItem<ProfileMenuItem> {

    companion object {}
    /**
     * Every subclass returns a hard-coded number. All MenuItem subclasses share 13, and each other
     * row type has its own value.
     */
    abstract val viewType: Int
    /**
     * The default is false. Rows that keep it, MemberCrosswordItem and ErrorItem, never count as
     * the same item as another row.
     */
    override fun isSameItem(other: ProfileMenuItem): Boolean = false

    open class MenuItem(
        val menuItem: ProfileMenuType,
        @StringRes private val titleRes: Int?,
        @DrawableRes val iconRes: Int? = R.drawable.placeholder,
        val hasTint: Boolean = true,
        private val titleString: String = ""
    ) : ProfileMenuItem() {

        override val viewType: Int get() = 13
        /**
         * MenuItem is not a data class, so plain entries and ShoppingListItem match only the very
         * same instance. IdentifiedMyMoneyMenuItem is a data class, so it matches by its
         * primaryAccount.
         */
        override fun isSameItem(other: ProfileMenuItem): Boolean = other == this
        /**
         * Only the ProfileMenuType is compared. Two ShoppingListItem rows for different lists both
         * carry SHOPPING_LIST_MENU_ITEM, so their contents count as equal.
         */
        override fun hasSameContents(other: ProfileMenuItem): Boolean =
            other is MenuItem && menuItem == other.menuItem

        open fun subtitle(context: Context): String? = null

        /**
         * A title resource wins over titleString. ShoppingListItem passes titleRes = null, so its
         * title falls through to the list name.
         */
        open fun title(context: Context): String =
            titleRes?.let { context.getString(it) } ?: titleString

        open fun secondaryText(context: Context): String? = null
        open fun trailingText(context: Context): String? = null
    }

    class MyMoneyMenuItem : ProfileMenuItem.MenuItem(
        menuItem = ProfileMenuType.MY_MONEY,
        titleRes = R.string.profile_my_money,
        iconRes = R.drawable.icon_wallet
    )

    class OrdersItem : ProfileMenuItem.MenuItem(
        menuItem = ProfileMenuType.ORDER_HISTORY,
        titleRes = R.string.profile_my_orders,
        iconRes = R.drawable.icon_orders
    )

    class MyCoopCardItem : ProfileMenuItem.MenuItem(
        menuItem = ProfileMenuType.MEMBER_CARD,
        titleRes = R.string.profile_my_coop_card,
        iconRes = R.drawable.icon_member_card
    )

    /**
     * This is the only menu entry that sets hasTint to false. All the others keep the default
     * true.
     */
    class SustainDeclarationItem : ProfileMenuItem.MenuItem(
        menuItem = ProfileMenuType.SUS_DECLARATION,
        titleRes = R.string.sustain_declaration,
        iconRes = R.drawable.ic_sustain_declaration,
        hasTint = false
    )

    /**
     * It has the same type, title and icon as MyMoneyMenuItem, and it adds the account's fetch
     * age, its name and its amount as extra texts.
     */
    data class IdentifiedMyMoneyMenuItem(private val primaryAccount: PrimaryEngagementAccount) : ProfileMenuItem.MenuItem(
        menuItem = ProfileMenuType.MY_MONEY,
        titleRes = R.string.profile_my_money,
        iconRes = R.drawable.icon_wallet
    ) {
        /**
         * The subtitle is the relative time between now and primaryAccount.lastFetched. The
         * Context is not used.
         */
        override fun subtitle(context: Context): String? =
            RelativeTimeFormatter.formatTimeSince(LocalDateTime.now(), primaryAccount.lastFetched)
        /**
         * A null displayName becomes an empty string, so this text is never null.
         */
        override fun secondaryText(context: Context): String? = primaryAccount.account.engagement.displayName ?: ""
        /**
         * If engagementDetails or otb is null, there is no trailing text. Otherwise the formatted
         * price is put into the cart_price_sek template.
         */
        override fun trailingText(context: Context): String? =
            primaryAccount.account.engagementDetails?.otb?.formatPrice()?.let {
                context.getString(R.string.cart_price_sek, it)
            }
    }

    class ContactUsItem : ProfileMenuItem.MenuItem(
        menuItem = ProfileMenuType.CUSTOMER_SERVICE,
        titleRes = R.string.profile_contact_us,
        iconRes = R.drawable.icon_customer
    )

    class SettingsItem : ProfileMenuItem.MenuItem(
        menuItem = ProfileMenuType.SETTINGS,
        titleRes = R.string.profile_settings,
        iconRes = R.drawable.icon_settings
    )

    class FaqItem : ProfileMenuItem.MenuItem(
        menuItem = ProfileMenuType.FAQ,
        titleRes = R.string.profile_faq,
        iconRes = R.drawable.ic_faq
    )

    class MyContactInfoItem : ProfileMenuItem.MenuItem(
        menuItem = ProfileMenuType.MY_INFO,
        titleRes = R.string.profile_my_contact_info,
        iconRes = R.drawable.icon_user
    )

    class ShoppingListItem(val shoppingList: ShoppingList2) : ProfileMenuItem.MenuItem(
        menuItem = ProfileMenuType.SHOPPING_LIST_MENU_ITEM,
        titleRes = null,
        iconRes = R.drawable.icon_paper,
        titleString = shoppingList.name
    ) {
        /**
         * With itemCount 1 and no recipes, the result is "1 " followed by the singular product
         * term. With 3 items and 2 recipes, the with-recipe template gets "3", the plural term and
         * "2".
         */
        override fun subtitle(context: Context): String? {
            val itemCount = shoppingList.itemCount
            val recipeCount = shoppingList.recipeIds.size
            val itemTerm =
                context.resources.getString(if (itemCount == 1) R.string.profile_shopping_list_product else R.string.profile_shopping_list_products)

            // A recipe count of zero or less leaves out the recipe part and joins the count and
            // the term with a space.
            return if (recipeCount <= 0)
                "$itemCount $itemTerm"
            else context.resources.getString(
                R.string.profile_shopping_list_description_with_recipe,
                itemCount.toString(), itemTerm, recipeCount.toString()
            )
        }
    }

    /**
     * The var fields can be changed after the object is built. Because equals in a data class uses
     * them, a change also changes what isSameItem returns against another banner.
     */
    data class MemberPointBanner(
        val loading: Boolean = false,
        val totalPoints: Int = -1,
        var showPointExpirationWarning: Boolean = false,
        var points: Double = -1.0,
        var date: LocalDateTime? = null
    ) : ProfileMenuItem() {

        override val viewType: Int get() = 26
        override fun isSameItem(other: ProfileMenuItem): Boolean = other == this
        /**
         * Any two banners count as having equal contents, whatever their points, dates or loading
         * flags.
         */
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is MemberPointBanner
    }

    data class MemberQuizGroup(val url: String, @DrawableRes val imageRes: Int) : ProfileMenuItem() {
        override val viewType: Int get() = 50
        /**
         * Quiz groups are the same item when their urls match. Their contents always count as
         * equal, so a different imageRes does not count as a change.
         */
        override fun isSameItem(other: ProfileMenuItem): Boolean = (other as? MemberQuizGroup)?.url == url
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is MemberQuizGroup
    }

    /**
     * The label is the headerTitle string as given. With no labelResId, there is no second label
     * resource.
     */
    data class MemberQuizHeader(private val headerTitle: String) : ProfileMenuItem(), LabelSource {
        override fun getLabel(context: Context): String = headerTitle
        override val labelResId: Int? get() = null

        override fun isSameItem(other: ProfileMenuItem): Boolean = other == this
        override val viewType: Int get() = 15
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is MemberQuizHeader
    }

    data class MemberCrosswordItem(val crossword: Crossword) : ProfileMenuItem() {
        override val viewType: Int get() = 80
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is MemberCrosswordItem
    }

    /**
     * PlaceholderItem counts as the same item as any row of any type. Only another PlaceholderItem
     * counts as equal in contents.
     */
    object PlaceholderItem : ProfileMenuItem() {
        override val viewType: Int get() = 0
        override fun isSameItem(other: ProfileMenuItem): Boolean = true
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is PlaceholderItem
    }

    object EmptyItem : ProfileMenuItem() {
        override val viewType: Int get() = 2
        /**
         * Like PlaceholderItem, EmptyItem matches every row as the same item, but its contents
         * equal only itself.
         */
        override fun isSameItem(other: ProfileMenuItem): Boolean = true
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other == this
    }

    object FooterItem : ProfileMenuItem() {
        override val viewType: Int get() = 24
        override fun isSameItem(other: ProfileMenuItem): Boolean = other == this
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is FooterItem
    }

    /**
     * Equality in the data class means two headers match in item and contents only when their
     * titleRes is the same.
     */
    data class SectionHeader(@StringRes private val titleRes: Int) : ProfileMenuItem(), LabelSource {
        override fun getLabel(context: Context): String = context.getString(titleRes)
        override val labelResId: Int? get() = null
        override val viewType: Int get() = 10
        override fun isSameItem(other: ProfileMenuItem): Boolean = other == this
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other == this
    }

    /**
     * The header shows a fixed shopping-lists title. Unlike the other LabelSource rows, it also
     * gives a second label resource, profile_shopping_lists_show_all.
     */
    object ShoppingListsHeader : ProfileMenuItem(), LabelSource {
        override fun getLabel(context: Context): String = context.getString(R.string.profile_shopping_lists)
        override val labelResId: Int? get() = R.string.profile_shopping_lists_show_all
        override fun isSameItem(other: ProfileMenuItem): Boolean = other == this
        override val viewType: Int get() = 12
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is ShoppingListsHeader
    }

    /**
     * A spacer matches any other SpacerItem. Because it is an object, that means only itself.
     */
    object SpacerItem : ProfileMenuItem() {
        override val viewType: Int get() = 40
        override fun isSameItem(other: ProfileMenuItem): Boolean = other is SpacerItem
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is SpacerItem
    }

    object ProgressItem : ProfileMenuItem() {
        override val viewType: Int get() = 60
        override fun isSameItem(other: ProfileMenuItem): Boolean = this == other
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is ProgressItem
    }

    object LoadingItem : ProfileMenuItem() {
        override val viewType: Int get() = 23
        override fun isSameItem(other: ProfileMenuItem): Boolean = other == this
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is LoadingItem
    }

    object DefaultItem : ProfileMenuItem() {
        override val viewType: Int get() = 1
        /**
         * Like PlaceholderItem, DefaultItem counts as the same item as any row.
         */
        override fun isSameItem(other: ProfileMenuItem): Boolean = true
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is DefaultItem
    }

    object ErrorItem : ProfileMenuItem() {
        override val viewType: Int get() = 70
        /**
         * ErrorItem keeps the inherited isSameItem, which is false. Its contents equal only
         * itself.
         */
        override fun hasSameContents(other: ProfileMenuItem): Boolean = this == other
    }

    /**
     * Because this is a data class, two such rows count as the same item only when their text is
     * equal, null included. Any two count as having equal contents.
     */
    data class UserNotLoggedInItem(private val text: String? = null) : ProfileMenuItem() {
        override val viewType: Int get() = 14
        override fun isSameItem(other: ProfileMenuItem): Boolean = other == this
        override fun hasSameContents(other: ProfileMenuItem): Boolean = other is UserNotLoggedInItem
    }

}
