/*
 * The common base type for every row holder in the offers list.
 */
package myoffers.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class MyOffersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
