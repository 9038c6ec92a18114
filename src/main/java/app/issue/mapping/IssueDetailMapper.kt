/*
 * Builds an IssueDetailView from an issue DTO and its publication, and turns a SubscriptionView
 * back into a subscription DTO. The public mapToIssueDetailView first fills issue-level fields
 * through the private overload, then overlays publication data, subscriptions, the issue count,
 * the latest issue and the lists of other issues. Price conversion is delegated to PriceMapper.
 * AppConfig supplies the distribution platform used to pick the issue price and the base of the
 * share link. Products are converted both ways, with the id narrowed to Int for views and widened
 * to Long for DTOs.
 */
package app.issue.mapping

import app.config2.AppConfig
import app.issue.detail.Category
import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePrice
import app.issue.detail.IssueView as IssueView2
import app.issue.detail.ProductView
import app.issue.detail.SubscriptionView
import app.navigation.StringUtils2
import app.remote.dto.Issue2
import app.remote.dto.IssueDto
import app.remote.dto.Product
import app.remote.dto.PriceDto
import app.remote.dto.Publication
import app.remote.dto.PublicationSubscriptionDto
import javax.inject.Inject

class IssueDetailMapper @Inject constructor(
    private val priceMapper: PriceMapper,
    private val configurationRepository: AppConfig
) {

    /**
     * Takes the first price as the default and returns null for an empty list; callers then fall
     * back to an empty IssuePrice.
     */
    private fun getDefaultPrice(list: List<PriceDto>): PriceDto? {
        return list.firstOrNull()
    }

    /**
     * Only id, cover and name come from the issue, while publication id and name come from the
     * passed publication, so every issue in the sibling lists shares them.
     */
    private fun mapToIssueView(issue: IssueDto, publication: Publication): IssueView2 {
        return IssueView2().apply {
            id = issue.id
            publicationId = publication.publicationId
            publicationName = publication.name
            coverImage = issue.coverImage
            name = issue.name
        }
    }

    /**
     * Reverses mapToProductView field for field, widening the id from Int to Long.
     */
    private fun mapToProductDto(productView: ProductView) = Product().also {
        it.id = productView.id.toLong()
        it.description = productView.description
        it.code = productView.code
        it.type = productView.type
        it.name = productView.name
        it.publicationId = productView.publicationId
        it.issueId = productView.issueId
        it.status = productView.status
        it.availabilityDate = productView.availabilityDate
        it.credits = productView.credits
    }

    private fun mapToProductView(product: Product) = ProductView().also {
        it.id = product.id.toInt()
        it.description = product.description
        it.code = product.code
        it.type = product.type
        it.name = product.name
        it.publicationId = product.publicationId
        it.issueId = product.issueId
        it.status = product.status
        it.availabilityDate = product.availabilityDate
        it.credits = product.credits
    }

    /**
     * Uses the subscription's first price, or an empty IssuePrice when it has none, and marks the
     * view as default only when that price's defaultProduct equals 1.
     */
    private fun mapToSubscriptionView(subscriptionDto: PublicationSubscriptionDto): SubscriptionView {
        val price =
            (getDefaultPrice(subscriptionDto.prices))
                ?.let { priceMapper.mapToPriceView(it) }
                ?: IssuePrice()

        return SubscriptionView(
            productId = subscriptionDto.productId.toInt(),
            defaultProduct = price.defaultProduct == 1,
            isAllowFreeTrial = subscriptionDto.isAllowFreeTrial,
            price = price,
            product = mapToProductView(subscriptionDto.product)
        )
    }

    /**
     * Fields set here overwrite those from the private overload, including the HTML and PDF flags,
     * which end up as the publication's values rather than the issue's.
     */
    fun mapToIssueDetailView(issueDetails: Issue2, publicationDetails: Publication): IssueDetailView {
        return mapToIssueDetailView(issueDetails).apply {
            publicationName = publicationDetails.name
            publicationId = publicationDetails.publicationId
            // Falls back to the publication description when the issue's is null, empty or still
            // the placeholder; for example, an issue saved with "Please type the description of
            // the issue" shows the publication text.
            issueDescription = (issueDescription
                .takeIf { !StringUtils2.isEmptyOrNull(it) && it != IssueDetailDefaults.ISSUE_DETAIL_PLACEHOLDER }
                ?: publicationDetails.description)
            country = publicationDetails.country.name
            language = publicationDetails.locale.name
            frequency = publicationDetails.frequency
            publisher = publicationDetails.publisher.name
            // publicationId must be assigned above before this line runs; with base X, publication
            // 5 and issue 9, the link is X?publication_id=5&issue_id=9.
            shareUrl = "${configurationRepository.shareRedirectUrl}?publication_id=$publicationId&issue_id=$issueId"
            isAllowHtml = publicationDetails.allowXml
            isAllowPdf = publicationDetails.allowPdf
            // Must run before defaultSubscriptionView, which searches this list.
            subscriptionViews = publicationDetails.subscriptionDtos.map { mapToSubscriptionView(it) }
            // Null when no subscription has a default price, which makes the credits fallback
            // below yield 0.
            defaultSubscriptionView = subscriptionViews.firstOrNull { it.defaultProduct }
            // Without an issue price there are no issues; a mini-sub coupon gives its own count
            numIssues = issuePrice?.let { price ->
                val coupon = price.coupon
                // A mini-sub coupon's amountOne becomes the count and is truncated by toInt, so
                // 3.9 gives 3.
                if (coupon != null && coupon.type == IssuePrice.Coupon.MINI_SUB_COUPON_ID) {
                    coupon.amountOne.toInt()
                } else {
                    // Any other or missing coupon uses the default subscription product's credits.
                    defaultSubscriptionView?.product?.credits ?: 0
                }
            } ?: 0
            // The latest issue's id, name and cover are copied even when it is the issue being
            // shown.
            publicationDetails.latestIssue.let {
                latestIssueId = it.id
                latestIssueName = it.name
                latestIssueCover = it.coverImage
            }

            val specialIssueList = ArrayList<IssueView2>()
            val recentIssueList = ArrayList<IssueView2>()
            // The issue being shown is excluded; classification 1 goes to specials, 0 to recent,
            // and any other value is dropped.
            publicationDetails.issues.filter { it.id != issueDetails.id }.forEach {
                val issueView = mapToIssueView(it, publicationDetails)
                when (it.classification) {
                    1 -> specialIssueList.add(issueView)
                    0 -> recentIssueList.add(issueView)
                }
            }
            // The this qualifier is needed because the local lists shadow the view's properties of
            // the same name.
            this.specialIssueList = specialIssueList
            this.recentIssueList = recentIssueList
            categories = publicationDetails.categories.map { Category(it.id, it.name) }
        }
    }

    /**
     * Reverses mapToSubscriptionView, but the DTO receives a single-element price list, so only
     * the one mapped price survives a round trip.
     */
    fun mapToSubscriptionDto(subscriptionView: SubscriptionView): PublicationSubscriptionDto =
        PublicationSubscriptionDto().also {
            it.productId = subscriptionView.productId.toLong()
            it.product = mapToProductDto(subscriptionView.product)
            it.prices = listOf(priceMapper.mapToPriceDto(subscriptionView.price))
            it.isAllowFreeTrial = subscriptionView.isAllowFreeTrial
        }

    /**
     * Fills only issue-level data; the public overload adds everything that depends on the
     * publication.
     */
    private fun mapToIssueDetailView(issueDetailsDto: Issue2): IssueDetailView {
        return IssueDetailView(
            issueId = issueDetailsDto.id,
            issueName = issueDetailsDto.name,
            issueDescription = issueDetailsDto.description,
            coverImage = issueDetailsDto.coverImage,
            isAllowHtml = issueDetailsDto.hasXml,
            isAllowPdf = issueDetailsDto.hasPdf,
            type = issueDetailsDto.type,
            issueLegacyId = issueDetailsDto.legacyIssueId,
            productView = mapToProductView(issueDetailsDto.productDto),
        ).apply {
            // Binding is true only for the exact value 1.
            isBinding = issueDetailsDto.binding == 1
            val priceLists = issueDetailsDto.priceDtos.map { priceMapper.mapToPriceView(it) }
            // Null when there are no prices or none matches the current distribution platform;
            // otherwise the first matching price wins.
            issuePrice = if (priceLists.isEmpty()) {
                null
            } else {
                priceLists.firstOrNull { it.distributionPlatform == configurationRepository.currentDistributionPlatform }
            }
        }
    }
}
