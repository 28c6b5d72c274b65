/*
 * Registers a recognition service with the package manager so SpeechInput can create a recognizer.
 * Partial and final results are then fed in through Robolectric's shadow, and whatever SpeechInput
 * reports is recorded. Each report is tagged as partial or final, and only the last final text is
 * parsed. It goes through the same number conversion, parsing and merging as the shopping list,
 * and the resulting rows are checked.
 */
package app.shopping.parse

import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import androidx.test.core.app.ApplicationProvider
import app.models.ShoppingListProductItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer

/**
 * Voice shopping list: the words come through Android's speech recognizer (fed by the run), and
 * the app's own parser and merger turn them into list rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoiceInputTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val products = listOf(
        ShoppingListProductItem(0, null, false, "mjölk", "mjölk", null, null, 0L),
        ShoppingListProductItem(0, null, false, "limpa", "limpa", "limpor", null, 0L),
    )

    /**
     * Makes a service for the recognition interface resolvable, so speech recognition counts as
     * available in the test.
     */
    private fun installRecognizer() {
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply {
                serviceInfo = ServiceInfo().apply { packageName = "speech.standin"; name = "Recognizer" }
            })
    }

    /**
     * Wraps one recognition hypothesis under the key that recognizer result callbacks read.
     */
    private fun results(words: String) =
        Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(words)) }

    @Test
    fun spokenWordsBecomeMergedListRows() {
        installRecognizer()
        // Each entry is a reported text paired with whether it was partial.
        val heard = mutableListOf<Pair<String, Boolean>>()
        val input = SpeechInput(context)
        input.setResultListener(object : SpeechInput.ResultListener {
            override fun onResult(result: String, partial: Boolean) {
                heard += result to partial
            }

            override fun onError() = Unit
        })
        // initialize comes before startListening so the recognizer exists when listening starts.
        input.initialize()
        input.startListening()

        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // SpeechInput must ask the recognizer for Swedish as spoken in Sweden.
        assertEquals("sv-SE", recognizer.lastRecognizerIntent.getStringExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE))
        recognizer.triggerOnPartialResults(results("två liter"))
        recognizer.triggerOnResults(results("två liter mjölk och en limpa och en liter mjölk"))

        // The text containing "limpa" is reported only once, as a final result.
        assertEquals(listOf(false), heard.filter { it.first.contains("limpa") }.map { it.second })
        // The last final result is the whole utterance that gets parsed.
        val spoken = heard.last { !it.second }.first
        // Two liters and one liter of mjölk add up to the 3 l row, and the single limpa stays 1.
        val rows = QuantityMerger.mergeItems(
            IngredientParser().parseShoppingInput(SwedishNumberWords.convertWordsToNumbers(spoken), products))

        // A merged row replaces the earlier one at the end of the list.
        assertEquals(listOf("1 limpa", "3 l mjölk"), rows.map { it.displayText })
        input.stopListening()
        // The first report was the partial "två liter", so it carries the partial flag.
        assertTrue(heard.first().second)
    }
}
