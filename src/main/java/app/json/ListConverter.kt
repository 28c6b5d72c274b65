/*
 * Serializes a list of strings to a JSON array string and back with Moshi, building a new Moshi
 * instance and List<String> adapter on every call.
 */
package app.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ListConverter {

  fun encodeList(list:List<String>):String{
    val moshi= Moshi.Builder().build()
    val parameterizedType = Types.newParameterizedType(
      List::class.java,
      String::class.java
    )
    val jsonAdapter = moshi.adapter<List<String>>(parameterizedType)
    return jsonAdapter.toJson(list)
  }
  fun decodeList(json:String):List<String>{
    val moshi= Moshi.Builder().build()
    val parameterizedType = Types.newParameterizedType(
      List::class.java,
      String::class.java
    )
    val jsonAdapter = moshi.adapter<List<String>>(parameterizedType)
    // If fromJson yields null, an empty list is returned instead.
    return jsonAdapter.fromJson(json)?: emptyList()
  }

}
