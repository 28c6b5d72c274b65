package solberen

import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shared instance exposing AmountTransformation through the VisualTransformation type.
 */
val transformation: VisualTransformation = AmountTransformation
