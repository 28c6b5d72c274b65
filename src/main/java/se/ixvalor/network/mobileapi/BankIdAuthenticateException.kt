/*
 * Unchecked exception whose only payload is an integer errorCode, compared by value as a data
 * class.
 */
package se.ixvalor.network.mobileapi

data class BankIdAuthenticateException(val errorCode: Int) : RuntimeException()
