/*
 * Contract for reporting a category page view, completing once the report has been sent.
 */
package app.calnonor

import mvp.BaseModel
import io.reactivex.Completable

interface CalnoNorModel : BaseModel {
    fun postPageView(pageData: List<String>, screenName: String): Completable
}
