/*
 * Interface for fo.d_2 implementations that expose an expanded e0_2 type.
 */
package types

import lo.e0_2

interface TypeHolder : fo.d_2 {
    val expandedType: e0_2
}
