/*
 * Checks under Robolectric that the app's string resources load. It also checks that a plain Moshi
 * adapter for ApiRecipeRatingRequest writes rating as a JSON field. It reads an object lacking
 * rating, ignoring its unknown field, as a request with rating null.
 */
package se.ixvalor.network.recipes

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.coop.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiRecipeRatingRequestJsonAdapterTest {

    @Test
    fun ratingRequestGoesThroughTheGeneratedAdapterUnderTheAppsResources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Butiken", context.getString(R.string.app_name))

        val adapter = Moshi.Builder().build().adapter(ApiRecipeRatingRequest::class.java)
        assertEquals("""{"rating":4}""", adapter.toJson(ApiRecipeRatingRequest(4)))
        assertEquals(ApiRecipeRatingRequest(null), adapter.fromJson("""{"other":1}"""))
    }
}
