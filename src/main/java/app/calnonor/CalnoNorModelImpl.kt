/*
 * Sends a category page view through the product repository, tagged with the category page type
 * and the given ids, and gives callers only completion or an error.
 */
package app.calnonor

import app.cart4.ProductRepository
import app.calnonor.CalnoNorModelImpl.NoOpChooseResponseConsumer
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.network.search.Page
import se.ixvalor.network.search.ProductChooseResponseDto

class CalnoNorModelImpl(private val productRepository: ProductRepository) :
    CalnoNorModel {

    override fun postPageView(pageData: List<String>, screenName: String): Completable {

        // The request runs on the io scheduler and is observed on the main thread; the response is
        // mapped to Unit and dropped by ignoreElement, while errors still reach the subscriber.
        return productRepository.postChoose(
            pageType = Page.PageType.CATEGORY,
            screenName = screenName,
            categoryIds = pageData,
        )
            .map(NoOpChooseResponseConsumer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()
    }

    // The response itself is not needed, only completion.
    object NoOpChooseResponseConsumer : Function1<ProductChooseResponseDto, Unit> {
        override fun invoke(response: ProductChooseResponseDto) { }
    }
}
