/*
 * A fragment that asks for an account id or an email and hands the lookup to a presenter. The
 * presenter answers through this fragment's view methods: it shows progress, the unregistered
 * message or extra sign-in options, or routes to sign-up or sign-in through the host's interaction
 * callback. The presenter is built in onCreate, must exist before onViewCreated calls trackScreen
 * and getAuthExtraOptions, and is destroyed in onDestroy.
 */
package app.shared.main.core.presentation.authentication.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.authentication.presenter.PartialSignUpPresenter
import app.di.ActivityInjectable
import app.domain.interactor.VerificationInteractorImpl
import app.ui.util.closeKeyBoard
import app.ui.util2.dismissProgress
import app.ui.util2.setGone
import app.ui.util2.setVisible
import app.ui.util2.showProgress
import auth.view.adapter.AuthOptionsAdapter
import auth.view.forgotpassword.BaseAuthenticationFragment
import auth.view.forgotpassword.PartialSignUpPresenterContract
import auth.view.forgotpassword.PartialSignUpView
import com.audiencemedia.app5860.R
import com.calnovo.common.presentation.view.MarginItemDecoration
import com.google.android.material.textfield.TextInputEditText
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * First step of the partner (FH) sign-up: the user gives an account id or an email, which is
 * looked up to continue with sign-up (prefilled) or with sign-in.
 */
class PartialSignUpFragment : BaseAuthenticationFragment(), PartialSignUpView, ActivityInjectable {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException, which is
     * why onDestroy checks isInitialized.
     */
    lateinit var presenter: PartialSignUpPresenterContract

    private var sourceScreenString = ""
    /**
     * These views stay null until onViewCreated, and stay null if a lookup finds nothing; every
     * use goes through a safe call, so a missing view turns its action into a no-op.
     */
    private var accountIdField: TextInputEditText? = null
    private var emailField: TextInputEditText? = null
    private var unregisteredInfo: View? = null
    private var extraAuthOptions: RecyclerView? = null

    /**
     * The lookup talks to the backend directly, so the presenter is built from the application
     * component. Accounts are looked up within the stored cydenex.
     */
    override fun initializeInjector() {
        val component = applicationComponent
        // The cydenex id is read once, when the presenter is built; a later change to it is not
        // seen by this presenter.
        val userManagerRepository = component.userManagerRepository()
        presenter = PartialSignUpPresenter(
            this,
            VerificationInteractorImpl(component.newsstandsBackendRepository(), component.authenticationBackendRepository()),
            userManagerRepository,
            userManagerRepository.getCydenexId(),
            component.calnovoAnalyticsRepository(),
            component.authenticationConfigurationInteractor(),
            AndroidSchedulers.mainThread(),
            Schedulers.io()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before the view exists, so the presenter is ready when
        // onViewCreated uses it.
        initializeInjector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_partial_sign_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, as when the fragment is made directly instead of through
        // newInstanceOfPartialSignUpFragment, the source screen is an empty string.
        sourceScreenString = arguments?.getString(ARG_SOURCE_SCREEN) ?: ""
        accountIdField = view.findViewById(R.id.accountId_field)
        emailField = view.findViewById(R.id.email_field)
        unregisteredInfo = view.findViewById(R.id.partial_sign_up_unregistered_info)
        extraAuthOptions = view.findViewById(R.id.fragment_partial_sign_up_extra_auth_options_rv)
        view.findViewById<Button>(R.id.continue_button)?.setOnClickListener { clicked ->
            activity?.closeKeyBoard(clicked)
            validate()
        }
        view.findViewById<View>(R.id.close_button)?.setOnClickListener {
            onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
        }
        // Runs on every view creation, so coming back from the back stack tracks the screen again
        // and asks for the extra options again.
        presenter.trackScreen()
        presenter.getAuthExtraOptions()
    }

    /**
     * An account id, when given, is looked up first; otherwise the email is.
     */
    private fun validate() {
        // Hidden before each attempt so that a message from the previous lookup does not stay up
        // while the next one runs.
        unregisteredInfo?.setGone()
        // Trimming makes a blank entry count as empty: "   " becomes "" and the email path is
        // taken; an empty email is still passed on as "".
        val accountId = accountIdField?.text?.toString()?.trim() ?: ""
        if (accountId.isNotEmpty()) {
            presenter.validatePartialAccountId(accountId)
        } else {
            presenter.validatePartialEmail(emailField?.text?.toString()?.trim() ?: "")
        }
    }

    override fun addExtraAuthOptions(authOptions: List<Int>) {
        // Does nothing if the list view was not found; otherwise the list gets its layout, spacing
        // and adapter and is made visible.
        extraAuthOptions?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(MarginItemDecoration(recyclerView.context, R.dimen.authentication_decoration_margin))
            recyclerView.adapter = AuthOptionsAdapter(recyclerView.context, authOptions, this, sourceScreenString)
            recyclerView.setVisible()
        }
    }

    override fun hideExtraAuthOptions() {
        extraAuthOptions?.setGone()
    }

    /*
     * The authentication screen's sign-up entry takes the source screen, the email and the account
     * id, in that order.
     */
    override fun goToSignUpWithPrefilledAccountId(accountId: String) {
        onAuthenticationFragmentInteraction?.goToSignUpFormFragment(null, null, accountId)
    }

    override fun goToSignUpWithPrefilledAccountIdAndEmail(accountId: String, email: String) {
        onAuthenticationFragmentInteraction?.goToSignUpFormFragment(null, email, accountId)
    }

    override fun goToSignUpWithPrefilledEmail(email: String) {
        onAuthenticationFragmentInteraction?.goToSignUpFormFragment(null, email)
    }

    override fun goToSignIn(email: String) {
        onAuthenticationFragmentInteraction?.goToSignInFormFragment(email)
    }

    override fun showUnregisteredInfoMessage() {
        unregisteredInfo?.setVisible()
    }

    /**
     * Progress is shown only when the host is an AppCompatActivity; with any other host, or none,
     * this does nothing.
     */
    override fun showLoading() {
        (activity as? AppCompatActivity)?.showProgress()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override fun onNetworkError() {
        // The retry listener calls validate, which reads both fields again, so text edited after
        // the failure is what gets retried.
        onAuthenticationFragmentInteraction?.networkError(View.OnClickListener { validate() })
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError(View.OnClickListener { validate() })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::presenter.isInitialized) {
            presenter.destroy()
        }
    }

    companion object {
        const val ARG_SOURCE_SCREEN = "PARTIAL_SIGN_UP_SOURCESCREEN"
    }
}

/**
 * The arguments are set before the fragment is attached, and onViewCreated later reads the source
 * screen from them.
 */
fun newInstanceOfPartialSignUpFragment(sourceScreen: String): PartialSignUpFragment =
    PartialSignUpFragment().apply {
        arguments = Bundle().apply { putString(PartialSignUpFragment.ARG_SOURCE_SCREEN, sourceScreen) }
    }
