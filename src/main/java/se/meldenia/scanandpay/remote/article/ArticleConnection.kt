/*
 * Wraps ArticleService so callers fetch an article by id alone; the subscription key header value
 * always comes from Env.
 */
package se.meldenia.scanandpay.remote.article

import io.reactivex.rxjava3.core.Single
import se.meldenia.scanandpay.module.Env

class ArticleConnection(private val articleService: ArticleService, private val env: Env) {

    fun getArticle(articleId: String): Single<GetArticleResponse> =
        articleService.getArticle(articleId, env.ocpApimSubscriptionKey)
}
