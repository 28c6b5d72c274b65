/*
 * Holds an optional base URL and prompt. Implementing java.io.Serializable lets instances be
 * serialized.
 */
package se.meldenia.scanandpay.data.model.domain

import java.io.Serializable

data class OmbeaSurvey(
    val baseURL: String? = null,
    val prompt: String? = null
) : Serializable
