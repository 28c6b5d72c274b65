/*
 * Marker type for product sections, adding no members of its own.
 */
package occ.model

interface OccStoreMarker: ProductSection
