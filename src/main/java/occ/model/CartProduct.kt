/*
 * Describes the product behind a cart line: its code, display details, optional price, images and
 * variances. These are parcelled field by field in a fixed order that writeToParcel and the Parcel
 * constructor share. Nullable ints, the price and the image list are each preceded by a 0/1
 * presence flag, while strings rely on Parcel's own null handling. Lists are written as a count
 * followed by that many elements, so the reader knows how many nested objects to consume.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

data class CartProduct(
        val code: String,
        val name: String?,
        val cartQuantity: Int?,
        val price: OccPrice?,
        val manufacturer: String?,
        val packageSizeInformation: String?,
        val url: String?,
        val images: List<CartImage>?,
        val variances: List<OccVariance>

):Parcelable {
    /**
     * The code is required, and a null string read here throws. For images, flag 1 then count 2
     * reads two CartImage values, while flag 0 gives null with no count after it. Variances have
     * no flag, so an empty list writes count 0 and reads back as an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt().let { if(it == 0) null else parcel.readInt()},
            parcel.readInt().let { if(it == 0) null else OccPrice.CREATOR.createFromParcel(parcel)},
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if(it == 0) null else{ List(parcel.readInt()){ CartImage(parcel)} }},
            List(parcel.readInt()){ OccVariance.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        if(cartQuantity == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(cartQuantity)
        }
        if(price == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(manufacturer)
        parcel.writeString(packageSizeInformation)
        parcel.writeString(url)
        if(images == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (image in images) {
                image.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(variances.size)
        for (variance in variances) {
            variance.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
            "OccCartProduct(code=$code, name=$name, cartQuantity=$cartQuantity, price=$price, manufacturer=$manufacturer, packageSizeInformation=$packageSizeInformation, url=$url, images=$images, variances=$variances)"

    companion object CREATOR : Parcelable.Creator<CartProduct> {
        override fun createFromParcel(parcel: Parcel): CartProduct {
            return CartProduct(parcel)
        }

        override fun newArray(size: Int): Array<CartProduct?> {
            return arrayOfNulls(size)
        }
    }

}
