/*
 * Shows a rounded dialog built from an optional WelcomePopup navigation argument, setting its
 * image, title, header and description and leaving any view whose field is null at its layout
 * default. The injected fields are filled in onCreate through the hosting MainActivity's
 * component, so that activity must host the fragment before onCreateView reads them. onCreateView
 * records that the welcome dialog was seen and binds the popup. On dismiss, the previous
 * back-stack entry receives true under WELCOME_POPUP_CLOSED in its saved state.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.firebase.storage.FirebaseStorage

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogWelcomePopupBinding
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.components.GlideApp

class WelcomePopupDialogFragment : DialogFragment() {
    @Inject
    lateinit var storeInformationRepository: StoreInformationRepository

    @Inject
    lateinit var firebaseStorage: FirebaseStorage

    @Inject
    lateinit var preferenceUtil: PreferenceUtil

    private val navArgs: WelcomePopupDialogFragmentArgs by navArgs()

    private var _binding: SnpDialogWelcomePopupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
        setStyle(STYLE_NORMAL, R.style.SnpAppTheme_RoundedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SnpDialogWelcomePopupBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        // Runs on every view creation, even when no popup argument was passed.
        preferenceUtil.setHasSeenWelcomeDialog()

        navArgs.welcomePopup?.let { bindWelcomePopup(it) }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun bindWelcomePopup(welcomePopup: WelcomePopup) {
        with(binding) {
            // Launched on the fragment's lifecycleScope rather than the view's, so it keeps
            // running after onDestroyView until the fragment itself is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                storeInformationRepository.setWelcomePopupShown()
            }

            welcomePopup.image?.let {
                firebaseStorage.getReferenceFromUrl(it).apply {
                    // This return leaves bindWelcomePopup entirely, so with no context the title,
                    // header and description are also left unset.
                    val context = context ?: return
                    GlideApp.with(context)
                        .load(this)
                        .into(welcomeDialogImage)
                }
            }

            welcomePopup.title?.let { welcomeDialogTitle.text = it }

            welcomePopup.header?.let { welcomeDialogHeader.text = it }

            welcomePopup.description?.let { welcomeDialogDescription.text = it }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Does nothing when there is no previous back-stack entry; otherwise the caller observing
        // this key sees the dialog closed, whether by button or by cancel.
        findNavController().previousBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            WELCOME_POPUP_CLOSED
        )?.value = true
    }

    companion object {
        const val WELCOME_POPUP_CLOSED = "welcome_popup_closed"
    }
}
