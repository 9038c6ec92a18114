/*
 * Converts prices, currencies and coupons between the remote DTO types and the IssuePrice view
 * model, field by field, in both directions. IssueDetailMapper uses the view direction to build
 * issue and subscription prices and the DTO direction to rebuild a subscription DTO. Nested
 * currency and coupon objects go through their own helpers, so each top-level method returns a
 * fully new object graph.
 */
package app.issue.mapping

import app.issue.detail.IssuePrice
import app.remote.dto.Coupon
import app.remote.dto.CurrencyDto
import app.remote.dto.PriceDto
import javax.inject.Inject

class PriceMapper @Inject constructor() {

    /**
     * Copies symbol, name and code into a new CurrencyDto.
     */
    private fun mapToPriceDtoCurrency(currency: IssuePrice.DisplayCurrency) = CurrencyDto().also {
        it.symbol = currency.symbol
        it.name = currency.name
        it.code = currency.code
    }

    /**
     * Copies symbol, name and code into a new view currency.
     */
    private fun mapToPriceViewCurrency(currency: CurrencyDto) = IssuePrice.DisplayCurrency().also {
        it.symbol = currency.symbol
        it.name = currency.name
        it.code = currency.code
    }

    /**
     * defaultProduct is not copied in this direction, so the DTO keeps whatever a new PriceDto
     * starts with.
     */
    fun mapToPriceDto(priceView: IssuePrice) = PriceDto().also {
        it.id = priceView.id
        it.publicationId = priceView.publicationId
        it.productId = priceView.productId
        it.productType = priceView.productType
        it.displayPrice = priceView.displayPrice
        it.taxInclusiveDisplayPrice = priceView.taxInclusiveDisplayPrice
        it.displayPriceAfterCoupon = priceView.displayPriceAfterCoupon
        it.taxInclusiveDisplayPriceAfterCoupon = priceView.taxInclusiveDisplayPriceAfterCoupon
        it.displayCurrency = mapToPriceDtoCurrency(priceView.displayCurrency)
        it.distributionPlatform = priceView.distributionPlatform
        it.taxRate = priceView.taxRate
        // A null coupon stays null rather than becoming an empty Coupon.
        it.coupon = priceView.coupon?.let { itCoupon -> mapToPriceDtoCoupon(itCoupon) }
        it.sku = priceView.sku
    }

    /**
     * All eight coupon fields are copied unchanged, including amountOne, which the issue mapper
     * reads as an issue count for mini-sub coupons.
     */
    fun mapToPriceDtoCoupon(couponEntity: IssuePrice.Coupon) = Coupon().also {
        it.id = couponEntity.id
        it.name = couponEntity.name
        it.type = couponEntity.type
        it.amountOne = couponEntity.amountOne
        it.amountTwo = couponEntity.amountTwo
        it.priceCurrency = couponEntity.priceCurrency
        it.campaignId = couponEntity.campaignId
        it.campaignCode = couponEntity.campaignCode
    }

    fun mapToPriceView(priceDto: PriceDto) = IssuePrice().also {
        it.id = priceDto.id
        it.publicationId = priceDto.publicationId
        it.productId = priceDto.productId
        it.productType = priceDto.productType
        it.defaultProduct = priceDto.defaultProduct
        it.displayPrice = priceDto.displayPrice
        it.taxInclusiveDisplayPrice = priceDto.taxInclusiveDisplayPrice
        it.displayPriceAfterCoupon = priceDto.displayPriceAfterCoupon
        it.taxInclusiveDisplayPriceAfterCoupon = priceDto.taxInclusiveDisplayPriceAfterCoupon
        // The not-null assertion throws NullPointerException when the DTO has no currency, which
        // aborts the enclosing issue or subscription mapping.
        it.displayCurrency = mapToPriceViewCurrency(priceDto.displayCurrency!!)
        it.distributionPlatform = priceDto.distributionPlatform
        it.taxRate = priceDto.taxRate
        // As in the DTO direction, an absent coupon stays null, which the issue count logic treats
        // as having no mini-sub coupon.
        it.coupon = priceDto.coupon?.let { itCoupon -> mapToPriceViewCoupon(itCoupon) }
        it.sku = priceDto.sku
    }

    /**
     * Field-for-field inverse of mapToPriceDtoCoupon.
     */
    fun mapToPriceViewCoupon(couponEntity: Coupon) = IssuePrice.Coupon().also {
        it.id = couponEntity.id
        it.name = couponEntity.name
        it.type = couponEntity.type
        it.amountOne = couponEntity.amountOne
        it.amountTwo = couponEntity.amountTwo
        it.priceCurrency = couponEntity.priceCurrency
        it.campaignId = couponEntity.campaignId
        it.campaignCode = couponEntity.campaignCode
    }
}
