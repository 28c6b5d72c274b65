/*
 * Checks that Swedish number words are replaced by digits while every other word stays as it was,
 * including a compound number written with a capital letter.
 */
package app.shopping.parse

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwedishNumberWordsTest {

    @Test
    fun spokenNumbersBecomeDigitsAndOtherWordsStay() {
        assertEquals("2 liter mjölk 1 limpa", SwedishNumberWords.convertWordsToNumbers("två liter mjölk en limpa"))
        // A compound of tens and units becomes one number, and the capital letter does not stop
        // the match.
        assertEquals("25 ägg", SwedishNumberWords.convertWordsToNumbers("Tjugofem ägg"))
    }
}
