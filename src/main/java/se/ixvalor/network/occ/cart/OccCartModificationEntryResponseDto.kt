package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

// {"product":{"code":"500010"}}
@JsonClass(generateAdapter = true)
data class OccCartModificationEntryResponseDto(
    val product: OccCartModificationProductResponseDto?
)
