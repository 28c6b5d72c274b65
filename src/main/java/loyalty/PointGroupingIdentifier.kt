package loyalty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmInline

/**
 * PointGroupingIdentifier: value class (envoltorio de Int?) Parcelable.
 */
@JvmInline
@Parcelize
public value class PointGroupingIdentifier(public val identifier: Int?) : Parcelable
