/*
 * Supplies two onboarding pages to the shared onboarding pager. Each page builds its title,
 * message and icon from a Context when asked. The order of items is the order in which the pages
 * appear.
 */
package shoppinglist.voiceonboarding

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import app.ixradex.colorSubstring
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.OnboardingPage
import se.ixvalor.coop.ui.OnboardingPagerAdapter
import se.ixvalor.coop.ui.SwipeBackground

internal class VoiceOnboardingAdapter(context: Context) : OnboardingPagerAdapter(context) {

    override val items: List<SwipeBackground> = listOf(
        CommandsPage(),
        WordsPage(),
    )

    private class CommandsPage : OnboardingPage() {
        override fun createTitle(context: Context) =
            context.getString(R.string.shopping_list_voice_onboarding_commands_title)

        // Builds a spannable from the description string and asks colorSubstring to tint two
        // quoted command words with the accent color. The quotation marks are part of each
        // searched text.
        override fun createMessage(context: Context): CharSequence {
            val description = SpannableStringBuilder()
            description.append(context.getString(R.string.shopping_list_voice_onboarding_commands_description))

            val colorAccent = ContextCompat.getColor(context, color.colorAccent)

            description.colorSubstring(colorAccent, """"Ångra"""")
            description.colorSubstring(colorAccent, """"Klar"""")

            return description
        }

        // The !! makes a null drawable fail here, when the icon is created, rather than later
        // inside the pager.
        override fun createIcon(context: Context): Drawable =
            ContextCompat.getDrawable(context, R.drawable.commands)!!
    }

    private class WordsPage : OnboardingPage() {
        override fun createTitle(context: Context) =
            context.getString(R.string.shopping_list_voice_onboarding_words_title)

        /**
         * A plain string with no colored spans, unlike the commands page.
         */
        override fun createMessage(context: Context) =
            context.getString(R.string.shopping_list_voice_onboarding_words_description)

        override fun createIcon(context: Context): Drawable =
            ContextCompat.getDrawable(context, R.drawable.saved_words)!!
    }
}
