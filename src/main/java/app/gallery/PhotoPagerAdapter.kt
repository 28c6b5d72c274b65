/*
 * Supplies a RecyclerView with one PhotoView per image and loads each image through the given
 * loader. Every holder created is kept so a position's zoom can be read or reset from outside.
 * Those lookups match a holder's current position; with no holder at that position they give false
 * or do nothing.
 */
package app.gallery

import com.github.chrisbanes.photoview.OnViewDragListener
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.github.chrisbanes.photoview.PhotoView
import androidx.recyclerview.widget.RecyclerView
import loader.ImageLoader

class PhotoPagerAdapter<T>(
  private val context: Context,
  _images: List<T>,
  private val imageLoader: ImageLoader<T>,
  private val isZoomingAllowed: Boolean
) : RecyclerView.Adapter<PhotoPagerAdapter<T>.PhotoViewHolder>() {

  private var images: List<T> = _images

  /**
   * Holders are added when created and never removed.
   */
  private val holders = mutableListOf<PhotoViewHolder>()

  inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val photoView = itemView as PhotoView

    // Any scale above 1 counts as zoomed.
    val isZoomed: Boolean
      get() = photoView.scale > 1f

    fun bind(position: Int) {
      isZoomedAt(position)
      imageLoader.loadImage(photoView, images[position])
    }

    fun resetZoom() = photoView.setScale(1f, true)
  }

  fun isZoomedAt(position: Int) =
    holders.find { it.position == position }?.isZoomed ?: false

  fun resetZoomAt(position: Int) = holders.find { it.position == position }?.let { it.resetZoom() }

  override fun getItemCount() = images.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
    val photoView = PhotoView(context)
    photoView.isEnabled = isZoomingAllowed
    photoView.setOnViewDragListener(object : OnViewDragListener {
      override fun onDrag(dx: Float, dy: Float) {
        // The parent may take edge drags only at scale 1, so a swipe moves the parent while
        // unzoomed and pans the photo while zoomed.
        photoView.setAllowParentInterceptOnEdge(photoView.scale == 1f)
      }
    })
    return PhotoViewHolder(photoView).also { holders.add(it) }
  }

  override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
    holder.bind(position)
  }
}
