package app.ralvevio

import mvp.BaseView

/**
 * Presenter contract bound to a RalveVioView.
 */
interface RalveVioPresenterContract : BaseView<RalveVioView>
