/*
 * View holder with no fields or binding; it only wraps the given item view.
 */
package app.offers.ui

import android.view.View

class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView)
