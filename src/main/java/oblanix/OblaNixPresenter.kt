/*
 * Passes its model to BasePresenter and also implements OblaNixContract itself.
 */
package oblanix

import mvp.BasePresenter

class OblaNixPresenter(
    model: OblaNixModel
) : BasePresenter<Any, OblaNixModel>(model), OblaNixContract {

}
