package app.createuser

import androidx.compose.runtime.Composable
import app.compose.CoopButton

/** The link to creating a company account on the web. */
@Composable
fun CreateUserLinkButton(onClick: () -> Unit) =
    CoopButton.Tertiary(onClick = onClick, content = CreateUserInWebComposables.createUserInWebLambda)
