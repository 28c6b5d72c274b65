package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable because the server may leave any of them out; no defaults are filled in.
 */
@JsonClass(generateAdapter = true)
data class OccPagination(
    /**
     * Starting Page for Results
     */
    val currentPage: Int?,

    /**
     * Number of Matches on Page.
     */
    val pageSize: Int?,

    val sort: String?,

    /**
     * Total Number of Pages for particular Pagesize
     */
    val totalPages: Int?,

    /**
     * Total Number of Results (rows).
     */
    val totalResults: Int?,
)
