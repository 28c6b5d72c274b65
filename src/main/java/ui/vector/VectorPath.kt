/*
 * Describes one immutable vector path: its node list, its fill type, its fill and stroke settings,
 * and trim values for drawing only part of the path. Equality and hashing are written by hand over
 * every constructor field, so two paths built from the same values compare equal and hash alike.
 */
package ui.vector

import ui.graphics.Brush

class VectorPath(
    val name: String,
    val pathData: List<PathNode>,
    val pathFillType: Int,
    val fill: Brush?,
    val fillAlpha: Float,
    val stroke: Brush?,
    val strokeAlpha: Float,
    val strokeLineWidth: Float,
    val strokeLineCap: Int,
    val strokeLineJoin: Int,
    val strokeLineMiter: Float,
    val trimPathStart: Float,
    val trimPathEnd: Float,
    val trimPathOffset: Float
) : TimeWindowType() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null or any other class returns false before the cast below, so the cast cannot fail.
        if (other == null || this::class != other::class) {
            return false
        }

        other as VectorPath

        if (name != other.name) {
            return false
        }
        // Brushes are compared with their own equals, and a null fill only matches another null
        // fill.
        if (fill != other.fill) {
            return false
        }
        if (fillAlpha != other.fillAlpha) {
            return false
        }
        if (stroke != other.stroke) {
            return false
        }
        if (strokeAlpha != other.strokeAlpha) {
            return false
        }
        if (strokeLineWidth != other.strokeLineWidth) {
            return false
        }
        if (strokeLineCap != other.strokeLineCap) {
            return false
        }
        if (strokeLineJoin != other.strokeLineJoin) {
            return false
        }
        if (strokeLineMiter != other.strokeLineMiter) {
            return false
        }
        if (trimPathStart != other.trimPathStart) {
            return false
        }
        if (trimPathEnd != other.trimPathEnd) {
            return false
        }
        if (trimPathOffset != other.trimPathOffset) {
            return false
        }
        if (pathFillType != other.pathFillType) {
            return false
        }
        // The node list is compared last, so a mismatch in any scalar field returns before the
        // list is walked.
        if (pathData != other.pathData) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + pathData.hashCode()
        // A null brush contributes 0, which keeps this consistent with equals treating two null
        // fills as equal.
        result = 31 * result + (fill?.hashCode() ?: 0)
        result = 31 * result + fillAlpha.hashCode()
        result = 31 * result + (stroke?.hashCode() ?: 0)
        result = 31 * result + strokeAlpha.hashCode()
        result = 31 * result + strokeLineWidth.hashCode()
        // Int fields are added directly as their own hash.
        result = 31 * result + strokeLineCap
        result = 31 * result + strokeLineJoin
        result = 31 * result + strokeLineMiter.hashCode()
        result = 31 * result + trimPathStart.hashCode()
        result = 31 * result + trimPathEnd.hashCode()
        result = 31 * result + trimPathOffset.hashCode()
        result = 31 * result + pathFillType
        return result
    }
}
