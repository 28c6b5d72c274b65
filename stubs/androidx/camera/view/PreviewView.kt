// Stand-in for CameraX's preview view (androidx.camera:camera-view), not the library: the registry
// does not serve it. It shows the frames that the run supplies to a running preview.
package androidx.camera.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val picture = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val surfaceProvider = Preview.SurfaceProvider { frame ->
        mainHandler.post { picture.setImageBitmap(frame) }
    }
}
