/*
 * Also includes VectorAlpha, VectorScale and VectorOffset. Because the class is sealed, a when
 * over a PathProperty can cover every object without an else branch.
 */
package ui.vector

import ui.graphics.Brush

// Typed keys for the properties of a vector path, each carrying the type of its value.
sealed class PathProperty<T> {
    object FillBrush : PathProperty<Brush>()

    object FillAlpha : PathProperty<Float>()

    /**
     * This is the only key whose value is neither a Brush nor a Float.
     */
    object PathData: PathProperty<List<PathNode>>()

    object StrokeBrush : PathProperty<Brush>()

    object StrokeAlpha : PathProperty<Float>()

    object StrokeLineWidth : PathProperty<Float>()

    object StrokeLineCap : PathProperty<Float>()

    object StrokeLineJoin : PathProperty<Float>()

    object StrokeLineMiter : PathProperty<Float>()

    object TrimPathStart : PathProperty<Float>()

    object TrimPathEnd : PathProperty<Float>()

    object TrimPathOffset : PathProperty<Float>()

    object PathFillType : PathProperty<Float>()

    object VectorAlpha : PathProperty<Float>()

    object VectorScale : PathProperty<Float>()

    object VectorOffset : PathProperty<Float>()
}
