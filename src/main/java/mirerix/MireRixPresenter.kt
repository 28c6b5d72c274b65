/*
 * Shows a recipe's comments and an edit mode in which the logged-in user can remove their own
 * comments. Model comments are wrapped into a Result2 stream that is tied to commandSubject
 * through reloadOnEmission and shared with replay(1).refCount(). onStart combines that stream with
 * the current user, the login state and edit mode, both to build the list of CommentListItem for
 * the view and to keep the edit menu in step. Edit mode lives in a BehaviorSubject that is saved
 * to and restored from the Parcelable State, and subscriptions made with disposeOnStop end at
 * stop.
 */
package mirerix

import android.os.Parcel
import android.os.Parcelable
import app.screen.FirebaseTracker
import app.recipe.RecipeComment
import app.cache.ErrorReporter
import app.cache.Result2
import analytics.events.RecipeEvent
import app.ixradex.reloadOnEmission
import extensions.toResult
import mvp.viewOrNull
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import logging.Logger
import optional.Optional
import mvp.BasePresenter2
import app.retry.RxFunctions
import se.ixvalor.coop.feature.recipesnavigation.mirerix.CommentListItem
import se.ixvalor.data.recipes.Recipe
import auth.identity.UserProfile

class MireRixPresenter(
    private val analytics: FirebaseTracker,
    initialRecipe: Recipe,
    model: MireRixModel
) : BasePresenter2<MireRixView, MireRixModel, MireRixPresenter.State>(model), MireRixContract {
    /**
     * Saved presenter state: only the edit-mode flag, written to the parcel as a single int, 1 for
     * true and 0 for false.
     */
    data class State(val isInEditMode: Boolean) : Parcelable {
        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeInt(if (this.isInEditMode) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // Any nonzero int reads back as true, which matches the 1/0 written by
                // writeToParcel.
                return State(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }
    }

    /**
     * Used only for the analytics event fields and the externalId passed to the comment form.
     */
    private val recipe: Recipe
    private val commentsStream: Observable<Result2<List<RecipeComment>>>
    /**
     * A PublishSubject keeps nothing, so a refresh sent while no stream is subscribed is lost.
     */
    private val commandSubject = PublishSubject.create<Unit>()
    /**
     * Starts at false and is never cleared, so the `?: false` fallbacks below are only a
     * null-safety default.
     */
    private val editModeSubject = BehaviorSubject.createDefault(false)

    init {
        this.recipe = initialRecipe
        val fetchCommentsObservable = model.observeComments()

        val commentsObservable =
            fetchCommentsObservable.toResult({ model.comments }, { e ->
                Logger.Log2.e(e, "Error observing recipe comments")
                ErrorReporter.report(e)
            })

        // With replay(1).refCount(), both combineLatest chains in subscribeToCommentsContent share
        // one upstream subscription, and a later subscriber gets the last result at once. Once
        // every subscriber is disposed at stop, the upstream is dropped and is subscribed afresh
        // on the next start.
        commentsStream = commentsObservable.reloadOnEmission(commandSubject)
            .replay(1).refCount()
    }

    /**
     * The removal event is logged before the delete runs, so it is recorded even if the delete
     * fails.
     */
    override fun onDeleteComment(comment: RecipeComment) {
        analytics.logEvent(
            RecipeEvent.ReviewEvent.RemoveRecipeReview(
                recipe.name,
                recipe.externalId
            )
        )

        // This subscription is not passed to disposeOnStop, so the delete and its view callbacks
        // can run after stop. viewOrNull() covers a detached view. On error, the view message from
        // doOnError and the log from the subscribe error consumer both happen.
        model.deleteRecipeComment(comment.commentId)
            .doOnComplete { viewOrNull()?.showCommentRemoved() }
            .doOnError {
                viewOrNull()?.showError()
            }
            .subscribe(
                RxFunctions.noOpAction(),
                { e ->
                    Logger.Log2.e(e, "Error removing recipe comment")
                    ErrorReporter.report(e)
                }
            )
    }

    override fun onStart() {
        super.onStart()
        // The edit-mode subscription is made before the comments one, so setSelectionMode hears
        // the default false before any list is built.
        subscribeToEditModeEnabled()
        subscribeToCommentsContent()
    }

    override fun onEditModeEnabled() {
        editModeSubject.onNext(true)
    }

    /**
     * The add-review event is logged before the persisted name and comment are fetched.
     */
    override fun onSubmitEdit() {
        analytics.logEvent(
            RecipeEvent.ReviewEvent.AddRecipeReview(
                recipe.name,
                recipe.externalId
            )
        )
        // If either fetch fails, it falls back to Optional.None, so zip still emits and the form
        // opens with null for that field. The zipper does the navigation itself, which is why the
        // success consumer is empty.
        disposeOnStop(
            Single.zip(model.fetchRecipeCommenterName().doOnError {
                    e ->
                Logger.Log2.e(e, "Error fetching persisted recipe commenter name")
                ErrorReporter.report(e)
            }.onErrorReturnItem(Optional.None),
                model.fetchPersistedRecipeComment().doOnError {
                        e ->
                    Logger.Log2.e(e, "Error fetching persisted recipe comment")
                    ErrorReporter.report(e)
                }.onErrorReturnItem(Optional.None),
                { commenterName, comment -> saveComment(commenterName, comment) }
            )
                .subscribe(
                    {  },
                    { e ->
                        Logger.Log2.e(e, "Error navigating to RecipeComment")
                        ErrorReporter.report(e)
                    }
                )
        )
    }

    private fun subscribeToEditModeEnabled() {
        // Both sources must emit before combineLatest fires. editModeSubject emits at once because
        // of its default. With no error fallback, an error ends this subscription until the next
        // onStart.
        val subscription = Observable.combineLatest(editModeSubject.distinctUntilChanged(), model.observeIsLoggedIn().distinctUntilChanged(), {
                isInEditMode, isLoggedIn -> Pair(isInEditMode, isLoggedIn)
        }).subscribe({ inEditModeAndLoggedIn ->
            view.setSelectionMode(inEditModeAndLoggedIn.first, inEditModeAndLoggedIn.second)
        }, {
                e ->
            Logger.Log2.e(e, "Error observing if in edit mode")
            ErrorReporter.report(e)
        })
        disposeOnStop(subscription)
    }

    private fun subscribeToCommentsContent() {
        // This chain exists only for the side effects of updateEditModeState, which returns Unit.
        // The per-source onErrorReturnItem sends one fallback value and completes, and
        // combineLatest keeps using that last value.
        val ignoredUnitStream = Observable.combineLatest(
                model.observeCurrentUser()
                        .doOnError {
                                e ->
                    Logger.Log2.e(e, "Error observing user profile")
                    ErrorReporter.report(e)
                }.onErrorReturnItem(Optional.None)
                .distinctUntilChanged(),
                model.observeIsLoggedIn()
                    .doOnError { error ->
                        Logger.Log2.e(error, "Error observing if user is logged in")
                        ErrorReporter.report(error)
                    }.onErrorReturnItem( false)
                    .distinctUntilChanged(),
            commentsStream.distinctUntilChanged(),
            { userProfile, loggedIn, commentsContent -> updateEditModeState(userProfile, loggedIn, commentsContent) }
            )
            .doOnError { e ->
                Logger.Log2.e(e, "Error in edit mode flow")
                ErrorReporter.report(e)
            }
            .onErrorReturnItem(Unit)
            .reloadOnEmission(commandSubject)

        val subscription = ignoredUnitStream.subscribe({  }, {
                t ->
            Logger.Log2.e(t, "Error in edit mode flow")
            ErrorReporter.report(t)
        })

        disposeOnStop(subscription)

        // Rebuilds the list whenever the user, login state, comments result or edit mode changes.
        // On error it shows a single CommentsLoading item and ends. The final distinctUntilChanged
        // skips sending a list equal to the previous one.
        val buildCommentsStream = Observable.combineLatest(
            model.observeCurrentUser()
                .doOnError { throwable ->
                    Logger.Log2.e(throwable, "Error observing user profile")
                    ErrorReporter.report(throwable)
                }.onErrorReturnItem(Optional.None)
            ,
                model.observeIsLoggedIn()
                .doOnError { e ->
                    Logger.Log2.e(e, "Error observing logged in state")
                    ErrorReporter.report(e)
                }.onErrorReturnItem(false),
            commentsStream.distinctUntilChanged(),
            editModeSubject.distinctUntilChanged(),
            { userProfile, loggedIn, commentsContent, editModeOn ->
                buildCommentItems(userProfile, loggedIn, commentsContent, editModeOn)
            }
        )
            .doOnError{ t ->
                Logger.Log2.e(t, "Error in checkout flow")
                ErrorReporter.report(t)
            }
            .onErrorReturnItem(listOf(CommentListItem.CommentsLoading))
            .reloadOnEmission(commandSubject)
            .distinctUntilChanged()

        disposeOnStop(
            buildCommentsStream
                    .subscribe({ list -> view.showComments(list) }, { e ->
                        Logger.Log2.e(e, "Error in MireRix flow")
                        ErrorReporter.report(e)
                    })
        )
    }

    /**
     * For example, a logged-out user with a Success of two comments gets [CommentsFooter, item,
     * item], with the footer first. Loading gives [CommentsPlaceholder], Failure gives
     * [CommentsLoading], and any other Result2 gives an empty list.
     */
    private fun buildCommentItems(
        userProfileOptional: Optional<UserProfile>,
        someoneIsLoggedIn: Boolean,
        mireRixResult: Result2<List<RecipeComment>>,
        inEditMode: Boolean
    ): List<CommentListItem> {
        val items = ArrayList<CommentListItem>()
         if (!someoneIsLoggedIn && mireRixResult is Result2.Success) {
            items.add(CommentListItem.CommentsFooter)
        }
        if (mireRixResult is Result2.Success) {
            // Newest first
            val orderedComments = mireRixResult.data.sortedWith(compareBy(nullsLast(reverseOrder())) { it.date })

            // In edit mode only the current user's own comments are listed
            val commentsMine =  orderedComments.filter {
                when {
                    // With no profile, value is null, so no comment matches and edit mode shows
                    // the empty state.
                    inEditMode -> it.userId!=null &&
                                    userProfileOptional.value?.userId == it.userId
                    else -> true
                }
            }
            if(commentsMine.isNotEmpty()){
                items.addAll(commentsMine.map {
                    CommentListItem.CommentItem(
                        it,
                        it.userId != null && userProfileOptional.value?.userId == it.userId,
                        inEditMode)
                })
            }else{
                // Also reached when the Success data is itself empty.
                items.add(CommentListItem.CommentsEmptyState)
            }

        } else if (mireRixResult is Result2.Loading<List<RecipeComment>>) {
            return listOf<CommentListItem>(CommentListItem.CommentsPlaceholder)
        } else if(mireRixResult is Result2.Failure) {
            return listOf<CommentListItem>(CommentListItem.CommentsLoading)
        }

        return items.toList()
    }

    // Editing is only offered to a logged-in user who has written comments on this recipe
    private fun updateEditModeState(
        userProfileOptional: Optional<UserProfile>,
        someoneIsLoggedIn: Boolean,
        mireRixResult: Result2<List<RecipeComment>>
    ) {
        if(mireRixResult is Result2.Success) {
            val userId = userProfileOptional.value?.userId
            val usersComments =  mireRixResult.data.filter{
                userId != null && it.userId == userId
            }
            if(usersComments.isEmpty() || !someoneIsLoggedIn){
                // Forcing false ends edit mode, which in turn updates setSelectionMode and
                // rebuilds the list. For example, deleting your last own comment while editing
                // leaves edit mode on the next result.
                editModeSubject.onNext(false)
                view.updateEditMenu(false)
            }else if(usersComments.isNotEmpty() && someoneIsLoggedIn){
                view.updateEditMenu(true)
            }
        }
    }

    /**
     * Despite the name, nothing is saved here; it only opens the comment form, and absent values
     * become null.
     */
    private fun saveComment(commenterNameOptional: Optional<String>, commentOptional: Optional<String>) {
        view.navigateToCommentForm(
            recipe.externalId,
            commenterNameOptional.value,
            commentOptional.value
        )
    }

    override fun restoreState(state: State?) {
        // A null state keeps the default false.
        if (state != null) {
            editModeSubject.onNext(state.isInEditMode)
        }
    }

    override fun isLoading(): Boolean {
        return model.isLoading()
    }

    override fun onRefresh() {
        // Each emission reaches every chain built with reloadOnEmission(commandSubject).
        commandSubject.onNext(Unit)
    }

    override fun isUserLoggedIn(): Boolean {
        return model.isLoggedIn()
    }

    /**
     * Uses the same login check as isUserLoggedIn.
     */
    override fun canDelete(): Boolean {
        return model.isLoggedIn()
    }

    override fun isInEditMode(): Boolean {
        return editModeSubject.value ?: false
    }

    override fun onBackPressed() {
        // The first back press leaves edit mode; only a back press outside edit mode navigates up.
        if (editModeSubject.value == true) {
            editModeSubject.onNext(false)
        } else {
            view.navigateUp()
        }
    }

    override fun createState(): State {
        return State(editModeSubject.value ?: false)
    }
}
