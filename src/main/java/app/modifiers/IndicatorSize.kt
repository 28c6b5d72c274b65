package app.modifiers

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/** Keeps a round progress indicator square: its height follows its width. */
fun Modifier.indicatorSize(): Modifier = aspectRatio(1f)
