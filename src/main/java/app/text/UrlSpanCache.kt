/*
 * Builds one URLSpan per HeaderBinding from its url on first request, then reuses it; weak keys
 * let entries drop.
 */
package app.text

import android.text.style.URLSpan
import java.util.WeakHashMap
import richtext.HeaderBinding

class UrlSpanCache {
    private val spanCache = WeakHashMap<HeaderBinding, URLSpan>()
    fun getUrlSpan(urlAnnotation: HeaderBinding): URLSpan {
        return spanCache.getOrPut(urlAnnotation) { URLSpan(urlAnnotation.url) }
    }
}
