/*
 * Tests PersonalizationSearch, with its external API field set to a Retrofit client on a fresh
 * Backend's EXTERNAL URL. Product searches return ApiResponse.Success whose productData and count
 * must agree. "mjölk" gives two milk products with non-empty EANs and positive prices, and a term
 * with no hits gives an empty list with count 0. A recipe search is converted with toSearchResult,
 * and every hit needs a positive id and a name. The last test decodes a SearchItem directly with
 * Moshi.
 */
package se.ixvalor.network.search

import android.app.Application
import app.response.ApiResponse
import backend.Backend
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Searches the backend stand-in's assortment and recipes through the app's personalization search
 * service; the hits come back as a list of products, recipes or stores told apart by their type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalizationSearchTest {

    private lateinit var backend: Backend
    private val search = PersonalizationSearch()

    @Before
    fun setUp() {
        backend = Backend.start(0)
        search.externalPersonalizationSearchApi = Retrofit.Builder()
            .baseUrl(backend.url("EXTERNAL"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(ExternalPersonalizationSearchApi::class.java)
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun aProductSearchGivesTheMatchingProductsWithTheirPrices() {
        val response = search.searchProducts(null, null, "mjölk", "1234", null, 0, 20, true, null, false).blockingGet()

        assertTrue(response.toString(), response is ApiResponse.Success)
        val result = (response as ApiResponse.Success).data!!
        val names = result.productData.map { it.productInfo.name }
        // Names are sorted before comparing, so the order the hits arrive in does not matter.
        assertEquals(listOf("Mellanmjölk 1,5%", "Standardmjölk 3%"), names.sorted())
        assertEquals(2, result.count)
        result.productData.forEach { product ->
            assertTrue(product.productInfo.ean.isNotEmpty())
            // productPriceInfo is nullable; !! fails the test for a hit without price info.
            assertTrue(product.productPriceInfo!!.price > 0.0)
        }
    }

    @Test
    fun aSearchWithoutHitsGivesAnEmptyResult() {
        val response = search.searchProducts(null, null, "finnsinte", "1234", null, 0, 20, true, null, false).blockingGet()

        // A search with no hits is still a Success; the cast would throw on a Failure.
        val result = (response as ApiResponse.Success).data!!
        assertTrue(result.productData.isEmpty())
        assertEquals(0, result.count)
    }

    @Test
    fun aRecipeSearchReadsTheRecipeHits() {
        val response = search.searchRecipes2(null, null, null, 0, 20).blockingGet()

        assertTrue(response.toString(), response is ApiResponse.Success)
        // toSearchResult turns the recipe response into the common result whose items are checked
        // below.
        val hits = (response as ApiResponse.Success).data!!.toSearchResult().items
        assertTrue(hits.isNotEmpty())
        assertTrue(hits.all { it.id > 0 && it.name.isNotEmpty() })
    }

    @Test
    fun aHitWhoseTypeIsNullIsReadAsNull() {
        val hit = Moshi.Builder().build().adapter(SearchItem::class.java).fromJson("""{"type": null, "id": "1"}""")

        // A null type makes the whole hit decode to null rather than to an item without a type.
        assertNull(hit)
    }
}
