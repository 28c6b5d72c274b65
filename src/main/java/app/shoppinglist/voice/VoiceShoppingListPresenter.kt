/*
 * Turns streamed speech text into shopping list items and saves them through the model. Each
 * utterance enters speechInputs and is paired with the model's current product list.
 * matchSpeechDeferred then parses it off the main thread. Final results replace the
 * recognizedProducts and heardWords fields. Partial results only update the subjects the view
 * observes, so the view can run ahead of the fields. A completion command in a final result
 * triggers saveProducts, which also deletes by name any products created through showMessage.
 */
package app.shoppinglist.voice

import android.os.Parcelable
import app.cache.ErrorReporter
import logging.Logger
import app.models.ShoppingListProductItem
import mvp.BasePresenter
import app.product.createTag
import app.retry.RxFunctions
import app.retry.toSingle
import app.shopping.parse.ParsedItem
import app.shopping.parse.IngredientParser
import app.shopping.parse.InputNormalizer
import app.shopping.parse.ItemType
import app.shopping.parse.QuantityMerger
import app.shopping.parse.ShoppingListRecognizedItem
import app.util2.nullIfEmpty
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class VoiceShoppingListPresenter(model: ShoppingListVoicePresenter) :
    BasePresenter<ShoppingListVoiceView, ShoppingListVoicePresenter>(model), ShoppingListVoiceContract {

    companion object {
        /**
         * Words equal to one of these (case-sensitive, compared with wordInput) are shown as
         * ignored rather than unrecognized by toHeardWords, but only when the parser gave them no
         * product, amount or command type.
         */
        private val FILLER_WORDS = listOf(
            "och", "eller", "sen", "lite", "några",
            "halv"
        )
    }

    /**
     * Committed products accepted so far, in spoken order; only final matches, showSpeechResult,
     * showMessage and restoreState change it, and saveProducts reads it.
     */
    private var recognizedProducts = emptyList<ShoppingListSpeechResult>()
    /**
     * Every parsed word from final matches, in heard order; its leading unrecognized entries are
     * carried into the next final utterance by buildInputWithPreviousItems.
     */
    private var heardWords = emptyList<ShoppingListSpeechResult>()
    /**
     * Products made from words by showMessage; they are offered to the parser as extra candidates
     * and removed from the model by name after a successful save.
     */
    private var customShoppingListIngredients = emptyList<ShoppingListProductItem>()

    /**
     * Outcome of one match. It holds the items parsed from this utterance and the recognized list
     * after commands and merging, which is unchanged for partial input. It also holds the prior
     * heard words, minus any carried into the input, followed by the new items.
     */
    data class MatchedSpeechResult(
        val currentInputs: List<ShoppingListSpeechResult>,
        val currentRecognizedProducts: List<ShoppingListSpeechResult>,
        val allHeardWords: List<ShoppingListSpeechResult>
    )

    private val ingredientMatcher = IngredientParser()
    /**
     * As a PublishSubject it replays nothing, so text sent before onStart subscribes is never
     * matched.
     */
    private val speechInputs = io.reactivex.subjects.PublishSubject.create<RecognizedSpeech>()
    private val recognizedProductsSubject = BehaviorSubject.createDefault(recognizedProducts)
    private val heardWordsSubject = BehaviorSubject.createDefault(heardWords)
    /**
     * True while an addProducts call is in flight; it is passed to the view together with the
     * recognized list.
     */
    private val busySubject = BehaviorSubject.createDefault(false)

    override fun showSpeechResult(item: ShoppingListSpeechResult) {
        recognizedProducts = recognizedProducts + item
        recognizedProductsSubject.onNext(recognizedProducts)
    }

    override fun showProductName(input: String, isPartialResult: Boolean) {
        speechInputs.onNext(RecognizedSpeech(input, isPartialResult))
    }

    override fun saveProducts() {
        // Entries for which toVoiceProduct returns null are left out of the save.
        val products = recognizedProducts.mapNotNull { it.toVoiceProduct() }
        // The busy flag is true while saving and reset by doFinally whether the save succeeds or fails.
        disposeOnStop(model.addProducts(products)
            .doOnSubscribe {
                view.showCompleted()
                busySubject.onNext(true)
            }
            .doFinally { busySubject.onNext(false) }
            .subscribe({ results ->
                view.showAddedProducts(results.map { it.productIds }.flatten())
                // After a successful add, products made by showMessage are removed from the model
                // by singular name. This inner subscription is not passed to disposeOnStop, and
                // its errors are only logged and reported.
                customShoppingListIngredients.nullIfEmpty()?.run {
                    model.removeProductsByName(map { ingredient -> ingredient.singularName })
                        .subscribe(RxFunctions.noOpAction(), {
                            Logger.e(it, "Error saving custom shopping list products")
                            ErrorReporter.report(it)
                        })
                }
            }, {
                view.showEmptyState()
                Logger.e(it, "Error adding items to shopping list")
                ErrorReporter.report(it)
            }))
    }

    override fun showMessage(name: String) {
        val product = createTag(name)
        // Every unrecognized heard word equal to name, ignoring case, becomes a PRODUCT bound to
        // the new tag and moves to the end of heardWords. The same items are appended to
        // recognizedProducts. Example: heard [x?, y, X?] with name "x" gives heard [y, x, X] and
        // two new recognized entries. The tag joins the custom list even when no word matches.
        val newHeardWords = heardWords.filterNot { word ->
            word.isUnrecognized && word.wordInput.equals(name, ignoreCase = true)
        }
        val products = heardWords.filter { word ->
            word.isUnrecognized && word.wordInput.equals(name, ignoreCase = true)
        }.map { word ->
            word.copy(shoppingListProduct = product, speechRecognitionModelType = ItemType.PRODUCT)
        }
        customShoppingListIngredients = customShoppingListIngredients + product
        heardWords = newHeardWords + products
        heardWordsSubject.onNext(heardWords)
        recognizedProducts = recognizedProducts + products
        recognizedProductsSubject.onNext(recognizedProducts)
    }

    override fun isListening(): Boolean {
        // True once at least one product has been recognized, whether or not speech is still
        // arriving.
        return recognizedProducts.isNotEmpty()
    }

    override fun restoreState(savedState: Parcelable?) {
        super.restoreState(savedState)
        (savedState as? State)?.apply {
            recognizedProducts = recognizedIngredients
            recognizedProductsSubject.onNext(recognizedIngredients)
            this@VoiceShoppingListPresenter.heardWords = heardWords
            heardWordsSubject.onNext(heardWords)
            this@VoiceShoppingListPresenter.customShoppingListIngredients = customShoppingListIngredients
        }
    }

    data class RecognizedSpeech(val input: String, val isPartialResult: Boolean)

    /**
     * The outer defer reads heardWords and recognizedProducts at subscription time, which in
     * onStart happens on the io scheduler. It also makes a fresh mutable copy for
     * buildInputWithPreviousItems to trim on each run.
     */
    fun matchSpeechDeferred(
        input: String, isPartialResult: Boolean, ingredients: List<ShoppingListProductItem>
    ): Single<MatchedSpeechResult> = Single.defer {
        val previousHeardWords = heardWords.toMutableList()
        val currentRecognizedProducts = recognizedProducts
        val inputWithUnmatched =
            buildInputWithPreviousItems(previousHeardWords, isPartialResult, input)
        Single.defer { matchInput(inputWithUnmatched, ingredients).toSingle() }
            .flatMap { currentInputs ->
                if (!isPartialResult) {
                    // Final results add recognized products to the buffer; a remove command drops the last one
                    val recognizedProductsBuffer = currentRecognizedProducts.toMutableList()
                    // Example: buffer [p1, p2] with inputs [a REMOVE_COMMAND item not flagged
                    // isSupportedCommand, p3 flagged isSupportedCommand] ends as [p1, p3]. A
                    // remove command on an empty buffer is ignored.
                    for (currentInput in currentInputs) {
                        if (currentInput.isSupportedCommand) {
                            recognizedProductsBuffer.add(currentInput)
                            continue
                        }
                        if (currentInput.speechRecognitionModelType == ItemType.REMOVE_COMMAND && recognizedProductsBuffer.isNotEmpty()) {
                            recognizedProductsBuffer.removeAt(recognizedProductsBuffer.size - 1)
                        }
                    }
                    // The buffer passes through QuantityMerger.mergeItems only after every command
                    // is applied, and its output becomes the recognized list.
                    Single.defer { QuantityMerger.mergeItems(recognizedProductsBuffer).toSingle() }
                        .map { MatchedSpeechResult(currentInputs, it, previousHeardWords + currentInputs) }
                } else {
                    // Partial input is parsed without carried words and leaves the recognized list
                    // as it was; its heard words are only displayed.
                    Single.just(
                        MatchedSpeechResult(
                            currentInputs, currentRecognizedProducts, previousHeardWords + currentInputs
                        )
                    )
                }
            }
    }

    /**
     * Final input is prefixed with unrecognized words from the front of previousHeardWords. Those
     * words are removed from the list so they are not kept twice once the parser returns them
     * again. Both of the first two are carried only if both are unrecognized, second before first.
     * Example: heard [a?, b?, c] with input "d" gives "b a " plus normalized "d" and leaves [c].
     * If only the first is unrecognized, just that one is carried.
     */
    private fun buildInputWithPreviousItems(
        previousHeardWords: MutableList<ShoppingListSpeechResult>,
        isPartialResult: Boolean,
        input: String
    ) = (if (isPartialResult) "" else when {
        previousHeardWords.size == 1 -> {
            previousHeardWords[0].takeIf { it.isUnrecognized }?.let { leftMatch ->
                "${leftMatch.wordInput} "
                    .also { previousHeardWords.remove(leftMatch) }
            } ?: ""
        }
        previousHeardWords.size >= 2 -> {
            val inputWithLeft = previousHeardWords[0]
            val inputWithRight = previousHeardWords[1]
            if (inputWithRight.isUnrecognized && inputWithLeft.isUnrecognized) {
                "${inputWithRight.wordInput} ${inputWithLeft.wordInput} ".also {
                    previousHeardWords.remove(inputWithLeft)
                    previousHeardWords.remove(inputWithRight)
                }
            } else if (inputWithLeft.isUnrecognized) {
                "${inputWithLeft.wordInput} "
                    .also { previousHeardWords.remove(inputWithLeft) }
            } else ""
        }
        else -> ""
    }) + InputNormalizer.normalize(input)

    private fun matchInput(input: String, products: List<ShoppingListProductItem>) =
        ingredientMatcher.parseShoppingInput(input, products)

    override fun onStart() {
        super.onStart()

        // Redraws the recognized list when it or the busy flag changes; the BehaviorSubject
        // defaults let combineLatest emit immediately.
        disposeOnStop(
            Observable.combineLatest(
                recognizedProductsSubject.distinctUntilChanged(),
                busySubject.distinctUntilChanged(), ::combineRecognizedState
            ).subscribe({ }, {
                Logger.e(it, "Error observing recognized ingredients")
                ErrorReporter.report(it)
            })
        )

        disposeOnStop(
            heardWordsSubject.distinctUntilChanged().subscribe(
                { view.showProducts(it.toHeardWords().toMutableList()) },
                {
                    Logger.e(it, "Error observing shown heard words")
                    ErrorReporter.report(it)
                }))

        // combineLatest holds speech back until the model's product list has emitted, and repeats
        // the last speech when that list changes. switchMapSingle drops an unfinished match once
        // newer input arrives, so an older result cannot overwrite a later one.
        disposeOnStop(
            Observable.combineLatest(
                speechInputs.distinctUntilChanged(), model.getShoppingListProducts().toObservable(),
                { input, currentProducts -> Pair(input, currentProducts) })
                .distinctUntilChanged()
                .switchMapSingle { (currentInput, currentProducts) ->
                    matchSpeechDeferred(
                        currentInput.input, currentInput.isPartialResult,
                        currentProducts + customShoppingListIngredients
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSuccess { currentResult ->
                            if (!currentInput.isPartialResult) {
                                // Only final results are committed here. A partial result reaches
                                // the view through the subjects below, and the next final match
                                // starts again from the committed fields.
                                recognizedProducts = currentResult.currentRecognizedProducts
                                heardWords = currentResult.allHeardWords
                                if (currentResult.currentInputs.any { it.speechRecognitionModelType == ItemType.COMPLETE_COMMAND }) {
                                    // saveProducts reads recognizedProducts, so it must come after
                                    // the assignment above.
                                    saveProducts()
                                }
                            }
                            recognizedProductsSubject.onNext(currentResult.currentRecognizedProducts)
                            heardWordsSubject.onNext(currentResult.allHeardWords)
                        }
                }
                .distinctUntilChanged()
                .subscribe({ }, {
                    Logger.e(it, "Error in voice matching flow")
                    ErrorReporter.report(it)
                })
        )


    }

    /**
     * The second argument is the busy flag from busySubject, and each product is wrapped with its
     * list position as index.
     */
    private fun combineRecognizedState(
        recognizedProducts: List<ShoppingListSpeechResult>, isListening: Boolean
    ) = view.showMatchingProducts(
        recognizedProducts.mapIndexed { index, product ->
            ShoppingListRecognizedItem(
                speechResult = product, index = index
            )
        }.toMutableList(),
        isListening
    )

    /**
     * Each word yields items carrying its position in the list. Amount entries split displayText
     * on spaces, so "a b c" gives three items sharing one index. Type checks come before the
     * filler check, and missing text becomes an empty string.
     */
    private fun List<ShoppingListSpeechResult>.toHeardWords(): List<ParsedItem> =
        mapIndexed { index, word ->
            when {
                word.speechRecognitionModelType == ItemType.PRODUCT ->
                    listOf(ParsedItem.RecognizedItem(word.shoppingListProduct?.singularName ?: "", index))
                word.speechRecognitionModelType == ItemType.AMOUNT_PRODUCT || word.speechRecognitionModelType == ItemType.AMOUNT_UNIT_PRODUCT ->
                    (word.displayText ?: "").split(" ").map { ParsedItem.RecognizedItem(it, index) }
                word.speechRecognitionModelType == ItemType.COMPLETE_COMMAND || word.speechRecognitionModelType == ItemType.REMOVE_COMMAND ->
                    listOf(ParsedItem.RecognizedItem(word.wordInput ?: "", index))
                FILLER_WORDS.contains(word.wordInput) ->
                    listOf(ParsedItem.IgnoredItem(word.wordInput ?: "", index))
                else ->
                    listOf(ParsedItem.UnrecognizedItem(word.wordInput ?: "", index))
            }
        }.flatten()

    /**
     * Snapshot read by restoreState; each field maps onto the presenter field with the matching
     * role.
     */
    data class State(
        var recognizedIngredients: List<ShoppingListSpeechResult> = emptyList(),
        var heardWords: List<ShoppingListSpeechResult> = emptyList(),
        var customShoppingListIngredients: List<ShoppingListProductItem> = emptyList(),
    )
}
