/*
 * Holds a product's catalogue details as an immutable data class that can be written into and
 * rebuilt from an Android Parcel. writeToParcel writes every constructor field in one fixed order,
 * and CREATOR.createFromParcel reads them back in exactly that order, so any added, removed or
 * reordered field must change in both places together. Nullable objects, numbers and booleans are
 * preceded by a 0/1 presence int, and lists by their element count. The class also serves as a
 * ProductKey by exposing its id as productId.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable
import app.product.ProductKey

/**
 * Only the constructor parameters take part in equals, hashCode, toString and copy. Parameters
 * with a null default may be left out by callers, but isPharmaceutical has no default and must
 * always be passed.
 */
data class ProductInfo(
    val id: String,
    val name: String,
    val type: String?,
    val imageUrl: String?,
    override val ean: String,
    val identifier: String?,
    val description: String?,
    val content: String?,
    val manufacturer: String?,
    val nutritionFacts: List<String>,
    val size: ProductSize?,
    val attributes: List<ProductAttribute>,
    val moneyBackOnBottleReturn: Int?,
    val consumerInformationText: List<String>?,
    val origin: String?,
    val salesUnit: String?,
    val sectionList: List<ProductSectionItem>,
    val isEKO: Boolean?,
    val fromSweden: Boolean?,
    val variants: List<ProductVariant>?,
    val countryOfOriginCodes: List<CountryOfOrigin?>? = null,
    val replacementCountries: List<CountryOfOrigin?>? = null,
    val consumerInstructions: ConsumerInstructions? = null,
    val compulsoryAdditiveLabelInformation: String? = null,
    val maxStorageTemperature: String? = null,
    val nonFoodIngredientStatement: String? = null,
    val isMagazine: Boolean? = null,
    val preparationInstructions: String? = null,
    val historicalPriceData: HistoricalPriceData? = null,
    val originCountry: CountryOfOrigin? = null,
    val brandName: String? = null,
    val className: String? = null,
    val variety: String? = null,
    val healthSafetyLabels: HealthSafetyLabels? = null,
    val isPharmaceutical: Boolean?,
    ) : ProductKey, Parcelable {
    /**
     * Because it is declared in the body, this value is ignored by equals, hashCode and copy, and
     * writeToParcel never writes it, so an instance rebuilt from a parcel always starts with
     * extras as null.
     */
    var extras: List<NutrientLinks>? = null

    /**
     * Returns id unchanged, so two instances with the same id yield the same key.
     */
    override val productId: String
        get() = id

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is how the Android Parcelable
         * machinery finds the factory for this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInfo> = object : Parcelable.Creator<ProductInfo> {
            // Reads slots in the same order writeToParcel wrote them. The id, name, ean and
            // nutritionFacts slots are asserted non-null, so a parcel holding null there throws a
            // NullPointerException instead of building an instance with a missing required value.
            override fun createFromParcel(parcel: Parcel) = ProductInfo(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                type = parcel.readString(),
                imageUrl = parcel.readString(),
                ean = parcel.readString()!!,
                identifier = parcel.readString(),
                description = parcel.readString(),
                content = parcel.readString(),
                manufacturer = parcel.readString(),
                nutritionFacts = parcel.createStringArrayList()!!,
                size = if (parcel.readInt() == 0) {
                    // A presence int of 0 means size was written as null and nothing more is read
                    // for it; any other value means a ProductSize follows.
                    null
                } else {
                    ProductSize.CREATOR.createFromParcel(parcel)
                },
                attributes = mutableListOf<ProductAttribute>().also { list ->
                    repeat(parcel.readInt()) {
                        // The count read just before fixes how many attributes are read; a count
                        // of 0 leaves the list empty.
                        list.add(ProductAttribute.CREATOR.createFromParcel(parcel))
                    }
                },
                moneyBackOnBottleReturn = if (parcel.readInt() == 0) {
                    null
                } else {
                    // For example, the ints 1, 200 give 200, while a single 0 gives null and the
                    // next slot is read at once.
                    parcel.readInt()
                },
                consumerInformationText = parcel.createStringArrayList(),
                origin = parcel.readString(),
                salesUnit = parcel.readString(),
                sectionList = mutableListOf<ProductSectionItem>().also { list ->
                    repeat(parcel.readInt()) {
                        list.add(ProductSectionItem.CREATOR.createFromParcel(parcel))
                    }
                },
                isEKO = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Booleans take two ints, presence then 1 or 0. For example, 1, 0 gives false,
                    // 1, 1 gives true and a lone 0 gives null.
                    parcel.readInt() != 0
                },
                fromSweden = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                variants = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The presence flag keeps a null variants list apart from an empty one: 0
                    // gives null, while 1, 0 gives an empty list.
                    mutableListOf<ProductVariant>().also { list ->
                        repeat(parcel.readInt()) {
                            list.add(ProductVariant.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                countryOfOriginCodes = if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<CountryOfOrigin?>().also { list ->
                        repeat(parcel.readInt()) {
                            // Each element carries its own flag because the list may hold nulls.
                            // For example, the ints 1, 2, 1, <country>, 0 rebuild a two-element
                            // list whose second entry is null.
                            list.add(if (parcel.readInt() == 0) {
                                null
                            } else {
                                CountryOfOrigin.CREATOR.createFromParcel(parcel)
                            })
                        }
                    }
                },
                replacementCountries = if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<CountryOfOrigin?>().also { list ->
                        repeat(parcel.readInt()) {
                            // Uses the same encoding as countryOfOriginCodes: list flag, count,
                            // then a flag per element.
                            list.add(if (parcel.readInt() == 0) {
                                null
                            } else {
                                CountryOfOrigin.CREATOR.createFromParcel(parcel)
                            })
                        }
                    }
                },
                consumerInstructions = if (parcel.readInt() == 0) {
                    null
                } else {
                    ConsumerInstructions.CREATOR.createFromParcel(parcel)
                },
                compulsoryAdditiveLabelInformation = parcel.readString(),
                maxStorageTemperature = parcel.readString(),
                nonFoodIngredientStatement = parcel.readString(),
                isMagazine = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                preparationInstructions = parcel.readString(),
                historicalPriceData = if (parcel.readInt() == 0) {
                    null
                } else {
                    HistoricalPriceData.CREATOR.createFromParcel(parcel)
                },
                originCountry = if (parcel.readInt() == 0) {
                    null
                } else {
                    CountryOfOrigin.CREATOR.createFromParcel(parcel)
                },
                brandName = parcel.readString(),
                className = parcel.readString(),
                variety = parcel.readString(),
                healthSafetyLabels = if (parcel.readInt() == 0) {
                    null
                } else {
                    HealthSafetyLabels.CREATOR.createFromParcel(parcel)
                },
                isPharmaceutical = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
            )

            // Required by Parcelable.Creator; returns an array of nulls of the requested length
            // for the caller to fill.
            override fun newArray(size: Int): Array<ProductInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents() = 0

    /**
     * flags is passed through unchanged to every nested writeToParcel call, so nested objects
     * receive the same write flags as this one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(type)
        out.writeString(imageUrl)
        out.writeString(ean)
        out.writeString(identifier)
        out.writeString(description)
        out.writeString(content)
        out.writeString(manufacturer)
        // Writes the list length followed by each string, which createStringArrayList reads back
        // as a new list.
        out.writeStringList(nutritionFacts)
        if (size == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            size.writeToParcel(out, flags)
        }
        // The count goes first so the reader knows how many ProductAttribute records follow.
        out.writeInt(attributes.size)
        for (attribute in attributes) {
            attribute.writeToParcel(out, flags)
        }
        // Written as 1 then the value, or a single 0 when absent; the non-null assertion below
        // only runs on the branch where the value was just checked.
        if (moneyBackOnBottleReturn == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(moneyBackOnBottleReturn!!)
        }
        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null, so unlike the other nullable fields no separate presence flag is needed.
        out.writeStringList(consumerInformationText)
        out.writeString(origin)
        out.writeString(salesUnit)
        // Sections are written as a count followed by each section's own encoding, matching the
        // repeat loop in createFromParcel.
        out.writeInt(sectionList.size)
        for (section in sectionList) {
            section.writeToParcel(out, flags)
        }
        if (isEKO == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isEKO!!) 1 else 0)
        }
        if (fromSweden == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (fromSweden!!) 1 else 0)
        }
        if (variants == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count comes after the presence flag, giving the order flag, count, elements that
            // the reader expects.
            out.writeInt(variants!!.size)
            for (variant in variants) {
                variant.writeToParcel(out, flags)
            }
        }
        if (countryOfOriginCodes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(countryOfOriginCodes!!.size)
            for (country in countryOfOriginCodes!!) {
                // Each country needs its own 0/1 marker because null entries are allowed inside
                // the list.
                if (country == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    country.writeToParcel(out, flags)
                }
            }
        }
        if (replacementCountries == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(replacementCountries!!.size)
            for (country in replacementCountries!!) {
                if (country == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    country.writeToParcel(out, flags)
                }
            }
        }
        // Same presence-flag pattern as size, so the reader can tell whether a nested object
        // follows.
        if (consumerInstructions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            consumerInstructions.writeToParcel(out, flags)
        }
        out.writeString(compulsoryAdditiveLabelInformation)
        out.writeString(maxStorageTemperature)
        out.writeString(nonFoodIngredientStatement)
        if (isMagazine == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMagazine!!) 1 else 0)
        }
        out.writeString(preparationInstructions)
        if (historicalPriceData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            historicalPriceData.writeToParcel(out, flags)
        }
        if (originCountry == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            originCountry.writeToParcel(out, flags)
        }
        out.writeString(brandName)
        out.writeString(className)
        out.writeString(variety)
        if (healthSafetyLabels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            healthSafetyLabels.writeToParcel(out, flags)
        }
        if (isPharmaceutical == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // This is the last slot written. Any new field appended here must also be read after
            // isPharmaceutical in createFromParcel.
            out.writeInt(if (isPharmaceutical!!) 1 else 0)
        }
    }

}
