package text.platform

public class PlatformTextStyle(
    val spanStyle: SpanStyle?,
    val paragraphStyle: ParagraphStyle?
) {
    /**
     * Create a new instance of [PlatformTextStyle]
     * @param includeFontPadding - if true, adds  padding to the top and bottom of the text (leading)
     */
    constructor(includeFontPadding: Boolean) : this(null,ParagraphStyle(includeFontPadding))

    /**
     * Two instances are equal only when both their span style and paragraph style are equal, with
     * null matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformTextStyle) return false
        if (paragraphStyle != other.paragraphStyle) return false
        if (spanStyle != other.spanStyle) return false
        return true
    }

    /**
     * Combines the same two fields as equals with the usual 31 multiplier, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = spanStyle?.hashCode() ?: 0
        result = 31 * result + (paragraphStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphStyle)"
    }
}
