package app.ui.util

/*
 * Helpers of this package written as plain functions that take the receiver as their first
 * argument, the way Java calls them. Each one does what the extension of the same name does.
 */

fun formatPrice(currencyCode: String, price: Double): String = currencyCode.formatPrice(price)
