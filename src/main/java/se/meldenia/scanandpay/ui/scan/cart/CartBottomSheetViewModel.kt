package se.meldenia.scanandpay.ui.scan.cart

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.meldenia.scanandpay.data.model.domain.AllergenContentLabel
import se.meldenia.scanandpay.data.model.domain.ContentLabel
import se.meldenia.scanandpay.data.model.domain.OfferProposition
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.remote.article.ArticleConnection
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.store.common.data.repository.product.ProductInformationRepository
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.extensions.toImmutableLiveData

class CartBottomSheetViewModel(
        private val communicationHandler: CommunicationHandler,
        private val vibrator: Vibrator,
        private val articleConnection: ArticleConnection,
        val productInformationRepository: ProductInformationRepository,
        val preferenceUtil: PreferenceUtil
) : ViewModel() {
    @Suppress("PrivatePropertyName")
    private val TAG = CartBottomSheetViewModel::class.java.simpleName

    /** Edit state for all rows, handlers for changing edit are [toggleChangeState] and [emptyCart] */
    private val editState = MutableLiveData(false)
    val isEditing = editState.toImmutableLiveData()

    /** Tells whether [fetchSustainabilityDeclaration] has returned or not, handler for this is [setIsFetchedState] */
    private val isFetchedState = MutableLiveData(false)
    val isFetched = isFetchedState.toImmutableLiveData()

    /** Latest fetched image url for a sustainability declaration */
    var latestSustainabilityDeclarationImageUrl: String? = null

    /** true = Sustainability, false = Content Labels */
    val openSustainability = MutableLiveData(true)

    /**
     * Deleted rows of model, taken from [communicationHandler]
     */
    val deletedRows = communicationHandler.takeDeletedRows()

    /**
     * Updated products of model, taken from [communicationHandler]
     */
    val updatedProducts = communicationHandler.takeUpdatedProducts()

    /**
     * Time to wait before posting an add or remove request, so that repeated presses in
     * quick succession only send the last one
     */
    private val DELAY_TIME = 500L
    private val addJobs = mutableMapOf<String, Job>()
    private val removeJobs = mutableMapOf<String, Job>()

    @Suppress("UNCHECKED_CAST")
    val rows: LiveData<List<Row>?> = communicationHandler.receipt.map { receipt -> receipt?.rows }

    /** Whether to enable the checkout button */
    val checkoutButtonEnabled: LiveData<Boolean> = rows.map {
        !it.isNullOrEmpty()
    }

    /**
     * The rows argument to the lambda is ignored and rows.value is read instead; both hold the
     * same list here because switchMap runs on each new rows value.
     */
    val completeRows : LiveData<List<Row>> = rows.switchMap { rowsWithContentLabelsAndOffers(rows.value) }

    val offerPropositions = MutableLiveData<List<OfferProposition>>()

    var selectedRow : Row? = null
    var latestContentLabels = mutableListOf<AllergenContentLabel>()

    private fun rowsWithContentLabelsAndOffers(rows: List<Row>?) : LiveData<List<Row>> {
        return liveData {
            // Content labels and gift flags are written onto the Row objects themselves, so the
            // emitted list is the same list that rows holds, now changed.
            rows?.forEach { row ->
                // Assign content labels from ProductInformationRepository
                val productInfo = productInformationRepository.getProductInfo(row.ean)
                row.contentLabels = productInfo?.mapNotNull { contentLabel ->
                    ContentLabel.filterContentLabels(preferenceUtil, contentLabel.allergen.code, contentLabel.containCode)
                }

                // Assign gift
                val offerPropositions = this@CartBottomSheetViewModel.offerPropositions.value ?: emptyList()
                // A row is marked as a gift when any offer's EAN list contains it; the EAN string
                // is parsed with toLong(), which throws for a non-numeric EAN. With no offer
                // propositions loaded, every row's gift is false.
                row.gift = offerPropositions.any { it.offer.eans.contains(row.ean.toLong()) }
            }
            // A null rows value emits nothing, so completeRows keeps its previous value instead of
            // becoming empty.
            if (rows != null) emit(rows)
        }
    }

    private fun fetchSustainabilityDeclaration(ean: String) {
        // Labels are cleared before the request so that, until the callback runs, the previous
        // product's labels are not shown.
        latestContentLabels.clear()
        articleConnection.getArticle(ean)
                .subscribeBy({
                       // On failure the image url and labels are reset and fetched is still set to
                       // true, so the view stops waiting either way.
                       latestSustainabilityDeclarationImageUrl = null
                       setIsFetchedState(true)
                       latestContentLabels.clear()
                   }) {
                    latestSustainabilityDeclarationImageUrl = it.imageUrl

                    latestContentLabels = it.allergens?.mapNotNull { allergen ->
                        ContentLabel.filterContentLabels(preferenceUtil, allergen.code, allergen.containCode)
                    }?.toMutableList() ?: mutableListOf()

                    setIsFetchedState(true)
                }
    }

    fun openSustainability() {
        openSustainability.value = true
        viewModelScope.launch(Dispatchers.Main) {
            selectedRow?.apply {
                fetchSustainabilityDeclaration(ean)
            }
        }
    }


    fun openContentLabelsInfo() {
        openSustainability.value = false
        viewModelScope.launch(Dispatchers.Main) {
            selectedRow?.apply {
                fetchSustainabilityDeclaration(ean)
            }
        }
    }

    fun addProduct(ean : String, quantity : Int) {
        addJobs[ean]?.cancel()
        // Cancelling the previous job for the same product during its delay means only the last
        // tap within DELAY_TIME is sent, for example three quick taps send one add with the last
        // quantity. Adds and removes use separate jobs, so an add does not cancel a pending remove.
        addJobs[ean] = viewModelScope.launch {
            delay(DELAY_TIME)

            communicationHandler.addToReceipt(ean, quantity)
                .subscribeBy({
                    ScanAndPayLog.warningLog(TAG, "Could not add product to cart", it)
                }) {
                    ScanAndPayLog.infoLog(TAG, "Added $ean to cart, quantity $quantity")
                }
        }
    }

    fun removeProduct(row: Row, quantity : Int = 1) {
        removeJobs[row.ean]?.cancel()
        removeJobs[row.ean] = viewModelScope.launch {
            delay(DELAY_TIME)
            communicationHandler.removeFromReceipt(row.ean, quantity)
        }
    }

    fun removeAllProductsOfType(row: Row) {
        // This sends the removal at once, with no delay and no cancelling of a pending remove job.
        communicationHandler.removeFromReceipt(row.ean, row.numberOfItems)
    }

    fun emptyCart() {
        communicationHandler.emptyReceipt()
        // Editing ends because an empty cart has no rows left to edit.
        editState.postValue(false)
    }

    fun toggleChangeState() {
        // A null state becomes false, not true.
        editState.value = editState.value?.not() ?: false
    }

    fun setIsFetchedState(item: Boolean) {
        // postValue is used because the callbacks may run off the main thread.
        isFetchedState.postValue(item)
    }

    @Suppress("DEPRECATION")
    fun tapFeedback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One-shot vibration of 100 ms at amplitude 75 out of 255. Older APIs only take a
            // duration.
            vibrator.vibrate(VibrationEffect.createOneShot(100, 75))
        } else vibrator.vibrate(100)
    }
}
