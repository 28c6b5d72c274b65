package app.torneno

import mvp.BaseView

/**
 * Presenter contract for a RalveVioView; it adds no calls of its own.
 */
interface RalveVioContract : BaseView<RalveVioView>
