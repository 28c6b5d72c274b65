// Stand-in for the image viewer library's image loader (its `loader.ImageLoader`), not the library:
// the registry does not serve that library. The gallery hands each image to it with the view to
// show it in; the app says how (a URL through its image loader, a resource, ...).
package loader

import android.widget.ImageView

fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
