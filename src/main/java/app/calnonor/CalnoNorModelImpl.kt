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

        // A 404 from this call is passed as swallow404 so it is not treated as a failure.
        return productRepository.postChoose(
            pageType = Page.PageType.CATEGORY,
            appScreenName = screenName,
            pageData = pageData,
            swallow404 = true,
        )
            .map(NoOpChooseResponseConsumer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()
    }

    // The response itself is not needed, only completion.
    object NoOpChooseResponseConsumer : Function1<ProductChooseResponseDto, Unit> {
        /**
         * Discards the response body.
         */
        override fun invoke(p1: ProductChooseResponseDto) { }
    }
}
