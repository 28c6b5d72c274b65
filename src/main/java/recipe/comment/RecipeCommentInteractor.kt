/*
 * Implements the comment model for one recipe. Posting logs an analytics event and then calls the
 * repository. Draft comments go to the repository, and the commenter name goes to app preferences.
 */
package recipe.comment

import analytics.events.RecipeEvent
import repositories.RecipeRepository
import app.di.context.AppPreferences
import app.screen.FirebaseTracker
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.recipes.Recipe

class RecipeCommentInteractor(
    private val recipe: Recipe,
    private val analytics: FirebaseTracker,
    private val repository: RecipeRepository,
    private val preferences: AppPreferences
) : CommentInteractor {
    override fun addRecipeComment(name: String, comment: String): Completable {
        analytics.logEvent(RecipeEvent.ReviewEvent.AddRecipeReview(recipe.name, recipe.externalId))
        // The repository work is subscribed on the IO scheduler and delivers its result on the
        // Android main thread, so subscribers can update views in their callbacks. The analytics
        // event above is logged when this Completable is built, not when it is subscribed.
        return repository.addComment(recipe.externalId, name, comment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveName(name: String) {
        preferences.recipeCommenterName = name
    }

    override fun saveCommentAndName(comment: String, savedName: String) {
        // A comment that is empty after trimming is not written to the repository. A blank name,
        // such as "  ", sets the saved name to null rather than storing whitespace.
        if (comment.trim().isNotEmpty()) repository.setComment(comment)
        if (savedName.trim().isNotEmpty()) preferences.recipeCommenterName = savedName
        else preferences.recipeCommenterName = null
    }

    override fun clearDraft() {
        repository.clearComment()
    }
}
