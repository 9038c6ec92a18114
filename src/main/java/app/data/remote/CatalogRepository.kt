/*
 * Fetches country restrictions for a brand and country code from the catalog service and returns
 * them through validate().
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.remote.dto.CountryRestriction
import app.service.CountryRestrictionService
import app.zenith.validate
import javax.inject.Inject
import rx.Observable

class CatalogRepository @Inject constructor(retrofitAdapter: RetrofitAdapter):
    CountryRestrictionService {

  private val catalogApi = retrofitAdapter.catalogService

  /**
   * A fixed first argument of 3 is always sent ahead of the brand ID.
   */
  override fun getCountryRestrictions(brandId: Int, countryCode: String): Observable<List<CountryRestriction>> =
      catalogApi.getCountryRestrictions(3, brandId, countryCode).validate()
}
