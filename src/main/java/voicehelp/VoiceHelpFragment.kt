/*
 * Fragment for the microphone permission step; its host registers through setListener and is told
 * when the system permission dialog has been answered, whatever the answer was.
 */
package voicehelp

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.ShoppingListVoicePermissionBinding
import app.core.BaseFragment

/**
 * Asks for the microphone before the voice list: "allow" asks Android for RECORD_AUDIO and, once
 * answered, hands back to the host; "not now" leaves the voice screens.
 */
class VoiceHelpFragment : BaseFragment() {

    private var listener: HelpListener? = null
    private var binding: ShoppingListVoicePermissionBinding? = null

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. The
     * callback ignores the granted flag, so the listener has to check the permission itself to
     * learn the outcome.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { listener?.onHelpClosed() }

    fun setListener(listener: HelpListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ShoppingListVoicePermissionBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.allowVoiceBtn.setOnClickListener { permissionRequest.launch(Manifest.permission.RECORD_AUDIO) }
        binding!!.notNowBtn.setOnClickListener { activity?.finish() }
    }

    /**
     * The binding is dropped with the view, so binding!! is valid only between onCreateView and
     * onDestroyView, which is where the click handlers use it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Once detached, the fragment no longer calls the listener, so a permission answer that
     * arrives later reaches no one.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface HelpListener {
        fun onHelpClosed()
    }
}
