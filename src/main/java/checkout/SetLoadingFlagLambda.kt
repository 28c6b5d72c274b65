package checkout

import qj.c_2

/**
 * Lambda that sets the loading flag on subscription.
 */
internal class SetLoadingFlagLambda(
    private val presenter: OccCheckoutPresenter
) : Function1<c_2, Unit> {
    /**
     * The subscription handle is not used; only the loading signal true is sent.
     */
    override fun invoke(disposable: c_2) {
        presenter.loadingSubject.onNext(true)
    }
}
