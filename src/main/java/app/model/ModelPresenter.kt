/*
 * Combines a BasePresenter over Any and ModelContract with ModelHolder, and passes the model
 * straight to the base class.
 */
package app.model

import mvp.BasePresenter

class ModelPresenter(
    model: ModelContract
) : BasePresenter<Any, ModelContract>(model), ModelHolder
