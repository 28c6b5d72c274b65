package productdetail.component

/**
 * A fragment whose children take their browsing graph from it.
 */
interface CalnoNorComponentHost {
    fun getComponent(): CalnoNorComponent
}
