/*
 * Builds a thank-you screen in code from an order passed as an intent extra, then records the
 * purchase through the injected navigator. onCreate has to inject first, because both the tracking
 * call and the shop button use the presenter. Without the order extra, the activity finishes
 * before it sets a layout or tracks anything. The button sends the user home through the presenter
 * and closes this screen, and onDestroy releases the presenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.di.ActivityInjectable
import app.di.component.DaggerBundleThankYouComponent
import app.injection.module.BundleThankYouModule
import app.issue.detail.AycrThankYouInfo
import app.issue.detail.view.BundlePurchaseNavigator
import app.ui.util.formatPrice
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import javax.inject.Inject

/**
 * Thank-you page after an all-access bundle (or its free trial) was bought: shows what was bought,
 * tracks the purchase once per created screen and leads back to the shop.
 */
class BundleThankYouActivity : BaseActivity2(), ActivityInjectable {

    @Inject
    lateinit var presenter: BundlePurchaseNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        setTitle(R.string.title_thank_you_page)
        // A missing order ends onCreate here, so no content view is set and no purchase is
        // tracked.
        val order = intent.getParcelableExtra<AycrThankYouInfo>(EXTRA_ORDER_BUNDLE_RESULT) ?: return finish()
        // An absent flag counts as a normal purchase, which picks the plain thank-you text below.
        val isFreeTrial = intent.getBooleanExtra(EXTRA_ORDER_FREE_TRIAL, false)
        setContentView(createContentView(order, isFreeTrial))
        // Runs after setContentView, and only when an order was found.
        presenter.trackBundlePurchase(order, isFreeTrial)
    }

    override fun initializeInjector() {
        DaggerBundleThankYouComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .bundleThankYouModule(BundleThankYouModule())
            .build()
            .inject(this)
    }

    private fun createContentView(order: AycrThankYouInfo, isFreeTrial: Boolean): LinearLayout {
        val padding = resources.getDimensionPixelSize(R.dimen.restore_purchases_padding)
        val message = TextView(this).apply {
            text = getString(
                if (isFreeTrial) R.string.bundle_thank_you_free_trial_message else R.string.bundle_thank_you_message,
                order.productName
            )
        }
        val price = TextView(this).apply {
            text = order.currency.formatPrice(order.price)
        }
        // The presenter navigates first and the activity closes after, so back does not return to
        // this page.
        val goToShop = Button(this).apply {
            setText(R.string.bundle_thank_you_go_to_shop)
            setOnClickListener {
                presenter.goToHome()
                finish()
            }
        }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // The list order is the top-to-bottom order on screen; every row spans the full width.
            listOf(message, price, goToShop).forEach {
                addView(it, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    override fun onDestroy() {
        // The check keeps onDestroy from throwing when the lateinit presenter was never assigned.
        if (::presenter.isInitialized) {
            presenter.destroy()
        }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_ORDER_BUNDLE_RESULT = "EXTRA_ORDER_BUNDLE_RESULT"
        const val EXTRA_ORDER_FREE_TRIAL = "EXTRA_ORDER_FREE_TRIAL"
    }
}
