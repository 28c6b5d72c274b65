/*
 * Bundles optional drawable and string resource ids for an empty-state view, each defaulting to
 * null.
 */
package se.ixvalor.coop.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EmptyStateDataWrapper(
    @DrawableRes val iconRes: Int? = null,
    @StringRes val messageRes: Int? = null,
    @StringRes val buttonTextRes: Int? = null
)
