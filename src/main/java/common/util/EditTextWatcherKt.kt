package common.util

import android.text.TextWatcher
import android.widget.EditText
import se.ixvalor.coop.R

var EditText.textWatcher: TextWatcher?
	get() = getTag(R.id.tag_text_watcher) as TextWatcher?
	set(value) {
		// The old watcher has to come off before the tag is replaced, or it stays attached and
		// keeps firing with nobody holding a reference to it.
		textWatcher?.let(::removeTextChangedListener)
		value?.let(::addTextChangedListener)
		setTag(R.id.tag_text_watcher, value)
	}

/** Replaces the watcher set before, if any, with [watcher]; null removes it. */
@JvmName("replaceTextWatcher")
fun EditText.setTextWatcher(watcher: TextWatcher?) {
	textWatcher = watcher
}
