package product

import android.os.Parcelable
import app.commerce.model.ProductData
import app.commerce.model.ProductVariant
import app.product.ProductReference
import se.ixvalor.data.ApiProductIdentifier

/**
 * A product as the shop lists and the cart show it: its reference, variants, price and the
 * product data behind it.
 */
interface CartItem : Parcelable {
    val apiProductReference: ProductReference
    val variants: List<ProductVariant>
    val quantity: Int?
    val packSize: Int?
    val ean: String
    val productId: String
    val name: String?
    val price: Double?
    val productData: ProductData
    val productCode: String
    val apiProductIdentifier: ApiProductIdentifier

    /** The id of the first variant, or the EAN of a product without variants. */
    val defaultProductCode: String
        get() = variants.firstOrNull()?.id ?: ean
}
