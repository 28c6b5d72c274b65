package se.meldenia.scanandpay.util.extensions

import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Runs block with both values when neither is null; otherwise returns null without running it.
 */
inline fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

/**
 * Receiver form of safeLet: block runs with the receiver and other when both are set.
 */
@JvmName("safeLetWith")
inline fun <T1 : Any, T2 : Any, R : Any> T1?.safeLet(other: T2?, block: (T1, T2) -> R?): R? =
    safeLet(this, other, block)

/** Kronor to öre, rounded half up to a whole öre. */
fun BigDecimal.krToOre(): Int = multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toInt()

@JvmName("krToOreOf")
fun krToOre(kr: BigDecimal): Int = kr.krToOre()

/** Öre to kronor, with two decimals. */
fun Int.oreToKr(): BigDecimal = BigDecimal(this).divide(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP)

/** Lower-case hex of the bytes, two digits each. */
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

/** true as 1, false as 0. */
fun Boolean.toInt(): Int = if (this) 1 else 0

/** 0 is false, anything else true. */
fun Int.toBoolean(): Boolean = this != 0

/** The module's shared Moshi (NetworkExtensionsKt). */
fun getMoshi(): Moshi = moshi
