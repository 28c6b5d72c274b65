/*
 * Makes a search placement result parcelable so it can pass between Android components.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back in that same
 * order, so both sides must change together. Nested objects use their own parcel code.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class ProductFindPlacement(
        val addToCartTrackingData:AddToCartTrackingData?,
        val facets:List<ProductFilterCategory>,
        val searchTrackingUrl:String?,
        val docs:List<PlacementDocument>,
        val numFound:Int?,
        val placement:String?,
        val rcs:String?,
        val strategyMessage:String?):Parcelable{

    override fun describeContents():Int{
        return(0);
    }
    override fun writeToParcel(out:Parcel, flags:Int){
        // A 0/1 marker says whether the nested tracking data follows, and the reader checks it
        // before reading anything.
        if(addToCartTrackingData==null){
            out.writeInt(0);
        }
        else{
            out.writeInt(1);
            addToCartTrackingData.writeToParcel(out,flags);
        }
        // Lists go out as a size and then each element, so two facets become 2 followed by both
        // facets.
        out.writeInt(facets.size);
        for ((_,value) in facets.withIndex()){
            value.writeToParcel(out,flags);
        }
        out.writeString(searchTrackingUrl);
        out.writeInt(docs.size);
        for((_,value) in docs.withIndex()){
            value.writeToParcel(out,flags);
        }
        // The nullable count uses the same 0/1 marker, so null and 0 stay distinct.
        if(numFound==null){
            out.writeInt(0);
        }
        else{
            out.writeInt(1);
            out.writeInt(numFound);
        }
        out.writeString(placement);
        out.writeString(rcs);
        out.writeString(strategyMessage);

    }

    companion object CREATOR:Parcelable.Creator<ProductFindPlacement>{
        /**
         * Kotlin evaluates arguments left to right, so each read lines up with its matching write,
         * and each range bound's readInt runs once.
         */
        override fun createFromParcel(inp:Parcel) = ProductFindPlacement(
                if(inp.readInt()==0) null else AddToCartTrackingData.CREATOR.createFromParcel(inp),
                arrayListOf<ProductFilterCategory>().apply { for(i in 0 until inp.readInt()) add(ProductFilterCategory.CREATOR.createFromParcel(inp)) },
                inp.readString(),
                arrayListOf<PlacementDocument>().apply { for(i in 0 until inp.readInt()) add(PlacementDocument.CREATOR.createFromParcel(inp)) },
                if(inp.readInt()==0) null else inp.readInt(),
                inp.readString(),
                inp.readString(),
                inp.readString());

        override fun newArray(size:Int):Array<ProductFindPlacement?> = arrayOfNulls(size);

    }
}
