/*
 * Holds fixed composable content lambdas in one object, so each is built once at object
 * initialization and then shared by every caller. They are an arrow icon reached through a getter,
 * six RowScope text labels for button row content, a settings text label and a settings icon.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import se.ixvalor.compose.R

object CoopButtonSingletons {

    /**
     * The icon passes null as its content description, so accessibility services treat it as
     * decorative, and the tint is fixed to onPrimaryContainer.
     */
    private var arrowLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.arrow_right),
            null,
            Modifier,
            MaterialTheme.colorScheme.onPrimaryContainer
        )
    }

    fun getArrowLambda(): @Composable () -> Unit = arrowLambda

    @JvmField
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            "Primary"
        )
    }

    @JvmField
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            "Secondary"
        )
    }

    @JvmField
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            "Tertiary"
        )
    }

    @JvmField
    val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            "Outlined"
        )
    }

    @JvmField
    val lambda6: @Composable RowScope.() -> Unit = {
        Text(
            "Quaternary"
        )
    }

    @JvmField
    val lambda7: @Composable RowScope.() -> Unit = {
        Text(
            "Text"
        )
    }

    @JvmField
    val lambda9: @Composable () -> Unit = {
        Text(
            "Settings"
        )
    }

    @JvmField
    val lambda1_2: @Composable () -> Unit = {
        Icon(
            Icons.Default.Settings,
            null
        )
    }
}
