/*
 * Computes intrinsic sizes for a row or column whose children may carry weights. intrinsicSize
 * sums along the main axis when the queried orientation matches the layout, and otherwise takes
 * the largest cross size. Each child's weight, fill and alignment come from its
 * RowColumnParentData; with no data a child counts as weight 0 and fill true. The select*Measurer
 * helpers map Horizontal to the horizontal measurers and every other orientation to the vertical
 * ones.
 */
package app.ui.layout2

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastForEach
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

private fun selectStartMeasurer(orientation: LayoutOrientation) = when (orientation) {
    LayoutOrientation.Horizontal -> {
        IntrinsicMeasurers.horizontalStart
    }

    else -> {
        IntrinsicMeasurers.verticalTop
    }
}

private fun selectCenterMeasurer(orientation: LayoutOrientation) = when (orientation) {
    LayoutOrientation.Horizontal -> {
        IntrinsicMeasurers.horizontalCenter
    }

    else -> {
        IntrinsicMeasurers.verticalCenter
    }
}

private fun selectEndMeasurer(orientation: LayoutOrientation) = when (orientation) {
    LayoutOrientation.Horizontal -> {
        IntrinsicMeasurers.horizontalEnd
    }

    else -> {
        IntrinsicMeasurers.verticalBottom
    }
}

private fun selectSpaceBetweenMeasurer(orientation: LayoutOrientation) = when (orientation) {
    LayoutOrientation.Horizontal -> {
        IntrinsicMeasurers.horizontalSpaceBetween
    }

    else -> {
        IntrinsicMeasurers.verticalSpaceBetween
    }
}

internal fun getWeight(parentData: RowColumnParentData?) = parentData?.weight ?: 0f

internal fun getCrossAxisAlignment(parentData: RowColumnParentData?) =
    parentData?.crossAxisAlignment

/**
 * A child with no parent data or no alignment counts as not relative.
 */
internal fun isRelative(parentData: RowColumnParentData?) =
    getCrossAxisAlignment(parentData)?.isRelative() ?: false

internal fun isFill(parentData: RowColumnParentData?) = parentData?.fill ?: true

/**
 * Parent data of any other type reads as null, so that child is treated as unweighted.
 */
internal fun IntrinsicMeasurable.rowColumnParentData() = parentData as? RowColumnParentData

private fun intrinsicCrossAxisSize(
    list: List<IntrinsicMeasurable>,
    mainAxisSize: (IntrinsicMeasurable, Int) -> Int,
    crossAxisSize: (IntrinsicMeasurable, Int) -> Int,
    mainAxisAvailable: Int,
    arrangementSpacing: Int
): Int {
    if (list.isEmpty()) {
        return 0
    }

    var largestFill = 0
    // Spacing counts once between neighbours and is capped at the available space; for example, 3
    // children with spacing 8 reserve 16.
    var totalMainAxis = min((list.size - 1) * arrangementSpacing, mainAxisAvailable)
    var totalWeight = 0f

    // Measure the fixed space, uses the parent's max main axis.
    list.fastForEach { child ->
        // Get the weight, recorded in the parent data
        val childWeight = getWeight(child.rowColumnParentData())
        // Children with negative weights match neither branch here or in the second pass, so they
        // never affect the result.
        if (childWeight == 0f) {
            val flowSize = mainAxisSize(child, Constraints.Infinity)
            // Ensure that we don't add too much main axis space if the child only needs a little.
            val childMain = min(flowSize, mainAxisAvailable - totalMainAxis)
            totalMainAxis += childMain
            val crossSize = crossAxisSize(
                child, childMain
            )
            largestFill = max(largestFill, crossSize)
        } else if (childWeight > 0f) {
            totalWeight += childWeight
        }
    }

    // Some space will be flexed, divvy up the remaining main axis space between the flexible
    // children, but use it to measure the cross axis size.
    val totalFill = totalWeight
    // Space per unit of weight. For example, 60 left over with weights 1 and 2 gives 20 per unit,
    // so the two children are measured at 20 and 40. With no weights it stays 0, and on an
    // unbounded main axis every weighted child is measured unbounded.
    var weightUnitSpace = if (totalFill == 0f) {
        0
    } else if (mainAxisAvailable == Constraints.Infinity) {
        Constraints.Infinity
    } else {
        val remainingMainAxis = max((mainAxisAvailable - totalMainAxis), 0)
        (remainingMainAxis / totalFill).roundToInt()
    }

    // Measure the flexible space.
    list.fastForEach { child ->
        val childWeight = getWeight(child.rowColumnParentData())
        if (childWeight > 0) {
            val maxFlex = if (weightUnitSpace != Constraints.Infinity)
                (weightUnitSpace * childWeight).roundToInt() else Constraints.Infinity

            val flexGivenSize = maxFlex
            val crossSize = crossAxisSize(
                child,
                flexGivenSize
            )
            largestFill = max(largestFill, crossSize)
        }
    }

    // The largest cross size over fixed and weighted children alike.
    return largestFill
}

private fun intrinsicMainAxisSize(
    list: List<IntrinsicMeasurable>,
    crossAxisSize: (IntrinsicMeasurable, Int) -> Int,
    crossAxisAvailable: Int,
    arrangementSpacing: Int
): Int {
    if (list.isEmpty()) {
        return 0
    }

    var totalWeight = 0f
    var fixedSpace = 0
    var flexibleMainSize = 0

    list.fastForEach { child ->
        // Get the weight from the parent data.
        val childWeight = getWeight(child.rowColumnParentData())
        // The lambda's result for the given cross size is used as the child's main-axis extent.
        val mainAxisSize = crossAxisSize(
            child, crossAxisAvailable
        )
        // Stack the weighted components, and unweighted as normal.
        if (childWeight == 0f) {
            fixedSpace += mainAxisSize
        } else if (childWeight > 0f) {
            totalWeight += childWeight
            // Each weighted child implies a size for one weight unit, and the largest is kept so
            // every weighted child fits. For example, 30 at weight 1 and 80 at weight 2 imply 30
            // and 40, so 40 is kept.
            flexibleMainSize = max(
                flexibleMainSize,
                (mainAxisSize / childWeight).roundToInt()
            )
        }
    }
    // Flex main size is how big the weighted items need to be.
    val weightedSpace = (flexibleMainSize * totalWeight).roundToInt()
    // For example, fixed 50 plus weighted 40 × 3 = 120 plus two gaps of 8 gives 186. Unlike the
    // cross-axis case, the spacing here is not capped.
    return fixedSpace + weightedSpace + (list.size - 1) * arrangementSpacing
}

private fun intrinsicSize(
    list: List<IntrinsicMeasurable>,
    mainAxisSize: (IntrinsicMeasurable, Int) -> Int,
    crossAxisSize: (IntrinsicMeasurable, Int) -> Int,
    mainAxisAvailable: Int,
    arrangementSpacing: Int,
    orientation: LayoutOrientation,
    otherOrientation: LayoutOrientation
): Int = if (orientation == otherOrientation) {
    intrinsicMainAxisSize(
        list,
        mainAxisSize, mainAxisAvailable, arrangementSpacing
    )
} else {
    intrinsicCrossAxisSize(
        list, crossAxisSize, mainAxisSize, mainAxisAvailable,
        arrangementSpacing
    )
}
