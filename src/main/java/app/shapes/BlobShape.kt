/*
 * Draws a closed, wavy, roughly round outline scaled to whatever size the shape is given.
 * createOutline multiplies fixed fractional coordinates by the width and height. It chains cubic
 * Bézier segments from a start point around the edge and back to that point, then returns the path
 * as a generic outline. Density and layout direction are not used, so the outline is the same in
 * right-to-left layouts.
 */
package app.shapes

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A blob shape that is only blob-ish
 * Dimensioned relative to the overall width and height
 */
object BlobShape : Shape {
    /**
     * Each call builds a new Path from the current size; a zero size collapses every point to the
     * origin.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = size.width
        val height = size.height

        // Path points are given as fractions of the width and height
        val path = Path().apply {
            // The starting point is at the lower right, about (161.5, 89.5) for a 200 by 100 size.
            moveTo(width * 0.80738634f, height * 0.89525294f)
            // Segments pair up into bumps. This segment's second control point equals its end
            // point, and the next segment's first control point equals that same point. The
            // tangent therefore vanishes at the join, which gives a sharp corner between lobes
            // instead of a smooth curve.
            cubicTo(
                width * 0.76473486f, height * 0.9422568f, width * 0.6888258f, height * 0.896965f,
                width * 0.6888258f, height * 0.896965f
            )
            cubicTo(
                width * 0.6888258f, height * 0.896965f, width * 0.6777273f, height * 0.9732295f,
                width * 0.61882573f, height * 0.9933074f
            )
            // Some control points lie outside the 0..1 range: this one at 1.012607 of the height,
            // and later ones at negative fractions near the top. Parts of the curve can therefore
            // extend slightly past the top and bottom edges, by less than about 1.7 percent of the
            // height.
            cubicTo(
                width * 0.5622348f, height * 1.012607f, width * 0.5021212f, height * 0.9360311f,
                width * 0.5021212f, height * 0.9360311f
            )
            cubicTo(
                width * 0.5021212f, height * 0.9360311f, width * 0.45837122f, height * 1.016537f,
                width * 0.39151517f, height * 0.996926f
            )
            cubicTo(
                width * 0.3285606f, height * 0.9784825f, width * 0.31602272f, height * 0.9044358f,
                width * 0.31602272f, height * 0.9044358f
            )
            cubicTo(
                width * 0.31602272f, height * 0.9044358f, width * 0.24303031f, height * 0.94836575f,
                width * 0.19594696f, height * 0.9079377f
            )
            cubicTo(
                width * 0.13613635f, height * 0.85661477f, width * 0.16931818f, height * 0.7846303f,
                width * 0.16931818f, height * 0.7846303f
            )
            cubicTo(
                width * 0.16931818f, height * 0.7846303f, width * 0.09306818f, height * 0.78964984f,
                width * 0.057310607f, height * 0.73f
            )
            cubicTo(
                width * 0.020719696f, height * 0.6688716f, width * 0.081856064f, height * 0.5964981f,
                width * 0.081856064f, height * 0.5964981f
            )
            // The leftmost point sits at x fraction 0.0003787879 and a later segment reaches
            // 0.9996212 on the right, so horizontally the blob stays just inside the width.
            cubicTo(
                width * 0.081856064f, height * 0.5964981f, width * 0.0003787879f, height * 0.5700778f,
                width * 0.0003787879f, height * 0.5036965f
            )
            cubicTo(
                width * 0.0003787879f, height * 0.43175098f, width * 0.081856064f, height * 0.4111673f,
                width * 0.081856064f, height * 0.4111673f
            )
            cubicTo(
                width * 0.081856064f, height * 0.4111673f, width * 0.01590909f, height * 0.34365758f,
                width * 0.049886364f, height * 0.27996108f
            )
            cubicTo(
                width * 0.084848486f, height * 0.21435797f, width * 0.16386363f, height * 0.22863813f,
                width * 0.16386363f, height * 0.22863813f
            )
            cubicTo(
                width * 0.16386363f, height * 0.22863813f, width * 0.12655303f, height * 0.1617899f,
                width * 0.18848485f, height * 0.09945525f
            )
            cubicTo(
                width * 0.23799244f, height * 0.04968872f, width * 0.31969696f, height * 0.10229573f,
                width * 0.31969696f, height * 0.10229573f
            )
            cubicTo(
                width * 0.31969696f, height * 0.10229573f, width * 0.3285606f, height * 0.016653698f,
                width * 0.38655305f, height * 0.002840467f
            )
            cubicTo(
                width * 0.46647727f, height * -0.01618677f, width * 0.5035606f, height * 0.066420235f,
                width * 0.5035606f, height * 0.066420235f
            )
            cubicTo(
                width * 0.5035606f, height * 0.066420235f, width * 0.5486364f, height * -0.011245136f,
                width * 0.6142803f, height * 0.007937743f
            )
            cubicTo(
                width * 0.6761364f, height * 0.025992217f, width * 0.6848485f, height * 0.104319066f,
                width * 0.6848485f, height * 0.104319066f
            )
            cubicTo(
                width * 0.6848485f, height * 0.104319066f, width * 0.7547349f, height * 0.060311284f,
                width * 0.8123485f, height * 0.10961089f
            )
            cubicTo(
                width * 0.8577273f, height * 0.14848249f, width * 0.8255303f, height * 0.2314786f,
                width * 0.8255303f, height * 0.2314786f
            )
            cubicTo(
                width * 0.8255303f, height * 0.2314786f, width * 0.9048485f, height * 0.23206225f,
                width * 0.93363637f, height * 0.28758755f
            )
            cubicTo(
                width * 0.9571591f, height * 0.3329572f, width * 0.92121214f, height * 0.40556422f,
                width * 0.92121214f, height * 0.40556422f
            )
            cubicTo(
                width * 0.92121214f, height * 0.40556422f, width * 0.9996212f, height * 0.44365758f,
                width * 0.9996212f, height * 0.50245136f
            )
            cubicTo(
                width * 0.9996212f, height * 0.5687938f, width * 0.9184848f, height * 0.60494167f,
                width * 0.9184848f, height * 0.60494167f
            )
            cubicTo(
                width * 0.9184848f, height * 0.60494167f, width * 0.9704546f, height * 0.67334634f,
                width * 0.94602275f, height * 0.7274319f
            )
            cubicTo(
                width * 0.92185605f, height * 0.780856f, width * 0.8364773f, height * 0.7790273f,
                width * 0.8364773f, height * 0.7790273f
            )
            cubicTo(
                width * 0.8364773f, height * 0.7790273f, width * 0.8507576f, height * 0.8474319f,
                width * 0.80738634f, height * 0.89525294f
            )
            // close() finishes the single contour; because the final segment already ends at the
            // start point, it adds no straight edge.
            close()
        }

        // A generic outline is needed because the path is neither a rectangle nor a rounded
        // rectangle; clipping or drawing with this shape follows the curved edge.
        return Outline.Generic(path)
    }
}
