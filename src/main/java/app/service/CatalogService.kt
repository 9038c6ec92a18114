/*
 * Declares the catalog and store calls. They cover project configuration, newsstand info, issues
 * and compact lists, prices, categories, library and publication issues, the storefront, search,
 * story details and newsstand lookup by country, plus email validation and sign-up. Every call
 * returns an RxJava 1 Observable, and most are keyed by a cydenex id. Several calls take a
 * timestamp together with a signature or hmac string, so callers must supply both.
 */
package app.service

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
import app.issue.detail.Category
import app.domain.model.NewsstandInfo
import rx.Observable

interface CatalogService {
    fun getProjectConfiguration(): Observable<ProjectConfiguration>

    fun getCydenexInfo(permission: String): Observable<NewsstandInfo>

    fun checkMatchCountry(countryCode: String): Observable<List<UserPaymentProfileDto>>

    /**
     * The pixel height and width are passed as Strings, not Ints.
     */
    fun getIssue(cydenexId: Int,
                 issueId: Int,
                 userId: Int,
                 decoded: String,
                 heightPx: String,
                 widthPx: String,
                 hmac: String ): Observable<Issue2>

    /**
     * There are two overloads of getCompactList; the second adds a permission string and names its
     * signature parameter hmac.
     */
    fun getCompactList(cydenexId: Int,
                       authorized: String,
                       timestamp: Int,
                       signature: String): Observable<CompactList<List<CompactList<Any>>>>

    fun getCompactList(cydenexId: Int,
                       authorized: String,
                       timestamp: Int,
                       hmac: String,
                       permission: String): Observable<CompactList<List<CompactList<Any>>>>

    /**
     * Unlike the other calls that take a timestamp, this one takes it as a Long.
     */
    fun getProductPrice(cydenexId: Int,
                        timestamp: Long,
                        currencyCode: String,
                        localeCode: String,
                        signature : String,
                        device: String): Observable<CydenexPriceResponse>

    fun getCategories(cydenexId: Int): Observable<List<Category>>

    fun getCategoryIssueList(cydenexId: Int, signature: String, timestamp: Int): Observable<List<CategoryIssue>>

    fun validateRegisteredEmail(cydenexId: Int, user: String): Observable<RemoteUserDto>

    /**
     * promoCode is the only nullable argument of this sign-up call.
     */
    fun signUp(
        cydenexId: Int,
        externalIdentifier: String,
        externalSessionToken: String,
        promoCode: String?,
        isAutoAuth: Boolean
    ): Observable<SignUpResponse>

    /**
     * publicationId is nullable, so a request may carry no publication.
     */
    fun getLibraryIssues(cydenexId: Int,
                         publicationId : Long?,
                         timestamp: Int,
                         signature: String): Observable<List<LibraryIssue>>

    fun getStorefront(cydenexId: Int): Observable<Storefront>

    fun searchPublications(cydenexId: Int, query: String): Observable<List<PublicationSearchResult>>

    fun searchStories(cydenexId: Int, query: String): Observable<List<SearchStoryDto>>

    fun getStoryDetail(cydenexId: Int, storyId: Int, timeStamp: Int): Observable<StoryDetail>

    fun getPublicationIssues(cydenexId: Int, signature: String, pubId: Int, timestamp : Int): Observable<List<PublicationIssue>>

    /**
     * offset and limit are passed as Strings.
     */
    fun getPublication(cydenexId: Int, timeStamp: Int, pubId: Int, signature: String, permission: String, offset: String, limit: String): Observable<Publication>

    fun getNewsstands(): Observable<List<CydenexDto>>
    fun getCydenexAssociatedCountry(countryIsoCode: String): Observable<CydenexDto>
}
