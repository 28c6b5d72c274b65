package voicenavigation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import app.di.context.AppPreferences
import mvp.BasePresenter
import se.ixvalor.coop.feature.shoppinglistvoicenavigation.VoiceNavigation

/**
 * Chooses the voice activity's screen: the intro until it has been seen (the voice timestamp),
 * then the microphone request (help) while the app may not record, the permission settings
 * screen when that request was refused, and otherwise the voice list itself.
 */
class ShoppingListVoiceNavigationPresenter(
    private val shoppingListId: Int,
    private val context: Context,
    private val appPreferences: AppPreferences
) : BasePresenter<ShoppingListVoiceNavigationView, Unit>(Unit) {

    private var shown = false
    private var permissionAsked = false

    override fun onStart() {
        if (!shown) showNext()
    }

    fun onOnboardingFinished() = showNext()

    fun onHelpClosed() {
        permissionAsked = true
        showNext()
    }

    fun onSettingsClosed() = showNext()

    private fun showNext() {
        val canRecord = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        shown = true
        view.navigate(
            when {
                appPreferences.getVoiceTimestamp() == null -> VoiceNavigation.Intro
                canRecord -> VoiceNavigation.ShoppingListVoice(shoppingListId)
                permissionAsked -> VoiceNavigation.Settings
                else -> VoiceNavigation.Help
            }
        )
    }

    override fun saveState(): Parcelable = Bundle().apply {
        putBoolean("shown", shown)
        putBoolean("permissionAsked", permissionAsked)
    }

    override fun restoreState(state: Parcelable?) {
        (state as? Bundle)?.let {
            shown = it.getBoolean("shown")
            permissionAsked = it.getBoolean("permissionAsked")
        }
    }
}
