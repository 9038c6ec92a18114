/*
 * Declares the catalog service's single Retrofit call, returned as a cold RxJava 1 Observable that
 * sends its request on subscription.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.remote.dto.CountryRestriction
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Catalog rules of a brand.
 */
interface CatalogApi {

    /**
     * Retrofit binds path values by name, not by position. So type fills {type} even though
     * brandId comes first in the URL.
     */
    @GET("catalog/v1/brands/{brandId}/country-restrictions/{type}")
    fun getCountryRestrictions(
        @Path("type") type: Int,
        @Path("brandId") brandId: Int,
        @Query("country") countryCode: String
    ): Observable<ZenithResponseDto<List<CountryRestriction>>>
}
