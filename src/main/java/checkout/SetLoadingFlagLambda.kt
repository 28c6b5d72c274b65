package checkout

import io.reactivex.disposables.Disposable
/**
 * Lambda that sets the loading flag on subscription.
 */
internal class SetLoadingFlagLambda(
    private val presenter: OccCheckoutPresenter
) : Function1<Disposable, Unit> {
    /**
     * The subscription handle is not used; only the loading signal true is sent.
     */
    override fun invoke(disposable: Disposable) {
        presenter.loadingSubject.onNext(true)
    }
}
