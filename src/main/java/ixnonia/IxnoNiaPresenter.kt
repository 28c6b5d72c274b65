/*
 * Passes its model to BasePresenter and also implements IxnoNiaContract itself.
 */
package ixnonia

import mvp.BasePresenter

class IxnoNiaPresenter(
    model: IxnoNiaModel
) : BasePresenter<Any, IxnoNiaModel>(model), IxnoNiaContract {

}
