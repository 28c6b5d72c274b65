/*
 * Checks the name and comment, submits the trimmed values through the model, and shows loading,
 * success or failure on the view. It also saves an unsent comment and name before hiding the
 * comment view.
 */
package recipe.comment

import app.cache.ErrorReporter
import app.retry.RxFunctions
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import mvp.BasePresenter
import mvp.viewOrNull

class RecipeCommentPresenter(model: CommentInteractor) :
    BasePresenter<CommentView, CommentInteractor>(model), CommentPresenter {

    /**
     * Both fields are checked on every call, so two blank fields show both errors. For example,
     * name "  " with comment "hi" shows only the name error and returns false.
     */
    private fun validateInput(name: String, comment: String): Boolean {
        view.clearErrors()
        val validName = name.trim().isNotEmpty()
        if (!validName) {
            view.showNameError()
        }
        if (comment.trim().isEmpty()) {
            view.showCommentError()
            return false
        }
        return validName
    }

    override fun addRecipeComment(name: String, comment: String) {
        if (validateInput(name, comment)) {
            model.addRecipeComment(name.trim(), comment.trim())
                .doOnSubscribe { viewOrNull()?.showLoading(true) }
                .doOnComplete {
                    // On success the name is saved and the draft cleared before loading is hidden
                    // and the dialog closed. viewOrNull skips view calls if the view has been
                    // detached meanwhile.
                    model.saveName(name)
                    model.clearDraft()
                    viewOrNull()?.showLoading(false)
                    viewOrNull()?.closeDialog()
                }
                .subscribe(RxFunctions.noOpAction(), {
                    viewOrNull()?.showAddError()
                    Logger.e(it, "Error adding recipe comment")
                    ErrorReporter.report(it)
                })

        }
    }

    /**
     * Loading is turned off while the view is still attached, before the base detach runs.
     */
    override fun detachView() {
        view.showLoading(false)
        super.detachView()
    }

    override fun persistComment(comment: String, savedName: String) {
        // With no subscribeOn, saveCommentAndName runs on the thread that subscribes. The view is
        // hidden whether saving succeeds or fails.
        val disposable = Completable.fromAction {
            model.saveCommentAndName(comment, savedName)
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { view.hideCommentView() }
            .doOnError { view.hideCommentView() }
            .subscribe({
            }, {
                Logger.e(it, "Error persisting comment and name")
            })

        addDisposable(disposable)
    }
}
