/*
 * Shows a screen saying that audio recording permission is needed, with a button that opens the
 * app's page in system settings. On each resume it checks RECORD_AUDIO and, once it is granted,
 * calls the registered VoicePermissionListener, so coming back from settings with the permission
 * on lets the host continue. The host sets the listener through setVoiceListener, and it is
 * cleared on detach. The view binding exists only between onCreateView and onDestroyView. Back and
 * the toolbar home button both finish the host activity, while the menu item opens an info
 * activity.
 */
package app.shoppinglist.voiceinput

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.ShoppingListVoicePermissionRequiredBinding
import app.core.BaseFragment
import extensions.setHomeIcon
import app.ixradex.setupToolbar
import com.melsanor.apputils.appcompat.ui.tintMenuIcons
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.shoppinglistvoicenavigation.shoppinglistvoiceinfo.ShoppingListVoiceInfoActivity

class VoiceInfoFragment : BaseFragment() {

    private var listener: VoicePermissionListener? = null
    private var binding: ShoppingListVoicePermissionRequiredBinding? = null

    /**
     * Non-null access to the binding. It is valid only between onCreateView and onDestroyView and
     * throws NullPointerException otherwise.
     */
    private val myBinding: ShoppingListVoicePermissionRequiredBinding
        get() = binding!!

    /**
     * Returns true so the back press counts as handled once the host activity is finishing.
     */
    override fun onBackPressed(): Boolean {
        activity?.apply { finish() }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_shopping_list_voice, menu)
        menu.tintMenuIcons(ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                color.colorAccent)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ShoppingListVoicePermissionRequiredBinding.inflate(inflater, container, false)
        return myBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to destroyed views.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_shopping_list_voice_info -> {
            startActivity(ShoppingListVoiceInfoActivity.createIntent(requireContext()))
            true
        }
        android.R.id.home -> {
            activity?.apply { finish() }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        val hasPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            // Runs on every resume while the permission is held, so the listener can receive
            // repeated calls.
            listener?.onAudioPermissionGranted()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myBinding.toolbar.root.title = ""
        setupToolbar(myBinding.toolbar.root)
        setHomeIcon(true, R.drawable.ic_close)
        // Needed for the framework to call onCreateOptionsMenu and onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true)
        myBinding.settingsButton.setOnClickListener { openAppSettings(it) }
    }

    fun setVoiceListener(listener: VoicePermissionListener?) {
        this.listener = listener
    }

    private fun openAppSettings(view: View) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", requireContext().packageName, null)
            // NEW_TASK opens the settings screen in its own task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(intent)
    }

    interface VoicePermissionListener {
        fun onAudioPermissionGranted()
    }

    companion object
}
