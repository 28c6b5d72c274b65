/*
 * Produces the payment menu's style settings as one block of text: two font faces whose sources
 * are the caller's font URLs, then rules for body text, primary and secondary buttons with their
 * state colours, menu and instrument cards, labels, inputs and info boxes. Keys are unquoted, so
 * the text is object-literal notation rather than strict JSON.
 */
package se.meldenia.scanandpay.util

class SwedbankPayUtil {

    /**
     * Both arguments are placed verbatim inside url(...) with no escaping, so they must already be
     * usable URLs. The two faces share weight 600 and normal style and differ only by family name:
     * menu cards use AkkuratStd-Bold, every other element uses AkkuratStd.
     */
    fun paymentMenuStyling(normalFont: String, boldFont: String): String {
        // trimIndent drops the blank first and last lines and the shared eight-space indent, so
        // the result starts with the opening brace at column zero.
        return """
        {
            fontFace: [
            {
                fontFamily: "AkkuratStd",
                src: "url(${normalFont}) format('woff')",
                fontWeight: "600",
                fontStyle: "normal"
            },
            {
                fontFamily: "AkkuratStd-Bold",
                src: "url(${boldFont}) format('woff')",
                fontWeight: "600",
                fontStyle: "normal"
            }],
            body:
            {
                font: "16px AkkuratStd, sans-serif"
            },
            button:
            {
                border: "none",
                borderRadius: "25px",
                color: "#ffffff",
                font: "16px AkkuratStd, sans-serif",
                backgroundColor: "#00AA46",
                active:
                {
                    backgroundColor: "#00AA46",
                    color: "#ffffff"
                },
                disabled:
                {
                    backgroundColor: "#878787",
                    color: "#ffffff"
                },
                focus:
                {
                    backgroundColor: "#00AA46"
                },
                hover:
                {
                    backgroundColor: "#005537"
                }
            },
            secondaryButton:
            {
                border: "none",
                borderRadius: "25px",
                color: "#ffffff",
                font: "16px AkkuratStd, sans-serif",
                backgroundColor: "#00AA46",
                active:
                {
                    backgroundColor: "#00AA46"
                },
                disabled:
                {
                    backgroundColor: "#878787",
                    color: "#ffffff"
                },
                focus:
                {
                    backgroundColor: "#00AA46"
                },
                hover:
                {
                    backgroundColor: "#005537"
                }
            },
            menuCard:
            {
                font: "16px AkkuratStd-Bold, sans-serif",
                selected:
                {
                    highlightColor: "#00AA46"
                }
            },
            instrumentCard:
            {
                font: "16px AkkuratStd, sans-serif"
            },
            label:
            {
                font: "16px AkkuratStd, sans-serif"
            },
            input:
            {
                font: "16px AkkuratStd, sans-serif"
            },
            infoBox:
            {
                font: "16px AkkuratStd, sans-serif"
            }
        }
    """.trimIndent()
    }
}
