/*
 * Converts integer grid coordinates into a latitude and longitude pair in degrees, without shared
 * state. Inputs are shifted by fixed offsets and scaled to dimensionless xi and eta. A four-term
 * series then turns them into xi' and eta', which give a conformal latitude and a longitude. A
 * final series in sin² of that latitude gives the geodetic latitude. x drives the latitude result
 * and y the longitude result.
 */
package app.core

import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.cosh
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

object CoordinateConverter {
    // Inverse Gauss-Krüger projection: grid coordinates to latitude/longitude in degrees
    fun convert(x: Int, y: Int): Pair<Double, Double> {
        val (gridX, gridY) = Pair(x.toDouble(), y.toDouble())
        val delta1 = 0.000837732168164144
        val delta2 = 5.905869626082731e-08
        // delta3 is a constant minus a term built from another constant raised to the fourth power
        // and divided by 840.
        val delta3 = 1.676991204140259e-10 - 37 * 0.0016792203946287448 * 0.0016792203946287448 *
                0.0016792203946287448 * 0.0016792203946287448 / 840.0
        val delta4 = 2.1677378055967573e-13
        val scaledRadius = 6.367484868688943E06
        val dX = -667.711
        val dY = 1500064.274

        // Offsets are subtracted before dividing by scaledRadius, so both values are angles in
        // radians.
        val tempXi = (gridX - dX) / scaledRadius
        val tempEta = (gridY - dY) / scaledRadius

        // Terms of order 2, 4, 6 and 8 are subtracted; xi' uses sin·cosh, and eta' below uses
        // cos·sinh of the same arguments.
        val tempXiPrime = tempXi -
                delta1 * sin(2.0 * tempXi) * cosh(2.0 * tempEta) -
                delta2 * sin(4.0 * tempXi) * cosh(4.0 * tempEta) -
                delta3 * sin(6.0 * tempXi) * cosh(6.0 * tempEta) -
                delta4 * sin(8.0 * tempXi) * cosh(8.0 * tempEta)
        val tempEtaPrime = tempEta -
                delta1 * cos(2.0 * tempXi) * sinh(2.0 * tempEta) -
                delta2 * cos(4.0 * tempXi) * sinh(4.0 * tempEta) -
                delta3 * cos(6.0 * tempXi) * sinh(6.0 * tempEta) -
                delta4 * cos(8.0 * tempXi) * sinh(8.0 * tempEta)

        // This yields a conformal latitude in radians that has not yet been corrected to geodetic
        // latitude.
        val tempPhi = asin(sin(tempXiPrime) / cosh(tempEtaPrime))
        // atan returns values in -π/2..π/2, and the constant is added as a longitude offset in
        // radians.
        val tempLambda = 0.27587170754584817 + atan(sinh(tempEtaPrime) / cos(tempXiPrime))

        // The series in even powers of sin(tempPhi) corrects the conformal latitude; the product
        // is then converted from radians to degrees.
        val wgs84X = (tempPhi + sin(tempPhi) * cos(tempPhi) * (0.006739496761943626
                - 5.314390558188795e-05 * sin(tempPhi).pow(2)
                + 5.748912755111949e-07 * sin(tempPhi).pow(4)
                - 6.820452542788346e-09 * sin(tempPhi).pow(6))) * 180.0 / PI
        val wgs84Y = tempLambda * 180.0 / PI
        // Despite the X/Y names, the first value is latitude and the second is longitude.
        return Pair(wgs84X, wgs84Y)
    }
}
