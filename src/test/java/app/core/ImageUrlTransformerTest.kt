/*
 * Checks that transformUrl, with false as its second argument, puts https in front of a
 * protocol-relative address and inserts a fixed parameter segment after upload/.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class ImageUrlTransformerTest {

    @Test
    fun aProtocolRelativeImageUrlGetsHttpsInFrontOfItsHost() {
        assertEquals(
            "https://res.cloudinary.com/shop/image/upload/fl_progressive,q_90,c_fit,g_center,h_400,w_400/milk.jpg",
            ImageUrlTransformer.transformUrl("//res.cloudinary.com/shop/image/upload/milk.jpg", false)
        )
    }
}
