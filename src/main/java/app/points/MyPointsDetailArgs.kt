package app.points

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the points detail destination: the point balance, -1 when it is unknown
 * (MyPointsDetailFragment reads it under "total_points").
 */
data class MyPointsDetailArgs(val totalPoints: Int) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("total_points", totalPoints)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyPointsDetailArgs =
            MyPointsDetailArgs(bundle.getInt("total_points", -1))
    }
}
