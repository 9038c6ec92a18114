package app.issue.detail

/**
 * What a bundle purchase carries besides its product: the coupon applied, if any.
 */
data class BundlePurchaseInfo(var coupon: IssuePrice.Coupon?)
