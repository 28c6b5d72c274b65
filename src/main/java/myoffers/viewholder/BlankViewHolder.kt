/*
 * A row holder with no bind step; it shows only its layout.
 */
package myoffers.viewholder

import android.view.View

internal class BlankViewHolder(itemView: View) : MyOffersViewHolder(itemView)
