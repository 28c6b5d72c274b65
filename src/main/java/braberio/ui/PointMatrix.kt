/*
 * Renders a list of point categories where tapping a header opens a panel under it listing point
 * levels. PointMatrix keeps one nullable selected index in remembered state. Each header checks
 * that index to know whether it is expanded, and clicking it toggles the index, so at most one
 * panel is set visible at a time. Every panel shows the same levels list, drawn by PointLevels in
 * reversed order. The top row of each panel is pulled up by half its height, and headers sit above
 * panels in z-order.
 */
package braberio.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.AppColors

/**
 * Both lists default to built-in sample data, so callers normally pass their own.
 */
@Composable
internal fun PointMatrix(
    // Exempel på inbyggd data
    categories: List<PointGroupData> = listOf(

        PointGroupData(
            source = "Köp hos Norrbo",
            points = 31000,
            badgeTextColor = AppColors.colorPrimary,
            badgeColor = AppColors.colorSurface
        ),

        PointGroupData(
            source = "Kampanjer m.m.",
            points = 1421,
            badgeTextColor = AppColors.colorPrimaryDark,
            badgeColor = AppColors.colorText
        ),

        PointGroupData(
            source = "Norrbo Mastercard & Fensalix",
            points = 0,
            badgeTextColor = Color(0xFFF79E1B),
            badgeColor = AppColors.colorText
        ),

        PointGroupData(
            source = "Partnererbjudanden",
            points = 0,
            badgeTextColor = Color(0xFFDD93B3),
            badgeColor = AppColors.colorText
        ),

        PointGroupData(
            source = "Köp hos Lågpris",
            points = 0,
            badgeTextColor = Color(0xFFED0E00),
            badgeColor = AppColors.colorSurface
        ),
    ),

    levels: List<PointLevelData> = listOf(

        PointLevelData(
            remainingAmount = 0,
            totalAmount = 1000,
            amountRequired = 1000,
            totalPoints = 1000
        ),

        PointLevelData(
            remainingAmount = 999,
            totalAmount = 1000,
            amountRequired = 2000,
            totalPoints = 2000
        ),

        PointLevelData(
            remainingAmount = 1000,
            totalAmount = 1000,
            amountRequired = 3000,
            totalPoints = 4000
        ),

        PointLevelData(
            remainingAmount = 1000,
            totalAmount = 1000,
            amountRequired = 4000,
            totalPoints = 7000
        )
    ),
    modifier: Modifier = Modifier

) {
    // Holds the index of the open category, or null when all are closed; remember keeps it across
    // recompositions. Clicking index 2 while 2 is open sets null, while clicking it with 0 open
    // sets 2, closing 0.
    var selected by remember { mutableStateOf<Int?>(null) }

    Column(modifier = modifier) {

        // Each header is emitted directly before its own panel, so an opened panel pushes the
        // following headers down.
        categories.forEachIndexed { index, data ->
            PointGrouping(
                title = data.source,
                points = data.points,
                color = data.badgeTextColor,
                backgroundColor = data.badgeColor,
                expanded = (selected == index),
                onClick = { selected = if (selected == index) null else index },

                modifier = Modifier
                    .zIndex(1f) // rubriken ligger ovanför den expanderande delen
                    .then(if (index != 0) Modifier.topBorder() else {Modifier}) // linje mellan kategorierna
            )
            // With zIndex 0 against the headers' 1, a panel draws beneath the header above it
            // while it expands or shrinks.
            AnimatedVisibility(
                visible = selected == index,
                modifier = Modifier.zIndex(0f),
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // Every category's panel gets the full levels list, whichever category was tapped.
                PointLevels(levels, modifier = Modifier)
            }
        }

    }

}

@Composable
private fun PointLevels(levels: List<PointLevelData>, modifier: Modifier = Modifier) {

    // clipToBounds cuts off the half of the first row that halfHeightOffset moves above the
    // panel's top edge.
    Column(modifier = modifier.background(AppColors.colorSurface).padding(horizontal = 8.dp).clipToBounds(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
        // After reversing, index 0 is the last element of levels and lastIndex is the first. With
        // the defaults, the 7000-point level is drawn at the top with the offset, and the
        // 1000-point level at the bottom with extra padding. For the second default level,
        // amountRequired 2000 differs from remainingAmount 999, so showRemaining is true.
        levels.reversed().forEachIndexed { index, level ->

            val pointLevelModifier = if (index == levels.lastIndex) {Modifier.padding(bottom = 8.dp)} else {Modifier}

            // kr is given level.totalAmount, not level.amountRequired. The remaining amount shows
            // whenever the level's own amountRequired differs from remainingAmount.
            showPointLevel(
                level = level.remainingAmount,
                progress = level.progress,
                kr = level.totalAmount,
                points = level.totalPoints,
                showRemaining = level.amountRequired != level.remainingAmount,
                isComplete = level.isComplete,

                modifier = Modifier
                    .then(if (index == 0) {Modifier.halfHeightOffset()} else {Modifier}
                    ).then(pointLevelModifier)
            )
        }

    }

}

// Ritar en linje längs överkanten
private fun Modifier.topBorder(): Modifier = then(Modifier.drawBehind {
    // A new Paint is created on every draw pass.
    val paint = Paint().apply {
        color = AppColors.colorSurface
    }
    // The rectangle covers the whole header plus one pixel above its top edge, drawn behind the
    // header's content.
    drawContext.canvas.drawRect(0f, -1f, size.width, size.height, paint)
})

// Rapporterar halva höjden och flyttar upp innehållet lika mycket
private fun Modifier.halfHeightOffset(): Modifier = then(Modifier.layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // Reports only half the measured height, using integer division: a 61 px row reports 30 px, so
    // the next row starts 30 px plus spacing below.
    layout(placeable.width, placeable.height / 2) {
        // Shifts the content up by that same half, so its upper part lies outside its reported
        // bounds.
        placeable.placeRelativeWithLayer(0, -(placeable.height / 2))
    }
})
