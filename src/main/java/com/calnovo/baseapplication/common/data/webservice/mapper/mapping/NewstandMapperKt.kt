/*
 * Converts remote price DTOs into IssuePrice objects field by field. The nested currency and
 * coupon DTOs are converted by their own lambdas. mapPricesDto is the entry point and applies
 * mapPriceView to each element. mapPriceView then calls mapCurrencyEntity, and calls
 * mapCouponEntity only when a coupon is present.
 */
@file:JvmName("NewstandMapperKt")

package com.calnovo.baseapplication.common.data.webservice.mapper.mapping

import app.remote.dto.Coupon
import app.remote.dto.CurrencyDto
import app.remote.dto.PriceDto
import app.issue.detail.IssuePrice

/**
 * Throws NullPointerException when displayCurrency is null because of the !! on that field. A null
 * coupon stays null instead of being mapped. Every other field is copied as is, with no
 * conversion.
 */
val mapPriceView = { priceDto: PriceDto ->
    val priceView = IssuePrice()
    priceView.id = priceDto.id
    priceView.publicationId = priceDto.publicationId
    priceView.productId = priceDto.productId
    priceView.productType = priceDto.productType
    priceView.defaultProduct = priceDto.defaultProduct
    priceView.displayPrice = priceDto.displayPrice
    priceView.taxInclusiveDisplayPrice = priceDto.taxInclusiveDisplayPrice
    priceView.displayPriceAfterCoupon = priceDto.displayPriceAfterCoupon
    priceView.taxInclusiveDisplayPriceAfterCoupon = priceDto.taxInclusiveDisplayPriceAfterCoupon
    priceView.displayCurrency = mapCurrencyEntity(priceDto.displayCurrency!!)
    priceView.distributionPlatform = priceDto.distributionPlatform
    priceView.taxRate = priceDto.taxRate
    priceView.sku = priceDto.sku
    priceView.coupon = priceDto.coupon?.let { mapCouponEntity(it) }
    priceView
}

/**
 * Copies each coupon field one to one into a new IssuePrice.Coupon; no value is checked or
 * converted.
 */
val mapCouponEntity = { couponDto: Coupon ->
    val coupon = IssuePrice.Coupon()
    coupon.id = couponDto.id
    coupon.campaignId = couponDto.campaignId
    coupon.name = couponDto.name
    coupon.campaignCode = couponDto.campaignCode
    coupon.type = couponDto.type
    coupon.amountOne = couponDto.amountOne
    coupon.amountTwo = couponDto.amountTwo
    coupon.priceCurrency = couponDto.priceCurrency

    coupon
}

/**
 * Fills a new DisplayCurrency with symbol, name and code taken straight from the DTO.
 */
val mapCurrencyEntity = { currencyDto: CurrencyDto ->
    val displayCurrency = IssuePrice.DisplayCurrency()
    displayCurrency.symbol = currencyDto.symbol
    displayCurrency.name = currencyDto.name
    displayCurrency.code = currencyDto.code
    displayCurrency
}

/**
 * The output keeps the input order and size, so an empty list gives an empty list.
 */
fun mapPricesDto(pricesDto: List<PriceDto>): List<IssuePrice> {
    return pricesDto.map(mapPriceView)
}
