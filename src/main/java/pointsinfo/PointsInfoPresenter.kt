package pointsinfo

import app.model.EmptyModel
import app.model.ModelHolder
import mvp.BasePresenter

/** The points info screen's presenter: the screen is static text, so it holds no data. */
class PointsInfoPresenter : BasePresenter<Any, EmptyModel>(EmptyModel()), ModelHolder
