package se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.evleria

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import se.ixvalor.coop.R
import common.util.showKeyboard

class AddUrlDialogFragment : DialogFragment() {

    private lateinit var editText: EditText
    private lateinit var dialog: AlertDialog
    private var listener: UrlListener? = null

    interface UrlListener {
        fun onUrlEntered(url: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_add_url, null)

        dialog = AlertDialog.Builder(requireContext())
            .setView(dialogLayout)
            .setTitle(R.string.engineering_add_url)
            .setCancelable(true)
            .setPositiveButton(R.string.save) { _, _ ->
                val normalizedUrl = normalize(editText.text.toString())
                // The click path checks only URLUtil. The WEB_URL match reaches it through the
                // enabled state that the watcher sets.
                if (URLUtil.isValidUrl(normalizedUrl)) {
                    (listener ?: activity as? UrlListener)?.onUrlEntered(normalizedUrl)
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()

        // The save lambda reads editText only when it is clicked, so assigning the field after
        // create() still works.
        editText = dialogLayout.findViewById(R.id.edit_text_url)
        editText.requestFocus()
        editText.showKeyboard()
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // getButton can return null before the dialog is shown, and the safe call then
                // skips the update.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled =
                    isValidUrl(normalize(s.toString()))
            }
        })

        return dialog
    }

    private fun normalize(s: String): String {
        var uri = s.lowercase(java.util.Locale.ROOT).trim()
        if (!uri.startsWith("https://", ignoreCase = true) && !uri.startsWith("http://", ignoreCase = true)) {
            uri = "https://$uri"
        }
        if (!uri.endsWith("/")) {
            uri += "/"
        }

        return uri
    }

    /**
     * Returns true only when both checks accept the string.
     */
    private fun isValidUrl(str: String): Boolean {
        return URLUtil.isValidUrl(str) && Patterns.WEB_URL.matcher(str).matches()
    }

    override fun onStart() {
        super.onStart()
        // Save stays disabled until a valid URL is typed
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the dialog no longer references the activity. The listener is not
        // restored after recreation; a save made then goes to the new activity when it is a
        // UrlListener.
        listener = null
    }

    fun setListener(listener: UrlListener) {
        this.listener = listener
    }
}
