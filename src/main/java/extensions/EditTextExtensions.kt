package extensions

import android.text.TextWatcher
import android.widget.EditText

/** Sets [text] without [watcher] hearing of it, then puts the watcher back. */
fun EditText.bindText(text: String?, watcher: TextWatcher) {
    removeTextChangedListener(watcher)
    setText(text)
    addTextChangedListener(watcher)
}
