/*
 * Shows the user's stored payment profile, either PayPal or a card, with its billing address, and
 * lets them add, edit or delete it. Work is delegated to an injected presenter that reports back
 * through the view callbacks below. onCreate injects, inflates the layout, wires the listeners and
 * requests the profile. Later callbacks switch between the progress bar, the summary, the
 * add-payment call to action and the error view. The profile id and type are kept in fields so
 * that delete, confirm and retry all act on the last profile received.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import app.analytics.core.Analytics
import com.calnovo.analytics.screen.ScreenTrackable
import app.di.component.DaggerPaymentSummaryComponent
import app.injection.module.PaymentSummaryModule
import reader.presenter.Presenter
import app.ui.util.maskEmail
import cydenex.view.PaymentSummaryContract
import cydenex.view.PaymentSummaryView
import app.payment.model.PaymentProfile
import app.ui.util2.getSnackBar
import app.ui.util2.setGone
import app.ui.util2.setVisible

import com.audiencemedia.app5860.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.common.presentation.view.CalnovoToolbar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_payment_summary.*

class PaymentSummaryActivity : BaseActivity2(), PaymentSummaryView, ScreenTrackable {

  // Set only by setupComponent in onCreate, so nothing may use it before that call.
  @Inject
  lateinit var freePurchasePresenter: PaymentSummaryContract

  private lateinit var toolbar: CalnovoToolbar
  private var rootView: View? = null
  // Reflects only the latest activity result: a later result with any other request or result code
  // sets it back to false.
  private var isPaymentUpdated = false

  // Lazy, so the dialog is built once on first show and reused; the app name is formatted into the
  // message.
  private val renewableSubscriptionsDialog by lazy {
    AlertDialog.Builder(this)
        .setMessage(String.format(getString(R.string.payment_summary_auto_renewable_subscription),
            getString(com.calnovo.sdk.R.string.app_name)))
        .setPositiveButton(getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
        .create()
  }

  // The confirm lambda reads the id and type fields when clicked, not when the dialog is built, so
  // it uses the current profile.
  private val deletionDialog by lazy {
    AlertDialog.Builder(this)
        .setMessage(getString(R.string.payment_summary_delete))
        .setPositiveButton(getString(R.string.confirm)) { _, _ ->
          freePurchasePresenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
        }
        .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
        .create()
  }

  // -1 and an empty type mean no profile is loaded; onPaymentMethodDeleted restores these values.
  private var userPaymentProfileId: Long = -1L
  private var userPaymentProfileType: String = ""
  private var sourceScreen: String = ""

  fun getPresenter(): Presenter = freePurchasePresenter

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 1003: result of the payment update screen
    isPaymentUpdated = if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
      freePurchasePresenter.fetchUserPaymentProfile()
      true
    } else {
      false
    }
  }

  override fun onBackPressed() {
    // The result must be set before super, which finishes the activity and hands the result to the
    // caller.
    returnIfPaymentUpdated()
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    rootView = findViewById(android.R.id.content)
    setupComponent()
    setContentView(R.layout.activity_payment_summary)
    setToolbar()
    setListeners()
    freePurchasePresenter.fetchUserPaymentProfile()
    trackScreen()

    // The listeners read sourceScreen when clicked, so setting it after setListeners still reaches
    // them.
    if (intent.hasExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN")) {
      sourceScreen = intent.getStringExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN") ?: ""
    }
  }

  override fun onDeletePaymentMethodNetworkError() {
    showDeletePaymentSnackbarWithMessage(getString(R.string.network_error))
  }

  override fun onDeletePaymentMethodUnexpectedError() {
    showDeletePaymentSnackbarWithMessage(getString(R.string.unexpected_error))
  }

  override fun onNetworkError() {
    showErrorView()
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean =
      when (item?.itemId) {
        // The toolbar up button behaves like back: it sets the result, then finishes.
        android.R.id.home -> {
          returnIfPaymentUpdated()
          finish()
          true
        }

        else -> super.onOptionsItemSelected(item)
      }

  // The deleted profile's id and type are cleared, so a later delete sends -1 and an empty type
  // until a new profile arrives.
  override fun onPaymentMethodDeleted() {
    userPaymentProfileId = -1L
    userPaymentProfileType = ""
    payment_summary_root?.setGone()
    payment_method_call_to_action_root?.setVisible()
  }

  // A null profile hides the call to action and error view but fills no fields and does not change
  // the summary's visibility.
  override fun onPaymentProfileReceived(paymentProfile: PaymentProfile?) {

    payment_method_call_to_action_root?.setGone()
    error_view?.setGone()
    paymentProfile?.let {
      userPaymentProfileId = it.id

      // The provider is compared case-insensitively, so "paypal" takes this branch; any other
      // value is treated as a card.
      userPaymentProfileType = if (it.provider.equals("PayPal", true)) {
        getString(R.string.an_value_payment_method_type_paypal)
      } else {
        getString(R.string.an_value_payment_method_type_creditcard)

      }

      if (it.provider.equals("PayPal", true)) {
        setupPaypalFields(it)
      } else {
        setupCreditCardFields(it)
      }
      setupBillingInfoFields(it)
    }
  }

  override fun onUnexpectedError() {
    showErrorView()
  }


  override fun showAutoRenewableSubscriptionAlert() {
    renewableSubscriptionsDialog.show()
  }

  override fun showDeleteConfirmationDialog() {
    deletionDialog.show()
  }

  override fun showLoading() {
    progress_bar?.setVisible()
    payment_method_call_to_action_root?.setGone()
    payment_summary_root?.setGone()
    error_view?.setGone()
  }

  override fun showPaymentMethodCallToAction() {
    progress_bar?.setGone()
    payment_summary_root?.setGone()
    payment_method_call_to_action_root?.setVisible()
  }

  // Only the progress bar and summary change; the error view and call to action keep their current
  // state.
  override fun hideLoading() {
    progress_bar?.setGone()
    payment_summary_root?.setVisible()
  }

  private fun returnIfPaymentUpdated() {
    if (isPaymentUpdated)
      setResult(Activity.RESULT_OK)
    else
      setResult(Activity.RESULT_CANCELED)
  }

  private fun setListeners() {
    // Add and edit differ only in the action string resource passed to the presenter.
    add_payment_button?.setOnClickListener {
      freePurchasePresenter.navigateToUpdatePaymentInfo(R.string.an_action_add_payment_method, sourceScreen)
    }

    btn_update?.setOnClickListener {
      freePurchasePresenter.navigateToUpdatePaymentInfo(R.string.an_action_edit_payment_method, sourceScreen)
    }

    btn_delete?.setOnClickListener {
      // Delete does not remove anything directly; it starts with the presenter's subscription
      // check.
      freePurchasePresenter.fetchAutoRenewableSubscriptions()
    }

    // The error view's button retries the profile fetch.
    empty_state_view_cta_b?.setOnClickListener {
      freePurchasePresenter.fetchUserPaymentProfile()
    }
  }

  private fun setToolbar() {
    // The cast throws if the toolbar view is not a CalnovoToolbar.
    toolbar = findViewById(R.id.toolbar) as CalnovoToolbar
    toolbar.setupWith(this)
        .enableHomeAsUp(true)
        .enableTitle(true)
        .setTitleText(getString(R.string.payment_info_title))
  }

  private fun setupBillingInfoFields(paymentProfile: PaymentProfile) {
    tv_address?.text = paymentProfile.address
    tv_city?.text = paymentProfile.city
    tv_state?.text = paymentProfile.provinceCode
    tv_country?.text = paymentProfile.countryCode
  }

  private fun setupComponent() {
    DaggerPaymentSummaryComponent
        .builder()
        .applicationComponent(applicationComponent)
        .activityModule(activityModule)
        .paymentSummaryModule(PaymentSummaryModule(this))
        .build()
        .inject(this)
  }

  private fun setupCreditCardFields(paymentProfile: PaymentProfile) {
    // The second row is made visible again because the PayPal path hides it.
    second_row?.setVisible()
    tv_payment_method?.text = String.format(getString(R.string.payment_summary_credit_card), paymentProfile.provider)
    tv_first_row_label?.text = getString(R.string.payment_summary_card_holder)
    val name = "${paymentProfile.firstName} ${paymentProfile.lastName}"
    tv_first_row_item.text = name
    tv_second_row_label.text = getString(R.string.payment_summary_card_number)
    // When last4 is "0000", a fixed mask string is shown; otherwise last4 is formatted into the
    // card mask.
    if ("0000" == paymentProfile.last4) {
      tv_second_row_item?.text = getString(R.string.payment_summary_credit_all_card_mask)
    } else {
      tv_second_row_item?.text = String.format(getString(R.string.payment_summary_credit_card_mask), paymentProfile.last4)
    }
  }

  private fun setupPaypalFields(paymentProfile: PaymentProfile) {
    // PayPal shows only the masked email on the first row.
    second_row?.setGone()
    tv_payment_method?.text = getString(R.string.payment_info_paypal)
    tv_first_row_label?.text = getString(R.string.payment_summary_email_address)
    tv_first_row_item?.text = paymentProfile.emailPaypal.maskEmail()
  }

  private fun showDeletePaymentSnackbarWithMessage(message: String) {
    // Nothing is shown if rootView is null; retry resends the delete with the stored id and type.
    rootView?.let {

      val snackBar = getSnackBar(message,
          Snackbar.LENGTH_INDEFINITE,
          resources.getInteger(R.integer.snackbar_max_lines))

      snackBar?.setAction(getString(R.string.retry)) {
        freePurchasePresenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
      }

      snackBar?.show()
    }
  }

  private fun showErrorView() {
    // The progress bar is left as it is.
    payment_method_call_to_action_root?.setGone()
    payment_summary_root?.setGone()
    error_view?.setVisible()
  }

  // params are ignored, and the same action and section strings are always sent.
  override fun trackScreen(vararg params: String) {
    val actionName = getString(R.string.an_more)
    val section = getString(R.string.an_payment_info)
    Analytics.instance.trackScreen(actionName, section)
  }
}
