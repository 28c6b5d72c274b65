/*
 * Serializable pair of an allergen label and the ContainCode given for it.
 */
package se.meldenia.scanandpay.data.model.domain

import java.io.Serializable

import se.meldenia.scanandpay.remote.article.ContainCode

data class AllergenContentLabel(
    val allergen: ContentLabel,
    val containCode: ContainCode
) : Serializable
