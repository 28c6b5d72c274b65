/*
 * Declares a Retrofit GET on categories/; Result wraps HTTP and network errors as values.
 */
package se.ixvalor.network.dke.categoryconfiguration

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET

interface DkeCategoryConfigurationApi {
  @GET("categories/")
  fun getCategoryConfiguarions(): Single<Result<List<DkeCategoryConfiguration?>>>
}
