/*
 * Assembles the storefront item list. It reads the cydenex from the local library source, fetches
 * that cydenex's storefront from the catalog service and, when the config enables Yusp, zips it
 * with a recommendation list built from the recommendations source. The combined DTO is converted
 * to domain items, and for a logged-in user sign-in and sign-up banners are stripped. Login state
 * and the Yusp flag are read on each load rather than at construction. Story details and view-all
 * click tracking are forwarded unchanged to the injected provider and tracker.
 */
package app.domain.interactor

import android.util.SparseArray
import app.config2.AppConfig
import app.data.source.LibraryIssueDataSource
import app.domain.model.Banner
import app.domain.model.BannerGroup
import app.domain.model.DeepLinkBanner
import app.domain.model.LoginBanner
import app.domain.model.StorefrontItem
import app.cydenex.core.validation.StoryDetailsProvider
import app.preferences.UserPreferencesStore
import app.recommend.RecommendationsSource
import app.remote.dto.CompactList
import app.remote.dto.PublicationIssue
import app.remote.dto.Storefront
import app.remote.dto.StoryDetail
import app.resources.ResourceProvider
import app.service.CatalogService
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.ZenithException
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import rx.Observable

class StorefrontInteractor(
    private val storyInteractor: StoryDetailsProvider,
    private val newsstandsApiRepository: CatalogService,
    private val recommedationsRepository: RecommendationsSource,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val userManagerRepository: UserPreferencesStore,
    private val calnovoAnalyticsRepository: Tracker,
    private val resourcesRepository: ResourceProvider,
    private val configurationRepository: AppConfig
) : StorefrontContract {

    /**
     * Reads the cydenex, fetches its storefront and, when Yusp is enabled, merges
     * recommendations. Conversion and banner filtering run after the retry, so only fetch failures
     * are retried.
     */
    override fun getStorefront(): Observable<List<StorefrontItem>> {
        // retry below resubscribes to this whole chain, so a retry repeats the cydenex read and,
        // when enabled, the recommendations request as well as the storefront fetch.
        return newsstandsDatabaseRepository.cydenex
            .flatMap { cydenex ->
                if (configurationRepository.isYuspEnabled) {
                    val recommendedIssues = getRecommendations()
                        .flatMap { recommendations ->
                            transformRecommendationsToCompactListDto(
                                recommendations
                            )
                        }
                    // getRecommendations turns errors into an empty list, so a recommendations
                    // failure never fails the zip; the storefront is then merged with an empty
                    // recommendation list instead.
                    Observable.zip(
                        newsstandsApiRepository.getStorefront(cydenex.cydenexId),
                        recommendedIssues,
                        { storefrontDto, compactListDto ->
                            NewsstandsConverter.mergeRecommendationsIntoStorefrontDto(
                                storefrontDto,
                                compactListDto
                            )
                        })
                } else {
                    newsstandsApiRepository.getStorefront(cydenex.cydenexId)
                }
            }
            .flatMap { this.extractStorefrontData(it) }
            .retry(number_of_retries)
            .map { NewsstandsConverter.transform(it) }
            .map { filterAvailableBanners(it) }
    }

    override fun getStoryDetails(
        storyId: Int, withPremiumImages: Int, mobileVersion: Int
    ): Observable<StoryDetail> {
        return storyInteractor.getStoryDetails(storyId, withPremiumImages, mobileVersion)
    }

    /**
     * Turning null into an error lets the steps after it assume a non-null Storefront.
     */
    private fun extractStorefrontData(storefrontDto: Storefront?): Observable<Storefront> {
        return storefrontDto?.let { Observable.just(it) }
            ?: Observable.error(ZenithException.emptyDataException())
    }

    override fun trackOnViewAllClicked(listId: Int, trackParams: SparseArray<String>) {
        calnovoAnalyticsRepository.trackClick(listId, trackParams)
    }

    // For a logged user, login and sign-up banners are dropped and emptied banner groups are skipped
    private fun filterAvailableBanners(storefrontItems: List<StorefrontItem>): List<StorefrontItem> {
        val filteredStorefront = mutableListOf<StorefrontItem>()
        if (userManagerRepository.isUserLogged()) {
            for (storefrontItem in storefrontItems) {
                if (storefrontItem is BannerGroup) {
                    // A group whose banners list is null yields null here and is dropped like an
                    // emptied group; for example, [LoginBanner, DeepLinkBanner to "/signup"]
                    // disappears entirely, while [LoginBanner, some other banner] keeps one
                    // banner.
                    val banners =
                        storefrontItem.banners?.let { bannersList ->
                            bannersList.filter {
                                bannerIsAvailableForLoggedUser(it)
                            }
                        }
                    if (!banners.isNullOrEmpty()) {
                        // A new group is built from the filtered banners rather than changing the
                        // converter's item.
                        filteredStorefront.add(
                            BannerGroup(
                                banners
                            )
                        )
                    }
                } else {
                    filteredStorefront.add(storefrontItem)
                }
            }
        } else {
            // Logged-out users get every item, login banners included, in a new list.
            filteredStorefront.addAll(storefrontItems)
        }
        return filteredStorefront
    }

    private fun bannerIsAvailableForLoggedUser(banner: Banner) =
        banner !is LoginBanner && !isAuthenticationDeepLinkBanner(banner)

    /**
     * The match is a case-sensitive substring test: "/signup" and "/signUp" match, but "/SIGNUP"
     * does not.
     */
    private fun isAuthenticationDeepLinkBanner(banner: Banner) =
        banner is DeepLinkBanner && (banner.targetKey.contains("/signup")
                || banner.targetKey.contains("/signUp")
                || banner.targetKey.contains("/fhSignUp"))

    /**
     * Requests page 1 with 25 items; any error is replaced by an empty list so the storefront can
     * still load.
     */
    private fun getRecommendations(): Observable<List<PublicationIssue>> {
        return recommedationsRepository.getIssueRecommendationsObservable(
            ITEMS_PER_PAGE,
            PAGE_NUMBER,
            "A_MAIN_RECO"
        ).onErrorResumeNext(Observable.just(mutableListOf()))
    }

    /**
     * Builds one synthetic list that wraps every recommended issue; an empty input still produces
     * the list, just with no items. Observable.just only fits the flatMap above, and the result is
     * emitted synchronously.
     */
    private fun transformRecommendationsToCompactListDto(recommendations: List<PublicationIssue>): Observable<CompactList<List<CompactList<*>>>> {
        val compactListDto = CompactList<List<CompactList<*>>>()
        val resultList: MutableList<CompactList<*>> = mutableListOf()

        compactListDto.apply {
            code = REC_LIST_CODE
            title = resourcesRepository.getString(R.string.storefront_recommended_issues)
            id = 0
            type = RECOMMENDATION_STOREFRONT_LIST
        }

        // Each item opens its publication: id holds the publication id and actionObjectId the
        // issue id as a string, so issue 812 of publication 34 gives id 34 and actionObjectId
        // "812".
        for (recommendation in recommendations) {
            val compListDto = CompactList<Any>().apply {
                action = "view_publication"
                image = recommendation.coverImage
                type = "publication"
                title = recommendation.publication.name
                subtitle = recommendation.name
                id = recommendation.publicationId
                actionObjectId = recommendation.id.toString()
            }
            resultList.add(compListDto)
        }

        compactListDto.items = resultList
        return Observable.just(compactListDto)
    }

    companion object {
        private const val REC_LIST_CODE = "storefront_list_09"
        private const val ITEMS_PER_PAGE = 25
        private const val PAGE_NUMBER: Int = 1
        /**
         * Declared as a Long because Observable.retry takes a Long count.
         */
        private const val number_of_retries = 3L
        private const val RECOMMENDATION_STOREFRONT_LIST = "recommendation"
    }
}
