/*
 * Lists the offer badge kinds; each pairs a label string resource with a badge background colour
 * and a text colour.
 */
package se.ixvalor.coop.ui

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import se.ixvalor.coop.R

enum class OfferBadge(
    @StringRes val stringRes: Int,
    @ColorRes val badgeColor: Int,
    @ColorRes val textColor: Int
) {
    MemberPrice(
        R.string.offer_badge_member_price,
        se.ixvalor.common.R.color.green_digital,
        se.ixvalor.coop.R.color.white
    ),
    ShopExpress(
        R.string.offer_badge_shop_express,
        se.ixvalor.common.R.color.green_dark,
        se.ixvalor.coop.R.color.white
    ),
    /**
     * Student is the only badge whose text is not white; it uses green_dark text on lime.
     */
    Student(
        R.string.offer_badge_student,
        se.ixvalor.common.R.color.lime,
        se.ixvalor.common.R.color.green_dark
    )
}
