/*
 * Selectable answer options carrying text. A ChoiceAnswer takes its id from the caller and can be
 * marked hidden. A CustomAnswer defaults to id Int.MAX_VALUE with empty text. Either id is passed
 * up as answerId.
 */
package se.meldenia.scanandpay.data.model.domain

import java.io.Serializable

sealed class Answer(val answerId: Int) : Serializable {

    abstract var selected : Boolean

    abstract var text : String

    data class ChoiceAnswer(
        override var selected : Boolean = false,
        override var text: String,
        val id : Int,
        var hidden : Boolean = false
    ) : Answer(id)

    data class CustomAnswer(
        override var selected : Boolean = false,
        val id : Int = Int.MAX_VALUE,
        override var text: String = ""
    ) : Answer(id)
}
