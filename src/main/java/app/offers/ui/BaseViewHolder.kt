/*
 * Shared abstract RecyclerView view holder base; it adds no behaviour of its own.
 */
package app.offers.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
