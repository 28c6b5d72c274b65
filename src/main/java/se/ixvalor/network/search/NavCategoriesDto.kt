/*
 * Holds a navigation category parsed from JSON and flattens it, together with its chain of super
 * categories, into a list of ProductSectionItem values. flatten passes each direct super category
 * to collectCategories, which recurses through nested super categories, and then adds the category
 * itself.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import logging.Logger
import app.commerce.model.ProductSectionItem

@JsonClass(generateAdapter = true)
data class NavCategoriesDto(
    val code: String?,
    val name: String?,
    val superCategories: List<SuperCategoriesDto?>?,
) {
    // Returns the category followed by all of its nested super categories, depth first
    private fun collectCategories(categories: SuperCategoriesDto): List<ProductSectionItem> {
        // A missing code or name drops this node and its whole subtree, not just the node.
        if (categories.code == null || categories.name == null) return emptyList()
        val item = ProductSectionItem(categories.code, categories.name)
        return categories.superCategories?.let { children ->
            val collectedItems = mutableListOf<ProductSectionItem>()
            collectedItems.add(item)
            children.forEach { collectedItems.addAll(it?.let { child -> collectCategories(child) } ?: emptyList()) }
            collectedItems
        } ?: listOf(item)
    }

    fun flatten(): List<ProductSectionItem>? {
        if (code == null || name == null) {
            Logger.error("Required ProductSectionItem values missing: $this")
            return null
        }
        val items = mutableListOf<ProductSectionItem>()
        superCategories?.forEach { superCategory ->
            items.addAll(superCategory?.let { collectCategories(it).toList() } ?: emptyList())
        }
        // The own item comes last: A with super category B, whose super category is C, yields [B,
        // C, A].
        items.add(ProductSectionItem(code, name))
        return items
    }
}
