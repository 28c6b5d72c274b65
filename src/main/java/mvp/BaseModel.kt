package mvp

/**
 * The data side of a presenter.
 */
interface BaseModel
