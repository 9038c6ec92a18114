/*
 * Implements CatalogService over the NewsstandsApi Retrofit interface taken from the
 * RetrofitAdapter, turning each catalog, search, pricing and account request into an rx
 * Observable. Each method makes a single remote call that combines the caller's arguments with the
 * constructor's projectId, applicationId, directoryId or channel, and with fixed paging and
 * sorting values from the companion object. Most responses pass through validate(). getCategories
 * and getCydenexInfo map the response through NewsstandsApiConverter instead, and getCydenexInfo
 * does so after validate(). The shown code keeps no state beyond the constructor values, so the
 * calls need no particular order.
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.data.remote.model.request.SignUpRequest
import app.remote.dto.CategoryIssue
import app.remote.dto.CompactList
import app.remote.dto.Issue2
import app.remote.dto.LibraryIssue
import app.remote.dto.CydenexDto
import app.remote.dto.CydenexPriceResponse
import app.remote.dto.ProjectConfiguration
import app.remote.dto.Publication
import app.remote.dto.PublicationIssue
import app.remote.dto.PublicationSearchResult
import app.remote.dto.RemoteUserDto
import app.remote.dto.SearchStoryDto
import app.remote.dto.SignUpResponse
import app.remote.dto.Storefront
import app.remote.dto.StoryDetail
import app.remote.dto.UserPaymentProfileDto
import app.service.CatalogService
import app.zenith.validate
import com.calnovo.baseapplication.common.data.webservice.configuration.api.NewsstandsApi
import com.calnovo.baseapplication.common.data.webservice.mapper.NewsstandsApiConverter
import app.issue.detail.Category
import app.domain.model.NewsstandInfo as CydenexInfo
import rx.Observable

class CydenexRepository(
    retrofitAdapter: RetrofitAdapter,
    private var channel: String,
    private var projectId: Int,
    private var applicationId: Int,
    private var directoryId: Int) : CatalogService {

    /**
     * The API interface is fetched once at construction and shared by every call; the adapter
     * itself is not kept.
     */
    private val newsstandsApiInterface: NewsstandsApi = retrofitAdapter.cydenexService

    /**
     * Only this catalog call adds retry(3). After an error it resubscribes up to three more times,
     * so the request runs at most four times before the error reaches the subscriber. The first
     * argument is sent as null and 100 is a fixed literal.
     */
    override fun getNewsstands(): Observable<List<CydenexDto>> =
            newsstandsApiInterface.getNewsstands(null, projectId, 100)
                    .validate()
                    .retry(3)

    override fun getProjectConfiguration(): Observable<ProjectConfiguration> =
            newsstandsApiInterface.getProjectConfiguration(projectId).validate()


    /**
     * The project comes from the constructor, so only the country varies from call to call.
     */
    override fun getCydenexAssociatedCountry(country: String): Observable<CydenexDto> =
            newsstandsApiInterface.getCydenexAssociatedCountry(projectId, country).validate()

    /**
     * A null userId is sent as 0L, so the endpoint always receives a number. The call uses
     * DEFAULT_PAGE_SORT with DEFAULT_LIBRARY_PAGE_SIZE (100), and the literal 1 follows fromDate,
     * ahead of channel.
     */
    override fun getLibraryIssues(id: Int, userId: Long?, page: Int, fromDate: String): Observable<List<LibraryIssue>> =
            newsstandsApiInterface.getLibraryIssues(id,
                    userId ?: 0L,
                    page,
                    DEFAULT_PAGE_SORT,
                    DEFAULT_LIBRARY_PAGE_SIZE,
                    fromDate,
                    1,
                    channel)
                    .validate()


    override fun getStoryDetail(id: Int, storyId: Int, storyStoryId: Int): Observable<StoryDetail> =
            newsstandsApiInterface.getStoryDetail(id,
                    storyId,
                    storyStoryId,
                    channel)
                    .validate()

    /**
     * Always asks for page 1 with DEFAULT_SEARCH_PAGE_SIZE 100 and PAGE_SORT_FOR_SEARCH, plus
     * DEFAULT_PAGE_SIZE 15 as a separate argument. Callers get only that first page from this
     * method.
     */
    override fun searchPublications(id: Int, searchQuery: String): Observable<List<PublicationSearchResult>> =
            newsstandsApiInterface.searchPublications(id,
                    searchQuery,
                    1,
                    DEFAULT_SEARCH_PAGE_SIZE,
                    PAGE_SORT_FOR_SEARCH,
                    DEFAULT_PAGE_SIZE,
                    channel)
                    .validate()

    /**
     * Follows the same shape as searchPublications, but sends the fixed ISSUE_STATUS_QUERY string
     * in place of a sort value.
     */
    override fun searchStories(id: Int, searchQuery: String): Observable<List<SearchStoryDto>> =
            newsstandsApiInterface.searchStories(id,
                    searchQuery,
                    ISSUE_STATUS_QUERY,
                    1,
                    DEFAULT_SEARCH_PAGE_SIZE,
                    DEFAULT_PAGE_SIZE,
                    channel)
                    .validate()

    /**
     * Sends STOREFRONT_PLATFORM as a fixed platform value alongside channel and DEFAULT_PAGE_SIZE.
     */
    override fun getStorefront(id: Int): Observable<Storefront> =
            newsstandsApiInterface.getStorefront(id, DEFAULT_PAGE_SIZE, channel, STOREFRONT_PLATFORM)
                    .validate()

    /**
     * This overload appends sortBy as the last argument. The four-argument overload below makes
     * the same call without it.
     */
    override fun getCompactList(id: Int, listCode: String, page: Int, campaignCode: String, sortBy: String): Observable<CompactList<List<CompactList<Any>>>> =
            newsstandsApiInterface.getCompactList(id,
                    listCode,
                    page,
                    campaignCode,
                    COMPACT_LIST_PAGE_SIZE,
                    DEFAULT_PAGE_SIZE,
                    channel,
                    sortBy)
                    .validate()

    /**
     * Makes the same request as the overload above, minus sortBy. Both send COMPACT_LIST_PAGE_SIZE
     * 40 and DEFAULT_PAGE_SIZE 15.
     */
    override fun getCompactList(id: Int, listCode: String, page: Int, campaignCode: String): Observable<CompactList<List<CompactList<Any>>>> =
            newsstandsApiInterface.getCompactList(id,
                    listCode,
                    page,
                    campaignCode,
                    COMPACT_LIST_PAGE_SIZE,
                    DEFAULT_PAGE_SIZE,
                    channel)
                    .validate()

    /**
     * Unlike the other catalog calls, this response is not passed through validate(). The
     * Observable is mapped directly by NewsstandsApiConverter.transformCategories into domain
     * Category objects, requested with CATEGORY_PAGE_SORT and CATEGORY_PAGE_SIZE 40.
     */
    override fun getCategories(id: Int): Observable<List<Category>> =
            newsstandsApiInterface.getCategories(id,
                    CATEGORY_PAGE_SIZE,
                    CATEGORY_PAGE_SORT,
                    DEFAULT_PAGE_SIZE,
                    channel)
                    .map(NewsstandsApiConverter::transformCategories)

    /**
     * Sends the caller's page with CATEGORY_PAGE_SIZE 40 and ISSUE_LIST_PAGE_SORT, a
     * comma-separated string of three sort keys.
     */
    override fun getCategoryIssueList(id: Int, issueListId: String, page: Int): Observable<List<CategoryIssue>> =
            newsstandsApiInterface.getCategoryIssueList(id,
                    issueListId,
                    page,
                    CATEGORY_PAGE_SIZE,
                    ISSUE_LIST_PAGE_SORT,
                    DEFAULT_PAGE_SIZE,
                    channel)
                    .validate()

    /**
     * The location codes, currency code and campaignCode are forwarded unchanged.
     * DEFAULT_PAGE_SIZE and channel are placed between displayCurrencyCode and campaignCode.
     */
    override fun getPublication(id: Int, publicationIdentifier: Int, page: Int, countryCode: String,
                                stateCode: String, displayCurrencyCode: String, campaignCode: String): Observable<Publication> =
            newsstandsApiInterface.getPublication(id,
                    publicationIdentifier,
                    page,
                    countryCode,
                    stateCode,
                    displayCurrencyCode,
                    DEFAULT_PAGE_SIZE,
                    channel,
                    campaignCode)
                    .validate()


    /**
     * Here fromDate is an Int, unlike the String in getLibraryIssues. The literal 40 stands where
     * other calls use a named constant, with PAGE_SORT_DEFAULT as the sort.
     */
    override fun getPublicationIssues(id: Int, publicationId: String, page: Int, fromDate: Int): Observable<List<PublicationIssue>> =
            newsstandsApiInterface.getPublicationIssueList(id,
                    publicationId,
                    page,
                    fromDate,
                    40,
                    PAGE_SORT_DEFAULT,
                    DEFAULT_PAGE_SIZE,
                    channel)
                    .validate()

    override fun getIssue(id: Int, publicationId: Int, page: Int, countryCode: String, stateCode: String, displayCurrencyCode: String, campaignCode: String): Observable<Issue2> =
            newsstandsApiInterface.getIssue(id,
                    publicationId,
                    page,
                    countryCode,
                    stateCode,
                    displayCurrencyCode,
                    DEFAULT_PAGE_SIZE,
                    channel,
                    campaignCode)
                    .validate()

    /**
     * Sends the issue id as a Long followed by the literal 1. Unlike getIssue, it passes no page
     * size and no channel.
     */
    override fun getProductPrice(id: Int, issueId: Long, countryCode: String, stateCode: String, displayCurrencyCode: String, campaignCode: String): Observable<CydenexPriceResponse> =
            newsstandsApiInterface.getProductPrice(id,
                    issueId,
                    1,
                    countryCode,
                    stateCode,
                    displayCurrencyCode,
                    campaignCode)
                    .validate()

    /**
     * Builds one SignUpRequest from the constructor's directoryId, projectId and applicationId
     * plus the caller's details, then posts it for the given id.
     */
    override fun signUp(id: Int, email: String, password: String, firstName: String?, preferences: Boolean): Observable<SignUpResponse> {
        // A non-null firstName is included in the request. When firstName is null, the elvis
        // branch builds the request without that argument, so SignUpRequest's own default for
        // firstName applies rather than an explicit null.
        val signUpRequest = firstName?.let {
            SignUpRequest(
                    directoryId = directoryId,
                    projectId = projectId,
                    applicationId = applicationId,
                    email = email,
                    password = password,
                    firstName = firstName,
                    preferences = preferences
            )
        } ?: SignUpRequest(
                directoryId = directoryId,
                projectId = projectId,
                applicationId = applicationId,
                email = email,
                password = password,
                preferences = preferences
        )
        return newsstandsApiInterface.signUp(id, signUpRequest)
                .validate()
    }

    /**
     * This uses the same endpoint as getCydenexAssociatedCountry, with locale passed as the
     * country argument. The response is converted only after validate().
     */
    override fun getCydenexInfo(locale: String): Observable<CydenexInfo> =
            newsstandsApiInterface.getCydenexAssociatedCountry(projectId, locale)
                    .validate()
                    .map(NewsstandsApiConverter::transformCydenexInfo)

    /**
     * Sends only the id and the email, and returns the RemoteUserDto after validate().
     */
    override fun validateRegisteredEmail(id: Int, email: String): Observable<RemoteUserDto> =
            newsstandsApiInterface.validateRegisteredEmail(id, email)
                    .validate()

    /**
     * Pairs the constructor's projectId with the caller's country code.
     */
    override fun checkMatchCountry(countryCode: String): Observable<List<UserPaymentProfileDto>> =
            newsstandsApiInterface.checkMatchCountry(projectId, countryCode)
                    .validate()

    /**
     * Fixed query values shared by the calls above. Page sizes are 15 by default, 40 for compact
     * lists and categories, and 100 for search and library pages. The sort strings are sent
     * verbatim.
     */
    companion object {
        private const val DEFAULT_SEARCH_PAGE_SIZE = 100
        private const val COMPACT_LIST_PAGE_SIZE = 40
        private const val CATEGORY_PAGE_SORT = "name"
        private const val CATEGORY_PAGE_SIZE = 40
        private const val ISSUE_LIST_PAGE_SORT = "rank,-relevance,name"
        private const val DEFAULT_PAGE_SIZE = 15
        private const val DEFAULT_LIBRARY_PAGE_SIZE = 100
        private const val DEFAULT_PAGE_SORT = "-entitled_at"
        private const val STOREFRONT_PLATFORM = "android"
        private const val PAGE_SORT_FOR_SEARCH = "-relevance"
        private const val ISSUE_STATUS_QUERY = "channel:tabletANDissue_status:1"
        private const val PAGE_SORT_DEFAULT = "-cover_date"

    }
}
