/*
 * Maps a deep-link URI's path to a DeepLinkResponse made of a numeric screen type and an arguments
 * object built from the query parameters. openScreenWith matches the exact, case-sensitive path
 * and delegates to one builder per path. Each builder emits either one response via
 * Observable.just or an Observable.error when a required parameter is missing or not numeric. Only
 * '/abandonedCart' reads stored state, the last issue awaiting purchase from UserPreferencesStore.
 * DeepLinkPresenter casts the arguments by type, so each type here must carry the class the
 * presenter expects.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri
import app.preferences.UserPreferencesStore
import rx.Observable

class UriDeepLinkRouter(private val userManagerRepository: UserPreferencesStore): DeepLinkRouter {

	/**
	 * A null path and an unmatched path, such as '/Library', both fall to the Elvis and produce an
	 * error Observable. '/signUp' and '/signup' differ only in case but produce types 9 and 5.
	 */
	override fun openScreenWith(uri: Uri): Observable<DeepLinkResponse> {
		return uri.path?.let {
			when(it) {
				"/signUp" -> openSignUpWithEmailPrefilledWith(uri)
				"/signup" -> openSignUpScreen()
				"/storefront" -> openStorefrontScreen()
				"/abandonedCart" -> openLastIssueProfileToPurchase()
				"/issueProfile" -> openIssueProfileScreenWith(uri)
				"/fhSignUp" -> openFhSignUp()
				"/subscriptionPage" -> openSubscriptionPageScreenWith(uri)
				"/explore" -> openExploreScreenWith(uri)
				"/issueList" -> openIssueListScreenWith(uri)
				"/productPage" -> openProductPageScreenWith(uri)
				"/library" -> openLibraryScreen()
				"/campaign" -> openCampaignListScreenWith(uri)
				"/category" -> openCategoryScreenWith(uri)
				"/reader" -> openReaderWith(uri)
				"/search" -> openSearchScreenWith(uri)
				else -> null
			}
		} ?: Observable.error(Throwable("The URI $uri is not a valid MagazineApp DeepLink URI. Check: https://docs.example/wiki/spaces/SE/pages/226329266/Deep+links+format"))
	}

	/**
	 * A missing email still yields type 9, with no email key stored.
	 */
	private fun openSignUpWithEmailPrefilledWith(data: Uri): Observable<DeepLinkResponse> {
		val email = data.getQueryParameter("email")
		val emailArguments = EmailArguments()
		email?.let {
			emailArguments.addEmail(it)
		}
		return Observable.just(DeepLinkResponse(9, emailArguments))
	}

	/**
	 * Shares type 5 with '/library', so the presenter treats both paths alike.
	 */
	private fun openSignUpScreen() = Observable.just(DeepLinkResponse(5, ScreenArguments()))

	/**
	 * Type 1 carries empty IssueProfileArguments, and the presenter's home branch reads none of
	 * them.
	 */
	private fun openStorefrontScreen() = Observable.just(DeepLinkResponse(1, IssueProfileArguments()))

	private fun openLastIssueProfileToPurchase(): Observable<DeepLinkResponse> {
		// A null stored pair becomes (-1, -1), so both cases reach the storefront fallback. The
		// pair is read as (publicationId, issueId). Only when both are -1 does it fall back; a
		// pair with a single -1 still builds an issue profile.
		val latestIssueFirst = userManagerRepository.getLastIssueToPurchaseInfo() ?: Pair(-1, -1)
		val publicationId = latestIssueFirst.first
		val issueId = latestIssueFirst.second
		// No pending purchase stored: fall back to the storefront
		if(publicationId == -1 && issueId == -1) {
			return Observable.just(DeepLinkResponse(1, IssueProfileArguments()))
		}
		val issueProfileArguments = IssueProfileArguments()
		issueProfileArguments.addIssueId(issueId)
		issueProfileArguments.addPublicationId(publicationId)
		issueProfileArguments.addSourceScreen("Deeplink")
		return Observable.just(DeepLinkResponse(2, issueProfileArguments))
	}

	/**
	 * issueId is optional and is dropped if it is not an integer. For example,
	 * 'issueId=abc&publicationId=12' gives arguments holding only publicationId 12. A missing or
	 * non-numeric publicationId returns an error instead.
	 */
	private fun openIssueProfileScreenWith(data: Uri): Observable<DeepLinkResponse> {
		val issueIdStr = data.getQueryParameter("issueId")
		val issueId = issueIdStr?.toIntOrNull()
		val publicationIdStr = data.getQueryParameter("publicationId")
		val publicationId = publicationIdStr?.toIntOrNull() ?: return Observable.error(Throwable("Bad uri ($data) in deeplink"))
		val issueProfileArguments = IssueProfileArguments()
		if(issueId != null) {
			issueProfileArguments.addIssueId(issueId)
		}
		issueProfileArguments.addPublicationId(publicationId)
		issueProfileArguments.addSourceScreen("Deeplink")
		return Observable.just(DeepLinkResponse(2, issueProfileArguments))
	}

	private fun openFhSignUp() = Observable.just(DeepLinkResponse(12, IssueProfileArguments()))

	private fun openSubscriptionPageScreenWith(data: Uri): Observable<DeepLinkResponse> {
		// publicationId is parsed as a Long here, while most other builders parse Int.
		return data.getQueryParameter("publicationId")?.toLongOrNull()?.let { publicationId ->
			val arguments = DeepLinkSubscriptionArguments()
			arguments.addPublicationId(publicationId)
			Observable.just(DeepLinkResponse(14, arguments))
		}?: Observable.error(Throwable("Bad uri ($data) in deeplink"))
	}

	/**
	 * Type 7 is emitted only when both ids parse. If either is missing or not an integer, the link
	 * still succeeds as type 6, the plain explore tab, rather than failing.
	 */
	private fun openExploreScreenWith(data: Uri): Observable<DeepLinkResponse> {
		val issueId = data.getQueryParameter("issueId")?.toIntOrNull()
		val articleId = data.getQueryParameter("articleId")?.toIntOrNull()
		return if(issueId == null || articleId == null) {
			Observable.just(DeepLinkResponse(6, ScreenArguments()))
		} else {
			val arguments = DeepLinkExploreArguments()
			arguments.addIssueId(issueId)
			arguments.addArticleId(articleId)
			Observable.just(DeepLinkResponse(7, arguments))
		}
	}

	private fun openIssueListScreenWith(data: Uri): Observable<DeepLinkResponse> {
		val listId = data.getQueryParameter("listId")
		val listTitle = data.getQueryParameter("listTitle")
		val listType = data.getQueryParameter("listType") ?: ""
		val sortBy = data.getQueryParameter("sort")
		// listId and listTitle must be non-empty. listType defaults to an empty string, and sort
		// is stored only when present.
		if(listId.isNullOrEmpty() || listTitle.isNullOrEmpty()) {
			return Observable.error(Throwable("Bad uri ($data) in deeplink"))
		}
		val arguments = IssueListArguments()
		arguments.addListId(listId)
		arguments.addListTitle(listTitle)
		arguments.addListType(listType)
		arguments.addSortBy(sortBy)
		return Observable.just(DeepLinkResponse(3, arguments))
	}

	private fun openProductPageScreenWith(data: Uri): Observable<DeepLinkResponse> {
		// productId must parse as a Long, or the result is an error.
		val id = data.getQueryParameter("productId")?.toLongOrNull() ?: return Observable.error(Throwable("Bad uri ($data) in deeplink"))
		val arguments = DeepLinkFreeTrialDisclaimerArguments()
		arguments.addProducId(id)
		return Observable.just(DeepLinkResponse(8, arguments))
	}

	private fun openLibraryScreen() = Observable.just(DeepLinkResponse(5, ScreenArguments()))

	private fun openCampaignListScreenWith(data: Uri): Observable<DeepLinkResponse> {
		// No parameter is required here: missing values become empty strings, so a bare
		// '/campaign' still emits type 13.
		val listId = data.getQueryParameter("listId") ?: ""
		val listTitle = data.getQueryParameter("listTitle") ?: ""
		val code = data.getQueryParameter("code") ?: ""
		val campaignArguments = CampaignArguments()
		campaignArguments.addCampaignCode(code)
		campaignArguments.addListId(listId)
		campaignArguments.addListTitle(listTitle)
		return Observable.just(DeepLinkResponse(13, campaignArguments))
	}

	private fun openCategoryScreenWith(data: Uri): Observable<DeepLinkResponse> {
		val id = data.getQueryParameter("categoryId")?.toIntOrNull()
		val name = data.getQueryParameter("categoryName")
		// An empty categoryName counts as missing, just like a null one.
		return if(id == null || name.isNullOrEmpty()) {
			Observable.error(Throwable("Bad uri ($data) in deeplink"))
		} else {
			val arguments = CategoryArguments()
			arguments.addCategoryId(id)
			arguments.addCategoryName(name)
			Observable.just(DeepLinkResponse(4, arguments))
		}
	}

	private fun openReaderWith(data: Uri): Observable<DeepLinkResponse> {
		val issueIdStr = data.getQueryParameter("issueId")
		val issueId = issueIdStr?.toIntOrNull()
		val publicationIdStr = data.getQueryParameter("publicationId")
		val publicationId = publicationIdStr?.toIntOrNull()
		val articleId = data.getQueryParameter("articleId")?.toIntOrNull()
		val pageIndex = data.getQueryParameter("pageIndex")?.toIntOrNull()
		// publicationId and issueId are both required. articleId and pageIndex are dropped when
		// they are not integers; for example, 'publicationId=3&issueId=9&pageIndex=x' yields no
		// page index.
		return if(publicationId != null && issueId != null) {
			Observable.just(createMagazineProfileOrOpenReaderDeepLinkResponse(publicationId, issueId, pageIndex, articleId))
		} else {
			Observable.error(Throwable("Bad uri ($data) in deeplink"))
		}
	}

	private fun openSearchScreenWith(data: Uri): Observable<DeepLinkResponse> {
		val searchParam = data.getQueryParameter("keyword")
		val arguments = DeepLinkSearchArguments()
		// A missing keyword becomes an empty search string rather than null.
		arguments.addSearchParam(searchParam ?: "")
		return Observable.just(DeepLinkResponse(15, arguments))
	}

	private fun createMagazineProfileOrOpenReaderDeepLinkResponse(
		publicationId: Int,
		issueId: Int,
		pageIndex: Int?,
		articleId: Int?
	): DeepLinkResponse {
		// The optional article id and page index are added only when non-null. The source screen
		// is tagged "Deeplink", as the issue-profile builders do.
		val arguments = DeepLinkReaderArguments()
		arguments.addIssueId(issueId)
		arguments.addPublicationId(publicationId)
		articleId?.let {
			arguments.addArticleId(it)
		}
		pageIndex?.let {
			arguments.addPageIndex(it)
		}
		arguments.addSourceScreen("Deeplink")
		return DeepLinkResponse(10, arguments)
	}
}
