/*
 * Fills a section header row with a title and a badge image chosen by the group's product tag.
 * bind picks both resources from the tag and passes them to setHeader, which writes them to the
 * two views found once at construction.
 */
package myoffers.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersGroup
import se.ixvalor.coop.ui.ProductTag

internal class CategoryHeaderViewHolder(itemView: View) : MyOffersViewHolder(itemView) {

    private val headerView = itemView.findViewById<TextView>(R.id.category_header)
    private val badgeView = itemView.findViewById<ImageView>(R.id.badge)

    private fun setHeader(text: String?, @DrawableRes resId: Int) {

        headerView.text = text
        badgeView.setImageResource(resId)
    }

    fun bind(item: MyOffersGroup.MyOffersCategoryHeader) {

        // Only four tags are mapped. For any other tag neither view is written, so a reused holder
        // keeps the previous header's text and badge.
        when (item.badgeType) {

            ProductTag.RECOMMENDED -> setHeader(itemView.context.getString(R.string.my_offers_header_recommended), R.drawable.recommended_badge)
            ProductTag.FAVORITE -> setHeader(itemView.context.getString(R.string.my_offers_header_favorite), R.drawable.favorite_badge)
            ProductTag.NEW -> setHeader(itemView.context.getString(R.string.my_offers_header_new), R.drawable.new_badge)
            ProductTag.STUDENTS -> setHeader(itemView.context.getString(R.string.my_offers_header_student), R.drawable.student_badge)
            else -> {}
        }
    }
}
