package mvp

/**
 * A view driven by a presenter.
 */
interface BaseView2
