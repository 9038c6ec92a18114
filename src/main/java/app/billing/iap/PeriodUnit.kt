/*
 * Subscription period units whose enum names parseSubscriptionPeriod returns as text.
 */
package app.billing.iap

enum class PeriodUnit {
    Year, Week, Month
}
