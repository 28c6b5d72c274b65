/*
 * Pairs the list of unhandled articles with the resulting receipt as one immutable value.
 */
package se.meldenia.scanandpay.remote.extenda.model

data class ChangeStoreResult(val unhandledArticles: List<UnhandledArticle>, val receipt: ExtendaReceipt)
