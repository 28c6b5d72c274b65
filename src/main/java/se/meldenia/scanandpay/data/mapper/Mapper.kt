/*
 * Generic one-way conversion contract whose implementations may throw IOException.
 */
package se.meldenia.scanandpay.data.mapper

import java.io.IOException

interface Mapper<Input, Output> {

    @Throws(IOException::class)
    fun map(input: Input): Output
}
