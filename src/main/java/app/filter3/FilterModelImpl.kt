/*
 * Implementation of the filter model with no members of its own.
 */
package app.filter3

class FilterModelImpl : FilterModel
