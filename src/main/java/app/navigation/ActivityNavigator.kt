/*
 * Turns navigation requests into Android screen launches. Most methods build an explicit Intent
 * for one activity, fill it with string-keyed extras and start it from a single held activity,
 * which every method reads again from a weak reference each time it is used. Private helpers are
 * shared by several entry points: two build the issue-detail launch with an optional
 * shared-element transition, and two turn device details into Zendesk custom fields and tags for
 * the help flow. Screens opened for result pass a request code that the held activity later gets
 * back, either supplied by the caller or a fixed number written in the method. Extra keys such as
 * "EXTRA_LIST_TITLE" have to match what each destination activity reads.
 */
package app.navigation

import app.authentication.presenter.CoordinatorHost
import android.app.Activity
import android.app.ActivityOptions
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.issue.detail.AycrThankYouInfo
import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePrice
import app.issue.detail.IssueView as IssueView2
import app.issue.detail.OrderResultView
import app.issue.presenter.PurchaseMode

import app.mylibrary.model.Bookmark
import app.platform.base.common.core.library.model.LibraryActionMode
import app.feature.library.model.MyLibraryIssueView
import app.navigation.StringUtils2
import app.settings.model.DeviceMetadata as DeviceMetadataView

import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity
import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueCoverActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryBookmarksByTitleActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.HowToActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.LegalInformationActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.SyncLibraryActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.ThirdPartyLibrariesActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity

import java.lang.ref.WeakReference
import java.util.ArrayList

import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CustomField
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity

/**
 * Implements Navigator over one Activity, so every launch, result and window animation goes
 * through that activity.
 */
class ActivityNavigator(activity: Activity) : Navigator {

    /**
     * Held weakly so the navigator does not keep the activity in memory. Each method calls get()
     * again, and the calls chained with ?. are skipped once it returns null.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Takes the fragment's host activity when the navigator is built. The !! throws
     * NullPointerException if the fragment is not yet attached, so create the navigator only after
     * the fragment has an activity.
     */
    constructor(fragment: Fragment) : this(fragment.activity!!)

    /**
     * Builds the custom field list for a help request: fifteen CustomField entries with ids 1 to
     * 15 in a fixed order, each paired with one value. Field 1 is zendesk_title_app filled with
     * the app name, app version and core version, the same text navigateToHelp uses as the request
     * subject. Field 2 is the zendesk_brand string, and fields 3 to 15 copy deviceMetadata values
     * unchanged, so appVersion appears both inside field 1 and on its own as field 7.
     */
    private fun getZendeskAdditionalInfo(context: Context, deviceMetadata: DeviceMetadataView): List<CustomField> {
        val list = mutableListOf<CustomField>()

        list.add(
            CustomField(
                1,
                context.getString(
                    R.string.zendesk_title_app,
                    context.getString(com.calnovo.sdk.R.string.app_name),
                    deviceMetadata.appVersion,
                    deviceMetadata.coreVersion
                )
            )
        )
        list.add(CustomField(2, context.getString(R.string.zendesk_brand)))
        list.add(CustomField(3, deviceMetadata.platform))
        list.add((CustomField(4, deviceMetadata.deviceModel)))
        list.add((CustomField(5, deviceMetadata.deviceId)))
        list.add((CustomField(6, deviceMetadata.androidVersion)))
        list.add((CustomField(7, deviceMetadata.appVersion)))
        list.add((CustomField(8, deviceMetadata.batteryLevel)))
        list.add((CustomField(9, deviceMetadata.totalSpace)))
        list.add((CustomField(10, deviceMetadata.freeSpace)))
        list.add((CustomField(11, deviceMetadata.networkType)))
        list.add((CustomField(12, deviceMetadata.userId)))
        list.add((CustomField(13, deviceMetadata.email)))
        list.add((CustomField(14, deviceMetadata.countryCode)))
        list.add((CustomField(15, deviceMetadata.language)))
        return list
    }

    /**
     * Builds the tag list for help requests. Each value-based piece is lower-cased and has its
     * spaces turned into underscores separately. With platform "Android", brand "My Brand", app
     * version "5.2 Beta" and core version "3.1", the first tag is
     * "app_version_android_my_brand_5.2_beta (3.1)": the space before the bracket is literal and
     * stays.
     */
    private fun getZendeskTags(context: Context, deviceMetadata: DeviceMetadataView): List<String> {
        val list = mutableListOf<String>()

        list.add(
            "app_version_${deviceMetadata.platform.toLowerCase().replace(" ", "_")}_" +
                "${context.getString(R.string.zendesk_brand).toLowerCase().replace(" ", "_")}_" +
                "${deviceMetadata.appVersion.toLowerCase().replace(" ", "_")} " +
                "(${deviceMetadata.coreVersion.toLowerCase().replace(" ", "_")})"
        )
        // Device, OS and language tags follow the same rule, so model "Pixel 7" gives
        // "device_android_pixel_7" and language "en" gives "lan_en".
        list.add("device_android_${deviceMetadata.deviceModel.toLowerCase().replace(" ", "_")}")
        list.add("os_android_${deviceMetadata.androidVersion.toLowerCase().replace(" ", "_")}")
        list.add("lan_${deviceMetadata.language.toLowerCase().replace(" ", "_")}")
        list.add("system_android")
        // The publisher and publication tags are added only when the value is non-empty, and the
        // id is appended with no separator: publisherId "12" gives "publisher12" and publicationId
        // "34" gives "pubid34".
        if (deviceMetadata.publisherId.isNotEmpty()) {
            list.add("publisher${deviceMetadata.publisherId}")
        }
        if (deviceMetadata.publicationId.isNotEmpty()) {
            list.add("pubid${deviceMetadata.publicationId}")
        }
        if (deviceMetadata.publisherName.isNotEmpty()) {
            // A non-empty publisherName adds the fixed tag "BAX"; the name itself never goes into
            // the tags.
            list.add("BAX")
        }
        // authOptions entries are appended last and unchanged, with no lower-casing or space
        // replacement.
        list.addAll(deviceMetadata.authOptions)
        return list
    }

    /**
     * Opens MagazineProfileActivity with the caller's bundle as its extras, so the bundle must
     * already hold every key when this is called.
     */
    private fun navigateIssueDetail(sharedView: Any?, bundle: Bundle) {
        val intent = Intent(activityRef.get(), MagazineProfileActivity::class.java).apply {
            putExtras(bundle)
        }
        // Only a real View gets a shared-element transition; null or any other object falls
        // through to the plain start below. The view's transitionName is set to the
        // issue_detail_transition string, and that same string is passed as the shared element
        // name, so both ends of the animation agree.
        if (sharedView is View) {
            sharedView.transitionName = activityRef.get()?.getString(R.string.issue_detail_transition)
            val options =
                ActivityOptions
                    .makeSceneTransitionAnimation(
                        activityRef.get(),
                        sharedView,
                        activityRef.get()?.getString(R.string.issue_detail_transition)
                    )
            activityRef.get()?.startActivity(intent, options.toBundle())
        } else {
            activityRef.get()?.startActivity(intent)
        }
    }

    /**
     * Same launch as navigateIssueDetail, but started for result with the fixed request code
     * 10001. The held activity receives that code back when MagazineProfileActivity finishes, so
     * keep the two helpers in step if either one's extras or transition change.
     */
    private fun navigateIssueDetailForResult(sharedView: Any?, bundle: Bundle) {
        val intent = Intent(activityRef.get(), MagazineProfileActivity::class.java).apply {
            putExtras(bundle)
        }
        if (sharedView is View) {
            sharedView.transitionName = activityRef.get()?.getString(R.string.issue_detail_transition)
            val options =
                ActivityOptions
                    .makeSceneTransitionAnimation(
                        activityRef.get(),
                        sharedView,
                        activityRef.get()?.getString(R.string.issue_detail_transition)
                    )
            activityRef.get()?.startActivityForResult(intent, 10001, options.toBundle())
        } else {
            activityRef.get()?.startActivityForResult(intent, 10001)
        }
    }

    /**
     * Finishes the held activity. When a resultCode is given it is set as the result first, which
     * is needed for the opener to receive it. A null resultCode leaves whatever result was set
     * earlier.
     */
    override fun closeScreen(resultCode: Int?) {
        resultCode?.let { result ->
            activityRef.get()?.setResult(result)
        }
        activityRef.get()?.finish()
    }

    override fun navigateBookmarksByTitle(
        publicationId: Int,
        publicationName: String,
        groupedBookmarks: List<Bookmark>
    ) {
        // The bookmarks are copied into an ArrayList because putParcelableArrayListExtra accepts
        // only that type. The destination gets them together with the publication name and id.
        val intent = Intent(activityRef.get(), MyLibraryBookmarksByTitleActivity::class.java).apply {
            putExtra("BOOKMARK_TITLE_EXTRA", publicationName)
            putExtra("PUBLICATION_ID_EXTRA", publicationId)
            putParcelableArrayListExtra(
                "GROUPED_BOOKMARKS_EXTRA",
                ArrayList(groupedBookmarks)
            )
        }

        activityRef.get()?.startActivity(intent)
    }

    /**
     * Opens the same PurchaseConfirmationActivity as navigateToPurchaseSummary, in its Aycr mode.
     * The price view goes under EXTRA_BUNDLE_DETAIL and EXTRA_AYCR_BUNDLE is always true. The
     * activity is started without a request code, so no result comes back here, unlike the 1007
     * launch.
     */
    override fun navigateToAycrPurchaseSummary(priceView: IssuePrice, isFreeTrial: Boolean) {
        val intent = Intent(activityRef.get(), PurchaseConfirmationActivity::class.java).apply {
            putExtra("EXTRA_BUNDLE_DETAIL", priceView)
            putExtra("EXTRA_AYCR_BUNDLE", true)
            putExtra("EXTRA_AYCR_FREE_TRIAL", isFreeTrial)
        }
        activityRef.get()?.startActivity(intent)
    }

    /**
     * Passes the Aycr order result and the free-trial flag to BundleThankYouActivity, with no
     * result expected back.
     */
    override fun navigateToAycrThankYouPage(result: AycrThankYouInfo, isFreeTrial: Boolean) {
        val intent = Intent(activityRef.get(), BundleThankYouActivity::class.java).apply {
            putExtra("EXTRA_ORDER_BUNDLE_RESULT", result)
            putExtra("EXTRA_ORDER_FREE_TRIAL", isFreeTrial)
        }
        activityRef.get()?.startActivity(intent)
    }

    /**
     * The web page launches in this class share one shape: WebViewActivity with EXTRA_TITLE,
     * EXTRA_URL and EXTRA_SCREEN_TRACK_NAME. Here the title and URL both come from the ccpa
     * resources, and the track name is the shared an_legal string.
     */
    override fun navigateToCCPA() {
        val intent = Intent(activityRef.get(), WebViewActivity::class.java).apply {
            putExtra("EXTRA_TITLE", activityRef.get()?.getString(R.string.ccpa_title))
            putExtra("EXTRA_URL", activityRef.get()?.getString(R.string.ccpa_url))
            putExtra("EXTRA_SCREEN_TRACK_NAME", activityRef.get()?.getString(R.string.an_legal))
        }

        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToCampaignList(
        listId: String,
        listTitle: String,
        campaignCode: String,
        isDeepLink: Boolean
    ) {
        // All four values are forwarded unchanged. isDeepLink goes under EXTRA_IS_DEEPLINK, the
        // key the other list and issue-detail launches here also use.
        val intent = Intent(activityRef.get(), CampaignIssueListActivity::class.java).apply {
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", listId)
            putExtra("EXTRA_LIST_TITLE", listTitle)
            putExtra("EXTRA_CAMPAIGN_CODE", campaignCode)
            putExtra("EXTRA_IS_DEEPLINK", isDeepLink)
        }

        activityRef.get()?.startActivity(intent)
    }

    /**
     * Delegates with a null shared view, so the four-argument overload takes its plain-start
     * branch with no transition.
     */
    override fun navigateToCategoryIssueList(categoryId: Int, categoryTitle: String, isDeepLink: Boolean) {
        navigateToCategoryIssueList(null, categoryId, categoryTitle, isDeepLink)
    }

    override fun navigateToChangePassword() {
        val intent = Intent(activityRef.get(), ChangePasswordActivity::class.java)
        activityRef.get()?.startActivity(intent)
        // overridePendingTransition swaps the default window animation for a fade. It only affects
        // the launch just started, which is why it directly follows startActivity. The same fade
        // pair recurs in the home and authentication launches below.
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Opens a chooser of apps that can send the support email. The chooser title reuses the
     * subject text: send_email_dialog filled with the app name.
     */
    override fun navigateToContactUsEmail(deviceMetadataView: DeviceMetadataView) {
        try {
            val sendEmail = Intent(Intent.ACTION_SEND)
            sendEmail.action = Intent.ACTION_SEND
            // EXTRA_EMAIL expects an array of addresses, so the single contact_us_email string is
            // wrapped in a one-element array.
            sendEmail.putExtra(Intent.EXTRA_EMAIL, arrayOf(activityRef.get()?.getString(R.string.contact_us_email)))
            sendEmail.putExtra(
                Intent.EXTRA_SUBJECT,
                activityRef.get()?.getString(
                    R.string.send_email_dialog,
                    activityRef.get()?.getString(com.calnovo.sdk.R.string.app_name)
                )
            )
            sendEmail.type = "text/html"

            // The body has one line per device value, each started by a newline. The text
            // therefore begins with an empty line, then "Platform: ...", and ends with the
            // language value with no trailing newline.
            sendEmail.putExtra(
                Intent.EXTRA_TEXT,
                "\nPlatform: " + deviceMetadataView.platform + "\nDevice: " +
                    deviceMetadataView.deviceModel + "\nDeviceId: " +
                    deviceMetadataView.deviceId + "\nOS: " +
                    deviceMetadataView.androidVersion + "\nApp Version: " +
                    deviceMetadataView.appVersion + "\nBattery Level: " +
                    deviceMetadataView.batteryLevel + "\nTotal space: " +
                    deviceMetadataView.totalSpace + "\nFree space: " +
                    deviceMetadataView.freeSpace + "\nNetwork type: " +
                    deviceMetadataView.networkType + "\nUserId: " +
                    deviceMetadataView.userId + "\nAccount: " +
                    deviceMetadataView.email + "\nCountry Code: " +
                    deviceMetadataView.countryCode + "\nLanguage: " +
                    deviceMetadataView.language
            )

            activityRef.get()?.startActivity(
                Intent.createChooser(
                    sendEmail,
                    activityRef.get()?.getString(
                        R.string.send_email_dialog,
                        activityRef.get()?.getString(com.calnovo.sdk.R.string.app_name)
                    )
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught. The warning is logged under
            // CoordinatorHost.TAG and the user sees the unexpected_error toast.
            Log.w(CoordinatorHost.TAG, "ActivityNotFoundException ", e)
            Toast.makeText(activityRef.get(), R.string.unexpected_error, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Contact-us page in WebViewActivity. It uses the legal_notices_item title and the an_legal
     * track name, as the cookies, privacy and terms pages also do.
     */
    override fun navigateToContactUsUrl() {
        val intent = Intent(activityRef.get(), WebViewActivity::class.java).apply {
            putExtra("EXTRA_TITLE", activityRef.get()?.getString(R.string.legal_notices_item))
            putExtra("EXTRA_URL", activityRef.get()?.getString(R.string.contact_us_url))
            putExtra("EXTRA_SCREEN_TRACK_NAME", activityRef.get()?.getString(R.string.an_legal))
        }

        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToCookiesPolicy() {
        val intent = Intent(activityRef.get(), WebViewActivity::class.java).apply {
            putExtra("EXTRA_TITLE", activityRef.get()?.getString(R.string.legal_notices_item))
            putExtra("EXTRA_URL", activityRef.get()?.getString(R.string.cookies_url))
            putExtra("EXTRA_SCREEN_TRACK_NAME", activityRef.get()?.getString(R.string.an_legal))
        }

        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToDeepLinkActivity(deeplink: String) {
        // Uri.parse does not validate, so any string is accepted and set as the intent's data for
        // DeepLinkActivity.
        val uri = Uri.parse(deeplink)

        val intent = Intent(activityRef.get(), DeepLinkActivity::class.java).apply {
            data = uri
        }

        activityRef.get()?.startActivity(intent)
    }

    /**
     * Starts HomeActivity with no extras at all, unlike navigateToHome, which adds
     * TAB_MENU_ID_EXTRA for the shop tab.
     */
    override fun navigateToDefaultTab() {
        val intent = Intent(activityRef.get(), HomeActivity::class.java)
        activityRef.get()?.startActivity(intent)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToDoNotSellMyData() {
        // Same WebViewActivity shape, with its own do_not_sell_data title and URL and the shared
        // an_legal track name.
        val intent = Intent(activityRef.get(), WebViewActivity::class.java).apply {
            putExtra("EXTRA_TITLE", activityRef.get()?.getString(R.string.do_not_sell_data_title))
            putExtra("EXTRA_URL", activityRef.get()?.getString(R.string.do_not_sell_data_url))
            putExtra("EXTRA_SCREEN_TRACK_NAME", activityRef.get()?.getString(R.string.an_legal))
        }

        activityRef.get()?.startActivity(intent)
    }

    /**
     * Only EXTRA_URL is set. Unlike the other WebViewActivity launches, no title or track name is
     * sent.
     */
    override fun navigateToExternalForgotPasswordView(externalPasswordUrl: String) {
        val intent = Intent(activityRef.get(), WebViewActivity::class.java).apply {
            putExtra("EXTRA_URL", externalPasswordUrl)
        }

        activityRef.get()?.startActivity(intent)
    }

    /**
     * The AuthenticationActivity mode is chosen by which boolean flag is set: partial_sign_up
     * here, and sign_in, sign_in_form or sign_up in the methods below. Each variant also passes
     * sign_in_process_source_screen, and the caller's requestCode comes back with the result.
     */
    override fun navigateToFHPartialSignInForResult(sourceScreen: String, requestCode: Int) {
        val intent = Intent(activityRef.get(), AuthenticationActivity::class.java).apply {
            putExtra("partial_sign_up", true)
            putExtra("sign_in_process_source_screen", sourceScreen)
        }
        activityRef.get()?.startActivityForResult(intent, requestCode)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Same as the previous method, except the source screen is the fixed
     * an_value_sign_up_source_screen_deeplink resource rather than a caller value.
     */
    override fun navigateToFHPartialSignInFromDeepLink(requestCode: Int) {
        val intent = Intent(activityRef.get(), AuthenticationActivity::class.java).apply {
            putExtra("partial_sign_up", true)
            putExtra(
                "sign_in_process_source_screen",
                activityRef.get()?.resources?.getString(R.string.an_value_sign_up_source_screen_deeplink)
            )
        }
        activityRef.get()?.startActivityForResult(intent, requestCode)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * FhLoginActivity gets the same three keys as WebViewActivity: the sign-in tab string as
     * title, the caller's URL, and the caller's source screen as track name.
     */
    override fun navigateToFhAuthentication(fhSignInUrl: String, sourceScreen: String, requestCode: Int) {
        val intent = Intent(activityRef.get(), FhLoginActivity::class.java).apply {
            putExtra("EXTRA_TITLE", activityRef.get()?.getString(R.string.authentication_sign_in_tab))
            putExtra("EXTRA_URL", fhSignInUrl)
            putExtra("EXTRA_SCREEN_TRACK_NAME", sourceScreen)
        }
        activityRef.get()?.startActivityForResult(intent, requestCode)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToFreeTrialDisclaimerPage(targetKey: Long, isDeepLink: Boolean) {
        val intent = Intent(activityRef.get(), FreeTrialActivity::class.java).apply {
            // targetKey is stored as a Long extra, so the destination must read it with
            // getLongExtra; an int getter would not find it.
            putExtra("EXTRA_TARGET_KEY", targetKey)
            putExtra("EXTRA_IS_DEEPLINK", isDeepLink)
        }
        activityRef.get()?.startActivity(intent)
    }

    /**
     * Same extras as navigateToSignInFormForResult, but the request code is fixed at 1001 instead
     * of being supplied by the caller.
     */
    override fun navigateToGigyaSignInFormForResult(sourceScreen: String) {
        val intent = Intent(activityRef.get(), AuthenticationActivity::class.java).apply {
            putExtra("sign_in_form", true)
            putExtra("sign_in_process_source_screen", sourceScreen)
        }
        activityRef.get()?.startActivityForResult(intent, 1001)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Like navigateToSignUpForResult plus the namesFields flag, again with the fixed request code
     * 1001.
     */
    override fun navigateToGigyaSignUpForResult(sourceScreen: String, namesFields: Boolean) {
        val intent = Intent(activityRef.get(), AuthenticationActivity::class.java).apply {
            putExtra("sign_up", true)
            putExtra("sign_in_process_source_screen", sourceScreen)
            putExtra("namesFields", namesFields)
        }
        activityRef.get()?.startActivityForResult(intent, 1001)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    /**
     * Opens the Zendesk Help Center, and the order of steps matters. Zendesk is first initialised
     * with the URL and the two values passed through StringUtils2.decrypt. Support is then
     * initialised from that instance, and the identity is set before the screen is shown.
     * Zendesk.init runs only while the activity is available, but Support.init and setIdentity run
     * either way.
     */
    override fun navigateToHelp(deviceMetadataView: DeviceMetadataView) {
        activityRef.get()?.let { context ->
            // Application id and OAuth client id are stored encrypted in the resources
            Zendesk.INSTANCE.init(
                context,
                context.getString(R.string.zendesk_url),
                StringUtils2.decrypt(context.getString(R.string.zendesk_application_id)),
                StringUtils2.decrypt(context.getString(R.string.zendesk_oauth_client_id))
            )
        }
        Support.INSTANCE.init(Zendesk.INSTANCE)

        // A non-empty email becomes the anonymous identity's email identifier; an empty one gives
        // an identity with no identifier.
        val identity = if (deviceMetadataView.email.isNotEmpty()) {
            AnonymousIdentity.Builder().withEmailIdentifier(deviceMetadataView.email).build()
        } else {
            AnonymousIdentity.Builder().build()
        }
        Zendesk.INSTANCE.setIdentity(identity)

        // Help Center category ids whose articles are listed
        val list = mutableListOf<Long>()
        // Every entry in zendesk_category_list must be a plain decimal number, because toLong
        // throws NumberFormatException on anything else, for example "12 " with a trailing space.
        // Ids keep their resource order.
        activityRef.get()?.applicationContext?.resources?.getStringArray(R.array.zendesk_category_list)?.let { items ->
            items.indices.forEach { i ->
                val item = items[i].toLong()
                list.add(item)
            }
        }

        // The subject is the same formatted string as custom field 1, and it is null only when the
        // activity is gone.
        val requestSubject = activityRef.get()?.let { context ->
            context.getString(
                R.string.zendesk_title_app,
                context.getString(com.calnovo.sdk.R.string.app_name),
                deviceMetadataView.appVersion,
                deviceMetadataView.coreVersion
            )
        }

        // The request form config bundles the subject, custom fields and tags. It stays null when
        // the subject or the activity is missing, and is then passed as null to show below.
        val requestConfig =
            activityRef.get()?.let { context ->
                if (requestSubject != null) {
                    val customFields = getZendeskAdditionalInfo(context, deviceMetadataView)

                    val tags = getZendeskTags(context, deviceMetadataView)

                    RequestActivity.builder()
                        .withRequestSubject(requestSubject)
                        .withCustomFields(customFields)
                        .withTags(tags)
                        .config()
                } else {
                    null
                }

            }

        // Set up the default article configuration which also includes the Contact Us screen
        // configuration
        val viewArticleConfig = activityRef.get()?.let { context ->
            val showContactUs = context.resources?.getBoolean(R.bool.zendesk_show_contact_us)
            // The article screen's contact-us button follows the zendesk_show_contact_us bool
            // resource. The Help Center launch below reads the same resource again, so both
            // screens use one setting.
            showContactUs?.let {
                ViewArticleActivity.builder()
                    .withContactUsButtonVisible(it)
                    .config()
            }
        }

        // Start the Help Center
        activityRef.get()?.let { context ->
            val showContactUs = context.resources?.getBoolean(R.bool.zendesk_show_contact_us)
            showContactUs?.let {
                // The Help Center lists only articles from the category ids collected above,
                // filtered by the zendesk_label string. It receives both configs, so requests and
                // article views opened from it use them.
                HelpCenterActivity.builder()
                    .withArticlesForCategoryIds(list)
                    .withContactUsButtonVisible(it)
                    .withLabelNames(context.getString(R.string.zendesk_label))
                    .show(context, requestConfig, viewArticleConfig)
            }
        }
    }

    /**
     * Opens HomeActivity on the shop tab with a fade; navigateToHomeAndSelectShopTab builds the
     * identical intent.
     */
    override fun navigateToHome() {
        val intent = Intent(activityRef.get(), HomeActivity::class.java).apply {
            putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
        }
        activityRef.get()?.startActivity(intent)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToHomeAndOpenFeaturedArticle(
        issueId: Int,
        featuredArticleId: Int
    ) {
        // Shop tab plus the issue id and featured article id, under the ISSUE_ID and
        // FEATURED_ARTICLE_ID keys.
        val intent = Intent(activityRef.get(), HomeActivity::class.java).apply {
            putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
            putExtra("ISSUE_ID", issueId)
            putExtra("FEATURED_ARTICLE_ID", featuredArticleId)
        }
        activityRef.get()?.startActivity(intent)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToHomeAndOpenSubscriptionDialog(publicationId: Int) {
        // Only the publication id is sent, with no tab extra, under the lower-case
        // "publication_id" key that navigateToMagazineProfileOrOpenIssue also uses.
        val intent = Intent(activityRef.get(), HomeActivity::class.java).apply {
            putExtra("publication_id", publicationId)
        }
        activityRef.get()?.startActivity(intent)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToHomeAndSelectExploreTab() {
        val intent = Intent(activityRef.get(), HomeActivity::class.java).apply {
            putExtra("TAB_MENU_ID_EXTRA", R.id.menu_explore)
        }
        activityRef.get()?.startActivity(intent)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToHomeAndSelectLibraryTab() {
        val intent = Intent(activityRef.get(), HomeActivity::class.java).apply {
            putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read)
        }
        activityRef.get()?.startActivity(intent)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToHomeAndSelectSearchTab(searchParam: String) {
        // ACTION_SEARCH with the query under SearchManager.QUERY is the standard Android search
        // intent shape. The search tab id is sent alongside it in TAB_MENU_ID_EXTRA.
        val intent = Intent(activityRef.get(), HomeActivity::class.java).apply {
            action = Intent.ACTION_SEARCH
            putExtra("TAB_MENU_ID_EXTRA", R.id.menu_search)
            putExtra(SearchManager.QUERY, searchParam)
        }
        activityRef.get()?.startActivity(intent)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToHomeAndSelectShopTab() {
        val intent = Intent(activityRef.get(), HomeActivity::class.java).apply {
            putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
        }
        activityRef.get()?.startActivity(intent)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToHowTo() {
        val intent = Intent(activityRef.get(), HowToActivity::class.java)
        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToInternationalStore() {
        val intent = Intent(activityRef.get(), InternationalStoresActivity::class.java)
        activityRef.get()?.startActivity(intent)
    }

    /**
     * Same shared-element handling as navigateIssueDetail, including the issue_detail_transition
     * name, but the target is IssueCoverActivity. It receives only the publication name and the
     * cover image string.
     */
    override fun navigateToIssueCover(sharedView: Any, publicationName: String, issueCoverImage: String) {
        val intent = Intent(activityRef.get(), IssueCoverActivity::class.java).apply {
            putExtra("COVER_EXTRA_PUBLICATION_NAME", publicationName)
            putExtra("COVER_EXTRA_ISSUE_COVER_IMAGE", issueCoverImage)
        }
        if (sharedView is View) {
            sharedView.transitionName = activityRef.get()?.getString(R.string.issue_detail_transition)
            val options =
                ActivityOptions
                    .makeSceneTransitionAnimation(
                        activityRef.get(),
                        sharedView,
                        activityRef.get()?.getString(R.string.issue_detail_transition)
                    )
            activityRef.get()?.startActivity(intent, options.toBundle())
        } else {
            activityRef.get()?.startActivity(intent)
        }
    }

    /**
     * Publication-only entry: the bundle carries EXTRA_PUBLICATION_IDENTIFIER and no
     * EXTRA_ISSUE_VIEW, and there is no shared view, so the plain start is used.
     */
    override fun navigateToIssueDetail(publicationId: Int, sourceScreen: String, isDeepLink: Boolean) {
        Bundle().apply {
            putInt("EXTRA_PUBLICATION_IDENTIFIER", publicationId)
            putString("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", sourceScreen)
            putBoolean("EXTRA_IS_DEEPLINK", isDeepLink)
            // Called inside apply after the three puts, so the bundle is complete when
            // navigateIssueDetail adds it to the intent.
            navigateIssueDetail(null, this)
        }
    }

    override fun navigateToIssueDetail(publicationId: Int, issueId: Int, sourceScreen: String, isDeepLink: Boolean) {
        // Wraps the two ids in an IssueView2, with its other three constructor arguments null, and
        // delegates with no shared view.
        navigateToIssueDetail(null, IssueView2(publicationId, issueId, null, null, null), sourceScreen, isDeepLink)
    }

    override fun navigateToIssueDetail(
        sharedView: Any?,
        issueView: IssueView2,
        sourceScreen: String,
        isDeepLink: Boolean
    ) {
        // Carries the whole issue view as a parcelable plus the source screen and deep-link flag;
        // the shared view decides whether a transition runs.
        Bundle().apply {
            putParcelable("EXTRA_ISSUE_VIEW", issueView)
            putString("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", sourceScreen)
            putBoolean("EXTRA_IS_DEEPLINK", isDeepLink)
            navigateIssueDetail(sharedView, this)
        }
    }

    override fun navigateToIssueDetailForResult(
        sharedView: Any?,
        issueView: IssueView2,
        sourceScreen: String,
        isDeepLink: Boolean
    ) {
        // Same bundle as navigateToIssueDetail, sent through the helper that starts for result
        // with request code 10001.
        Bundle().apply {
            putParcelable("EXTRA_ISSUE_VIEW", issueView)
            putString("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", sourceScreen)
            putBoolean("EXTRA_IS_DEEPLINK", isDeepLink)
            navigateIssueDetailForResult(sharedView, this)
        }
    }

    override fun navigateToIssueDetailWithinCampaign(
        sharedView: Any,
        issueView: IssueView2,
        campaignCode: String,
        sourceScreen: String
    ) {
        // Campaign variant: it adds EXTRA_CAMPAIGN_CODE and, unlike the other issue-detail
        // entries, sends no EXTRA_IS_DEEPLINK key.
        Bundle().apply {
            putParcelable("EXTRA_ISSUE_VIEW", issueView)
            putString("EXTRA_CAMPAIGN_CODE", campaignCode)
            putString("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", sourceScreen)
            navigateIssueDetail(sharedView, this)
        }
    }

    override fun navigateToIssueList(
        issueListIdentifier: String,
        issueListName: String,
        issueListType: String,
        viewTypeId: Int,
        isDeepLink: Boolean
    ) {
        // Delegates with sortBy null, so EXTRA_SORT_BY is left out of the intent.
        navigateToIssueList(issueListIdentifier, issueListName, issueListType, null, viewTypeId, isDeepLink)
    }

    override fun navigateToIssueMoreDetail(issueDetailView: IssueDetailView) {
        // IssueMoreInfoActivity gets the full issue detail view under COVER_EXTRA_ISSUE_DETAIL and
        // nothing else.
        val intent = Intent(activityRef.get(), IssueMoreInfoActivity::class.java).apply {
            putExtra("COVER_EXTRA_ISSUE_DETAIL", issueDetailView)
        }
        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToLegalInformation() {
        val intent = Intent(activityRef.get(), LegalInformationActivity::class.java)
        activityRef.get()?.startActivity(intent)
    }

    /**
     * Starts HomeActivity, not a profile activity, carrying the issue and publication ids.
     * pageIndex, articleId and sourceScreen are added only when non-null, so a missing value is
     * absent from the extras rather than stored as a default.
     */
    override fun navigateToMagazineProfileOrOpenIssue(
        publicationId: Int,
        issueId: Int,
        pageIndex: Int?,
        articleId: Int?,
        sourceScreen: String?
    ) {
        val intent = Intent(activityRef.get(), HomeActivity::class.java).apply {
            putExtra("ISSUE_ID", issueId)
            putExtra("publication_id", publicationId)
            pageIndex?.let { putExtra("PAGE_INDEX", it) }
            articleId?.let { putExtra("ARTICLE_ID", it) }
            sourceScreen?.let { putExtra("SOURCE_SCREEN", it) }
        }
        activityRef.get()?.startActivity(intent)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToOnboarding() {
        val intent = Intent(activityRef.get(), OnboardingActivity::class.java)
        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToPaymentInformation() {
        val intent = Intent(activityRef.get(), AddPaymentMethodActivity::class.java)
        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToPaymentInformationForResult(profileAction: Int, sourceScreen: String) {
        // Started for result with the fixed code 1003. profileAction is forwarded as an Int
        // together with the source screen.
        val intent = Intent(activityRef.get(), AddPaymentMethodActivity::class.java).apply {
            putExtra("EXTRA_PARAM_PAYMENT_PROFILE_ACTION", profileAction)
            putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", sourceScreen)
        }
        activityRef.get()?.startActivityForResult(intent, 1003)
    }

    /**
     * Unlike the payment-method launch, the request code here comes from the caller.
     */
    override fun navigateToPaymentSummary(sourceScreen: String, requestCode: Int) {
        val intent = Intent(activityRef.get(), PaymentSummaryActivity::class.java).apply {
            putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", sourceScreen)
        }
        activityRef.get()?.startActivityForResult(intent, requestCode)
    }

    override fun navigateToPlayStore() {
        val appPackageName = activityRef.get()?.applicationContext?.packageName
        try {
            activityRef.get()?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: android.content.ActivityNotFoundException) {
            // No market app installed: fall back to the web store page
            activityRef.get()?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    override fun navigateToPlingAuthentication(accessToken: String, requestCode: Int) {
        // The access token goes in as an intent extra under AUTH0_AUTHENTICATION_KEY.
        // overridePendingTransition(0, 0) turns off both window animations for this launch.
        val intent = Intent(activityRef.get(), Auth0AuthenticationActivity::class.java).apply {
            putExtra("AUTH0_AUTHENTICATION_KEY", accessToken)
        }
        activityRef.get()?.startActivityForResult(intent, requestCode)
        activityRef.get()?.overridePendingTransition(0, 0)
    }

    override fun navigateToPreferences() {
        val intent = Intent(activityRef.get(), PreferencesActivity::class.java)
        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToPrivacyPolicy(privacyPolicyUrl: String) {
        val intent = Intent(activityRef.get(), WebViewActivity::class.java).apply {
            putExtra("EXTRA_TITLE", activityRef.get()?.getString(R.string.legal_notices_item))
            putExtra("EXTRA_URL", privacyPolicyUrl)
            putExtra("EXTRA_SCREEN_TRACK_NAME", activityRef.get()?.getString(R.string.an_legal))
        }

        activityRef.get()?.startActivity(intent)
    }

    /**
     * Classification 0 selects the recent_issues title and every other value selects
     * special_issues, so 2 gives special issues. The publication id is sent as a string, "42" for
     * 42, under the identifier key the other list screens use, and the classification itself is
     * also forwarded.
     */
    override fun navigateToPublicationIssueList(classification: Int, publicationId: Int) {
        val intent = Intent(activityRef.get(), PublicationIssueListActivity::class.java).apply {
            val listTitle = if (classification == 0) {
                activityRef.get()?.getString(R.string.recent_issues)
            } else {
                activityRef.get()?.getString(R.string.special_issues)
            }
            putExtra("EXTRA_LIST_TITLE", listTitle)
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", publicationId.toString())
            putExtra("EXTRA_ISSUE_CLASSIFICATION", classification)
        }
        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToPurchaseSummary(
        issueDetailView: IssueDetailView,
        purchaseMode: PurchaseMode,
        subscriptionId: Int?,
        campaignCode: String?
    ) {
        // EXTRA_SINGLE_PURCHASE is true only for PurchaseMode.ISSUE. The campaign code and
        // subscription id are added only when non-null.
        val intent = Intent(activityRef.get(), PurchaseConfirmationActivity::class.java).apply {
            putExtra("EXTRA_ISSUE_DETAIL", issueDetailView)
            putExtra("EXTRA_SINGLE_PURCHASE", purchaseMode == PurchaseMode.ISSUE)
            campaignCode?.let {
                putExtra("EXTRA_CAMPAIGN_CODE", it)
            }
            subscriptionId?.let {
                putExtra("EXTRA_SUBSCRIPTION_ID", it)
            }
        }

        // Started for result with the fixed code 1007, which the held activity gets back when the
        // confirmation finishes.
        activityRef.get()?.startActivityForResult(intent, 1007)
    }

    override fun navigateToRecommendationsIssueList(title: String, listId: Int) {
        val intent = Intent(activityRef.get(), RecommendedIssuesListActivity::class.java).apply {
            putExtra("EXTRA_LIST_TITLE", title)
            // listId is sent as its decimal string, matching the string identifier the other list
            // launches send.
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", listId.toString())
        }
        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToRestorePurchases() {
        val intent = Intent(activityRef.get(), RestorePurchaseActivity::class.java)
        // Restore screen started for result with the fixed code 1005.
        activityRef.get()?.startActivityForResult(intent, 1005)
    }

    override fun navigateToSignInForResult(title: String, sourceScreen: String, requestCode: Int) {
        // sign_in mode with a caller-chosen title under sign_in_title; the caller's requestCode
        // comes back with the result.
        val intent = Intent(activityRef.get(), AuthenticationActivity::class.java).apply {
            putExtra("sign_in", true)
            putExtra("sign_in_title", title)
            putExtra("sign_in_process_source_screen", sourceScreen)
        }
        activityRef.get()?.startActivityForResult(intent, requestCode)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToSignInFormForResult(sourceScreen: String, requestCode: Int) {
        val intent = Intent(activityRef.get(), AuthenticationActivity::class.java).apply {
            putExtra("sign_in_form", true)
            putExtra("sign_in_process_source_screen", sourceScreen)
        }
        activityRef.get()?.startActivityForResult(intent, requestCode)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToSignUpForResult(sourceScreen: String, requestCode: Int) {
        val intent = Intent(activityRef.get(), AuthenticationActivity::class.java).apply {
            putExtra("sign_up", true)
            putExtra("sign_in_process_source_screen", sourceScreen)
        }
        activityRef.get()?.startActivityForResult(intent, requestCode)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToSignUpWithEmailDeepLink(email: String, requestCode: Int) {
        // Deep-link sign-up: the email is forwarded under "email", EXTRA_IS_DEEPLINK is always
        // true, and the source screen is the deep-link resource string.
        val intent = Intent(activityRef.get(), AuthenticationActivity::class.java).apply {
            putExtra("sign_up", true)
            putExtra("sign_in_process_source_screen", activityRef.get()?.resources?.getString(R.string.an_value_sign_up_source_screen_deeplink))
            putExtra("email", email)
            putExtra("EXTRA_IS_DEEPLINK", true)
        }
        activityRef.get()?.startActivityForResult(intent, requestCode)
        activityRef.get()?.overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    override fun navigateToSyncLibrary() {
        val intent = Intent(activityRef.get(), SyncLibraryActivity::class.java)
        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToTermsOfService(termsOfServiceUrl: String) {
        val intent = Intent(activityRef.get(), WebViewActivity::class.java).apply {
            putExtra("EXTRA_TITLE", activityRef.get()?.getString(R.string.legal_notices_item))
            putExtra("EXTRA_URL", termsOfServiceUrl)
            putExtra("EXTRA_SCREEN_TRACK_NAME", activityRef.get()?.getString(R.string.an_legal))
        }

        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToThankYouPage(result: OrderResultView, appliedCampaignCode: String?, isFreeTrial: Boolean) {
        val intent = Intent(activityRef.get(), ThankYouActivity::class.java).apply {
            putExtra("EXTRA_ORDER_RESULT_VIEW", result)
            // appliedCampaignCode is stored even when null, so the key exists with a null value.
            putExtra("EXTRA_APPLIED_CAMPAIGN_CODE", appliedCampaignCode)
            putExtra("EXTRA_ORDER_FREE_TRIAL", isFreeTrial)
        }

        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToThirdPartyLibraries() {
        val intent = Intent(activityRef.get(), ThirdPartyLibrariesActivity::class.java)
        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToTitleIssues(
        groupedIssues: Array<MyLibraryIssueView>,
        libraryActionMode: LibraryActionMode,
        vararg imageViews: Any?
    ) {
        // The issues array is copied into an ArrayList for the parcelable list extra, the action
        // mode goes under "ActionMode", and the launch uses the fixed request code 1004.
        val intent = Intent(activityRef.get(), MyLibraryIssuesByTitleActivity::class.java).apply {
            putParcelableArrayListExtra(
                "GROUPED_ISSUES_EXTRA",
                ArrayList(groupedIssues.asList())
            )
            putExtra("ActionMode", libraryActionMode)
        }

        activityRef.get()?.startActivityForResult(intent, 1004)
    }

    override fun navigateToTocList(issueId: Int, publicationId: Int) {
        // TocListActivity gets both ids as Int extras.
        val intent = Intent(activityRef.get(), TocListActivity::class.java).apply {
            putExtra("EXTRA_ISSUE_ID", issueId)
            putExtra("EXTRA_PUBLICATION_ID", publicationId)
        }
        activityRef.get()?.startActivity(intent)
    }

    override fun navigateToUrl(url: String) {
        // Does nothing when StringUtils2.isEmptyOrNull reports the url as empty.
        if (!StringUtils2.isEmptyOrNull(url)) {
            // The intent names no component, so any installed app that can view the URI may handle
            // it.
            val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            try {
                activityRef.get()?.startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                Log.w(CoordinatorHost.TAG, "ActivityNotFoundException ", e)
            }
        }
    }

    override fun navigateToUserProfile() {
        // Starts UserProfileActivity only while the activity is still available.
        activityRef.get()?.let { activity ->
            activity.startActivity(Intent(activityRef.get(), UserProfileActivity::class.java))
        }
    }

    override fun shareIssue(url: String) {
        // Sends the url as plain text through a chooser titled with the share_message string.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }

        activityRef.get()?.let { activity ->
            activity.startActivity(Intent.createChooser(shareIntent, activityRef.get()?.getString(R.string.share_message)))
        }
    }

    /**
     * Shared-element variant for category lists, using the toolbar_title_transition name. Unlike
     * the issue-detail helpers, it does not assign the view's transitionName itself. The category
     * id is sent as a string, so 7 becomes "7".
     */
    override fun navigateToCategoryIssueList(
        sharedView: Any?,
        categoryId: Int,
        categoryTitle: String,
        isDeepLink: Boolean
    ) {
        val intent = Intent(activityRef.get(), CategoryIssueListActivity::class.java).apply {
            putExtra("EXTRA_LIST_TITLE", categoryTitle)
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", categoryId.toString())
            putExtra("EXTRA_IS_DEEPLINK", isDeepLink)
        }
        if (sharedView is View) {
            val options =
                ActivityOptions
                    .makeSceneTransitionAnimation(
                        activityRef.get(),
                        sharedView,
                        activityRef.get()?.getString(com.calnovo.sdk.R.string.toolbar_title_transition)
                    )
            activityRef.get()?.startActivity(intent, options.toBundle())
        } else {
            activityRef.get()?.startActivity(intent)
        }
    }

    override fun navigateToIssueList(
        issueListIdentifier: String,
        issueListName: String,
        issueListType: String,
        sortBy: String?,
        viewTypeId: Int,
        isDeepLink: Boolean
    ) {
        // Full issue-list launch. EXTRA_SORT_BY is present only when sortBy is non-null, and the
        // identifier, title, type, view type and deep-link flag are all forwarded as given.
        val intent = Intent(activityRef.get(), IssueListActivity::class.java).apply {
            putExtra("EXTRA_LIST_VIEW_TYPE_ID", viewTypeId)
            putExtra("EXTRA_LIST_TITLE", issueListName)
            putExtra("EXTRA_LIST_TYPE", issueListType)
            putExtra("EXTRA_IS_DEEPLINK", isDeepLink)
            sortBy?.let {
                putExtra("EXTRA_SORT_BY", sortBy)
            }
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", issueListIdentifier)
        }
        activityRef.get()?.startActivity(intent)
    }

}
