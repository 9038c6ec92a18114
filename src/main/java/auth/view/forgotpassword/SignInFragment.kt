/*
 * Shows the configured authentication options as a list whose adapter is filled from the injected
 * presenter and given this fragment as its listener. Arguments set the title, the source screen,
 * and whether the fragment is embedded, which hides the close button. A successful sign-in goes to
 * the hosting authentication screen when there is one. Otherwise the guest is merged and the
 * activity is told, if it is a LoginDoneListener. The host must forward the Facebook login result
 * through onFacebookSignInActivityResult.
 */
package auth.view.forgotpassword

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ActivityInjectable
import app.di.component.AuthComponentImpl
import app.di.component.SignInComponentImpl
import app.injection.module.AuthenticationModule
import app.injection.module.FragmentModule2
import app.injection.module.GigyaAuthenticationModule
import app.ui.util2.setGone
import auth.view.adapter.AuthOptionsAdapter
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import com.calnovo.baseapplication.common.presentation.listener.LoginDoneListener
import com.calnovo.common.presentation.view.MarginItemDecoration
import javax.inject.Inject

/**
 * Sign-in screen listing the configured authentication options under a title. It runs inside the
 * authentication screen, or embedded in another screen (the library of a signed-out user), which
 * then hears of a sign-in through [LoginDoneListener].
 */
class SignInFragment : BaseAuthenticationFragment(), ActivityInjectable {

    @Inject
    lateinit var injectedPresenter: SignInPresenter

    private var sourceScreenString = ""
    private var authOptionsAdapter: AuthOptionsAdapter? = null
    private var authOptionsList: RecyclerView? = null

    /**
     * Picks the component the same way SignInFormFragment does; with no activity the presenter
     * stays unset.
     */
    override fun initializeInjector() {
        activity?.let {
            if (applicationComponent.configurationRepository().hasGigya()) {
                SignInComponentImpl.builder()
                    .applicationComponent(applicationComponent)
                    .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
                    .fragmentModule(FragmentModule2(this))
                    .build()
                    .inject(this)
            } else {
                AuthComponentImpl.builder()
                    .applicationComponent(applicationComponent)
                    .authenticationModule(AuthenticationModule(this))
                    .fragmentModule(FragmentModule2(this))
                    .build()
                    .inject(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_signin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments act as an empty bundle: an empty source screen, the layout's own
        // title, and not embedded.
        val arguments = arguments ?: Bundle()
        sourceScreenString = arguments.getString(ARG_SOURCE_SCREEN) ?: ""
        arguments.getString(ARG_TITLE)?.let { title ->
            view.findViewById<TextView>(R.id.sign_in_title)?.text = title
        }
        val closeButton = view.findViewById<View>(R.id.close_button)
        // Embedded in another screen there is nothing to close.
        if (arguments.getBoolean(ARG_EMBEDDED, false)) {
            // When embedded, the close button is hidden and gets no listener.
            closeButton?.setGone()
        } else {
            closeButton?.setOnClickListener { onAuthenticationFragmentInteraction?.closeAuthenticationScreen() }
        }
        // The adapter is rebuilt each time the view is created, using the presenter's options. It
        // is kept together with the list so onFacebookSignInActivityResult can find the Facebook
        // row.
        authOptionsList = view.findViewById<RecyclerView>(R.id.fragment_signin_auth_options_rv)?.also { recyclerView ->
            authOptionsAdapter = AuthOptionsAdapter(recyclerView.context, injectedPresenter.getAuthViewTypeOptions(), this, sourceScreenString)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(MarginItemDecoration(recyclerView.context, R.dimen.authentication_decoration_margin))
            recyclerView.adapter = authOptionsAdapter
        }
    }

    /**
     * Hands the result of the Facebook login screen to the Facebook option, when it is listed.
     */
    fun onFacebookSignInActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter maps the option name to a view type, and the adapter gives that type's
        // position. Without an adapter, the position falls back to -1.
        val position = authOptionsAdapter?.getButtonPositionByType(injectedPresenter.toViewType(FACEBOOK_OPTION)) ?: -1
        // findViewByPosition returns null for a row that is not laid out, and the cast fails for a
        // row that is not itself a FacebookAuthButton. In both cases the result is dropped.
        if (position != -1) {
            (authOptionsList?.layoutManager?.findViewByPosition(position) as? FacebookAuthButton)
                ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Outside the authentication screen the hosting screen is told directly, after the guest's
     * entitlements were handed to the new account.
     */
    override fun onAuthenticationSuccess() {
        // The host is null while detached, or when the activity is not an authentication screen,
        // as in the embedded case.
        if (onAuthenticationFragmentInteraction != null) {
            super.onAuthenticationSuccess()
        } else {
            // The merge is requested before the activity hears of the login. An activity that is
            // not a LoginDoneListener is not notified.
            injectedPresenter.mergeGuestUser(sourceScreenString)
            (activity as? LoginDoneListener)?.onLoginDone()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips destroy when onCreate found no activity and injected nothing.
        if (this::injectedPresenter.isInitialized) {
            injectedPresenter.destroy()
        }
    }

    companion object {
        const val ARG_TITLE = "SIGN_IN_TITLE"
        const val ARG_SOURCE_SCREEN = "SIGN_IN_SOURCESCREEN"
        /**
         * ARG_SOURCE_SCREEN matches SignInFormFragment's key; FACEBOOK_OPTION is the option name
         * handed to toViewType.
         */
        const val ARG_EMBEDDED = "SIGN_IN_EMBEDDED"
        private const val FACEBOOK_OPTION = "facebook"
    }
}
