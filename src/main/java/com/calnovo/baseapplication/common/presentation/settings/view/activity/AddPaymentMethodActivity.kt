/*
 * Runs a billing form through PaymentPresenter: onCreate injects the presenter, wires the spinners
 * and save button, then asks for regions, alpha-three codes and which payment methods are offered,
 * and the presenter answers through the PaymentView callbacks that fill spinners and show or hide
 * sections. The activity keeps the country and province arrays in the same order as their
 * spinners, so a spinner position is what links a choice to a region code. Saving sends the form
 * at once or, when the card section is visible and the SDK fragment exists, tokenizes the card
 * first and sends the form once the nonce arrives. An updated profile ends the screen with
 * RESULT_OK.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.di.component.DaggerPaymentMethodComponent
import app.domain.model.Region
import app.injection.module.PaymentModule
import app.payment.model.PaymentProfile
import app.reader.base.core.presentation.payment.model.PaymentInfoFormView
import com.audiencemedia.app5860.R
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.Card
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.CardBuilder
import com.braintreepayments.api.models.PayPalAccountNonce
import com.braintreepayments.api.models.PaymentMethodNonce
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar
import cydenex.view.PaymentPresenter
import cydenex.view.PaymentView
import javax.inject.Inject

/**
 * The payment information form: the billing contact, country and province of the user's payment
 * profile and, with card payments, the card. Saving tokenizes the card with the payment SDK and
 * sends the billing contact with its nonce; the updated profile is returned as RESULT_OK.
 */
class AddPaymentMethodActivity : BaseActivity(), PaymentView {

    /**
     * onDestroy checks isInitialized so it does not throw if injection never ran.
     */
    @Inject
    lateinit var presenter: PaymentPresenter

    /**
     * Empty until showCountrySelector; a spinner position indexes straight into it.
     */
    private var countries: Array<Region> = emptyArray()
    private var provinces: Array<Region> = emptyArray()
    /**
     * Maps an alpha-three code to a position in countries; while null, the card is tokenized with
     * no country code.
     */
    private var alphaThreeCountryCodes: Map<String, Int>? = null
    /**
     * Set by the PayPal callback or the card nonce listener; the direct save path sends it as it
     * is, possibly null.
     */
    private var paymentMethodNonce: PaymentMethodNonce? = null
    private var braintreeFragment: BraintreeFragment? = null
    /**
     * A string resource id read from the intent, defaulting to
     * R.string.an_action_add_payment_method, and passed unchanged to addPaymentMethod.
     */
    private var paymentProfileAction = 0
    private var sourceScreen = ""

    private lateinit var countrySpinner: Spinner
    private lateinit var provinceSpinner: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_payment_method)
        paymentProfileAction = intent.getIntExtra(EXTRA_PAYMENT_PROFILE_ACTION, R.string.an_action_add_payment_method)
        sourceScreen = intent.getStringExtra(EXTRA_PAYMENT_SOURCE_SCREEN).orEmpty()
        // Injection must come before the presenter calls at the end of onCreate.
        DaggerPaymentMethodComponent.builder()
            .applicationComponent(applicationComponent)
            .paymentModule(PaymentModule(this))
            .build()
            .inject(this)
        findViewById<CalnovoToolbar>(R.id.toolbar)
            .setup(this)
            .showHomeAsUp(true)
            .setTitle(getString(R.string.payment_info_title))
        countrySpinner = findViewById(R.id.payment_info_country_sp)
        provinceSpinner = findViewById(R.id.payment_info_province_sp)
        countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // getOrNull yields null for a position past the array's end. Provinces are
                // reloaded only when the chosen code differs from the presenter's, so choosing the
                // country it already holds does nothing.
                val region = countries.getOrNull(position)
                if (region?.code != presenter.selectedCountryCode) presenter.updateProvinceSelector(region)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        findViewById<Spinner>(R.id.payment_info_year_sp).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Passes the year's text and the current month, which is null while the month
                // spinner has no adapter.
                val month = findViewById<Spinner>(R.id.payment_info_month_sp).selectedItem?.toString()
                presenter.fetchExpirationMonths(parent.getItemAtPosition(position).toString(), month)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        findViewById<Button>(R.id.payment_info_save_b).setOnClickListener { save() }
        // The calls are made in this order, but each answer arrives through one of the view
        // callbacks below.
        presenter.fetchRegions()
        presenter.fetchRegionsAlphaThree()
        presenter.isPaymentMethodBraintreeSupported()
        presenter.isPaymentMethodPaypalSupported()
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.destroy()
        super.onDestroy()
    }

    private fun save() {
        // Blank required fields stop the save and are marked with an error.
        if (requiredFieldsMissing()) return
        val fragment = braintreeFragment
        // Without the SDK fragment, or with the card section hidden, the form goes straight to the
        // presenter with whatever nonce is held, such as a PayPal one or null.
        if (fragment == null || findViewById<View>(R.id.payment_info_braintree_ll).visibility != View.VISIBLE) {
            presenter.addPaymentMethod(paymentMethodNonce, getPaymentInfoFormView(false), paymentProfileAction)
            return
        }
        // The progress bar stays until the fragment's nonce or error listener hides it.
        showLoading()
        // The card's country code is found by reverse lookup: the entry whose value equals this
        // position. Example: with "USA" mapped to 2, position 2 sends "USA"; when no entry
        // matches, null is sent.
        val position = countrySpinner.selectedItemPosition
        Card.tokenize(fragment, CardBuilder()
            .cardNumber(text(R.id.payment_info_card_number_et))
            .expirationMonth(findViewById<Spinner>(R.id.payment_info_month_sp).selectedItem?.toString())
            .expirationYear(findViewById<Spinner>(R.id.payment_info_year_sp).selectedItem?.toString())
            .cvv(text(R.id.payment_info_cvv_et))
            .firstName(text(R.id.payment_info_first_name_et))
            .lastName(text(R.id.payment_info_last_name_et))
            .streetAddress(text(R.id.payment_info_address_et))
            .locality(text(R.id.payment_info_city_et))
            .postalCode(text(R.id.payment_info_postal_code_et))
            .countryCode(alphaThreeCountryCodes?.entries?.firstOrNull { it.value == position }?.key))
    }

    /**
     * Every blank field is marked, not just the first, because onEach runs over the whole filtered
     * list before isNotEmpty.
     */
    private fun requiredFieldsMissing(): Boolean =
        REQUIRED_FIELDS.map { findViewById<EditText>(it) }
            .filter { it.text.isNullOrBlank() }
            .onEach { it.error = getString(R.string.payment_info_required) }
            .isNotEmpty()

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.payment_info_pb).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.payment_info_pb).visibility = View.GONE
    }

    override fun onNetworkError() {
        Toast.makeText(this, R.string.connection_error_message, Toast.LENGTH_LONG).show()
    }

    override fun onUnexpectedError() {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    override fun onError(code: String, message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * With validate true, blank fields are marked but the form is returned anyway, with those
     * fields as null.
     */
    override fun getPaymentInfoFormView(validate: Boolean): PaymentInfoFormView {
        if (validate) requiredFieldsMissing()
        // The province code is sent only while its row is shown; otherwise null.
        val provinceVisible = findViewById<View>(R.id.payment_info_province_ll).visibility == View.VISIBLE
        return PaymentInfoFormView(
            text(R.id.payment_info_first_name_et),
            text(R.id.payment_info_last_name_et),
            text(R.id.payment_info_address_et),
            text(R.id.payment_info_city_et),
            text(R.id.payment_info_postal_code_et),
            countries.getOrNull(countrySpinner.selectedItemPosition)?.code,
            if (provinceVisible) provinces.getOrNull(provinceSpinner.selectedItemPosition)?.code else null
        )
    }

    override fun getSourceScreen(): String = sourceScreen

    override fun showDifferentCountryOfIssuanceDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.payment_info_different_country_of_issuance)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Keeps the PayPal nonce for the direct save path and shows the PayPal row.
     */
    override fun updatePaypalInfo(paypalAccountNonce: PayPalAccountNonce) {
        paymentMethodNonce = paypalAccountNonce
        findViewById<View>(R.id.payment_info_paypal_tv).visibility = View.VISIBLE
    }

    /**
     * Passing false to setSelection selects the month without animating it.
     */
    override fun showExpirationMonthSelector(months: Array<String>, selectedPosition: Int) {
        findViewById<Spinner>(R.id.payment_info_month_sp).apply {
            adapter = spinnerAdapter(months.toList())
            setSelection(selectedPosition, false)
        }
    }

    override fun showExpirationYearSelector(years: Array<String>) {
        findViewById<Spinner>(R.id.payment_info_year_sp).adapter = spinnerAdapter(years.toList())
    }

    override fun onCountryAlphaThreeCodesReceived(alphaThreeCountryCodes: Map<String, Int>) {
        this.alphaThreeCountryCodes = alphaThreeCountryCodes
    }

    override fun showPaymentMethodBraintree() = setVisible(R.id.payment_info_braintree_ll, true)

    override fun hidePaymentMethodBraintree() = setVisible(R.id.payment_info_braintree_ll, false)

    override fun showPaymentMethodPaypal() = setVisible(R.id.payment_info_paypal_tv, true)

    override fun hidePaymentMethodPaypal() = setVisible(R.id.payment_info_paypal_tv, false)

    /**
     * getPaymentInfoFormView reads this row's visibility to decide whether a province is sent.
     */
    override fun setProvinceSelectorVisibility(visible: Boolean) = setVisible(R.id.payment_info_province_ll, visible)

    /**
     * The array and the adapter are replaced together so positions keep matching.
     */
    override fun showProvincesSelector(provinces: Array<Region>) {
        this.provinces = provinces
        provinceSpinner.adapter = spinnerAdapter(provinces.toList())
    }

    override fun showCountrySelector(countries: Array<Region>) {
        this.countries = countries
        countrySpinner.adapter = spinnerAdapter(countries.toList())
    }

    /**
     * Out-of-range positions are ignored, including any that arrive before countries is filled.
     */
    override fun setCountrySelectorAtPosition(position: Int) {
        if (position in countries.indices) countrySpinner.setSelection(position)
    }

    override fun setProvinceSelectorAtPosition(position: Int) {
        if (position in provinces.indices) provinceSpinner.setSelection(position)
    }

    /**
     * Returns null instead of INVALID_POSITION when nothing is selected.
     */
    override fun getCountrySpinnerPositionSelected(): Int? =
        countrySpinner.selectedItemPosition.takeIf { it != AdapterView.INVALID_POSITION }

    override fun getRegionByPosition(position: Int): Region? = countries.getOrNull(position)

    override fun getAlphaThreeCountryCodes(): Map<String, Int>? = alphaThreeCountryCodes

    override fun onPaymentProfileReceived(paymentProfile: PaymentProfile) {
        // An invalid profile leaves the form untouched; only the five contact fields are filled,
        // never country or province.
        if (!paymentProfile.isValid()) return
        setText(R.id.payment_info_first_name_et, paymentProfile.firstName)
        setText(R.id.payment_info_last_name_et, paymentProfile.lastName)
        setText(R.id.payment_info_address_et, paymentProfile.address)
        setText(R.id.payment_info_city_et, paymentProfile.city)
        setText(R.id.payment_info_postal_code_et, paymentProfile.postalCode)
    }

    /**
     * Sets up the payment SDK with the token; the card it tokenizes goes to the presenter with the
     * billing contact, its errors are shown.
     */
    override fun onBrainTreeTokenReceived(braintreeToken: String) {
        // If the token is rejected, the error is shown and the field is not assigned, so saving
        // keeps the direct path unless an earlier token set a fragment.
        braintreeFragment = try {
            BraintreeFragment.newInstance(this, braintreeToken)
        } catch (e: InvalidArgumentException) {
            onUnexpectedError()
            return
        }
        // The form is read again when the nonce arrives, so edits made during tokenizing are
        // included.
        braintreeFragment?.addListener(PaymentMethodNonceCreatedListener { nonce ->
            hideLoading()
            paymentMethodNonce = nonce
            presenter.addPaymentMethod(nonce, getPaymentInfoFormView(false), paymentProfileAction)
        })
        // SDK errors are shown through onError with an empty code.
        braintreeFragment?.addListener(BraintreeErrorListener { error ->
            hideLoading()
            onError("", error.message.orEmpty())
        })
    }

    /**
     * The profile is not put into the result intent; the caller gets only RESULT_OK.
     */
    override fun onPaymentMethodUpdated(paymentProfile: PaymentProfile) {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    private fun spinnerAdapter(items: List<Any>) =
        ArrayAdapter(this, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

    private fun setVisible(viewId: Int, visible: Boolean) {
        findViewById<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Trimmed text, or null when blank, so empty fields reach both the SDK builder and the form as
     * null.
     */
    private fun text(viewId: Int): String? =
        findViewById<TextView>(viewId).text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    private fun setText(viewId: Int, value: String?) {
        // A null value clears the field.
        findViewById<TextView>(viewId).text = value.orEmpty()
    }

    companion object {
        private const val EXTRA_PAYMENT_PROFILE_ACTION = "EXTRA_PARAM_PAYMENT_PROFILE_ACTION"
        private const val EXTRA_PAYMENT_SOURCE_SCREEN = "EXTRA_PARAM_PAYMENT_SOURCE_SCREEN"
        /**
         * The fields checked by requiredFieldsMissing; the card number and CVV are not among them.
         */
        private val REQUIRED_FIELDS = listOf(
            R.id.payment_info_first_name_et,
            R.id.payment_info_last_name_et,
            R.id.payment_info_address_et,
            R.id.payment_info_city_et,
            R.id.payment_info_postal_code_et
        )
    }
}
