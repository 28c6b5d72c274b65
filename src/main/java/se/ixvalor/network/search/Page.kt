/*
 * Data holder for a JSON page object; each PageType constant carries a type name equal to its own
 * name.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page(val type: String?, val data: List<String>?, val location: String?) {
  enum class PageType(val typeName: String) {
    HOMEPAGE("HOMEPAGE"),
    CATEGORY("CATEGORY"),
    PRODUCT("PRODUCT"),
    CART("CART"),
    OTHER("OTHER")
  }
}
