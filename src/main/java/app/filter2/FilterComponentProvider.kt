package app.filter2

/**
 * Provides the component used by the filter screens.
 */
interface FilterComponentProvider {

    /**
     * Callers get the component from here instead of building their own.
     */
    fun getFilterComponent(): FilterComponent
}
