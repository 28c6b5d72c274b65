/*
 * Lets the view be created in code or inflated from XML through the standard constructors, and
 * reports itself as a text editor so the soft keyboard can attach.
 */
package se.meldenia.scanandpay.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebView : WebView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    override fun onCheckIsTextEditor(): Boolean = true
}
