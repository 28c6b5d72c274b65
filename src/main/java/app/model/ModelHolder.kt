/*
 * Declares a BaseView typed on Any, which ModelPresenter implements.
 */
package app.model

import mvp.BaseView

interface ModelHolder : BaseView<Any>
