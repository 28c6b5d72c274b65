/*
 * Holds composable lambdas as single stored values, each forwarding to the draw method of a
 * matching object. The retry and confirm labels pass their RowScope receiver along, which lets
 * them fill a button's content slot.
 */
package braberio.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object BrabeRioHeroSingletons {
    val retryLabel: @Composable (RowScope.() -> Unit) = { RetryButtonLabel.draw(this) }
    val infoTitleContent: @Composable ((String) -> Unit) = { InfoIconLambda.draw(it) }
    val confirmLabel: @Composable (RowScope.() -> Unit) = { ConfirmButtonLabel.draw(this) }

    val majPreview: @Composable (() -> Unit) = { MajPreviewLambda.draw() }
    val dividerPreview: @Composable (() -> Unit) = { DividerPreviewLambda.draw() }

    val majPreviewAlt: @Composable (() -> Unit) = { MajPreviewAltLambda.draw() }
    val dividerPreviewAlt: @Composable (() -> Unit) = { DividerPreviewAltLambda.draw() }
}
