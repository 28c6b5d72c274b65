/*
 * Remote models implement this to convert themselves into domain type R.
 */
package se.meldenia.scanandpay.remote.components

interface DomainMappable<R> {
    fun asDomain(): R
}
