/*
 * Turns console output from a login web page into a sign-in. Only LOG-level console messages are
 * considered, and their text goes through the response mapper. A parsed response is handed to the
 * sign-in handler inside CoroutineLauncher, whose success and failure callbacks update the view.
 */
package app.authentication.presenter

import android.util.Log
import android.webkit.ConsoleMessage
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.domain.interactor.AnalyticsTracker2
import app.domain.interactor.SignInHandler
import app.remote.dto.AuthExternalResponse
import app.resources.ResourceProvider
import auth.console.response.AuthResponseMapper
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginView

class FhLoginPresenterImpl(
    private val view: FhLoginView,
    private val resourcesRepository: ResourceProvider,
    private val fhSignInInteractor: SignInHandler,
    private val authenticationTrackingInteractor: AnalyticsTracker2,
    private val consoleResponseMapper: AuthResponseMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) : FhLoginPresenter {

    override fun handleConsoleMessage(consoleMessage: ConsoleMessage, sourceScreen : String?) {
        // Messages at any other level are dropped without logging.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            val message = consoleMessage.message()
            val responseAuth: AuthExternalResponse? =
                consoleResponseMapper.mapToExternalAuthResponse(message)
            if (responseAuth != null) {
                handleSignIn(responseAuth, sourceScreen)
            } else {
                // Text that does not map to a response is only logged as a warning, and the view
                // is not told.
                Log.w(FhLoginPresenterImplTags.TAG, "Can't parse console log message: $consoleMessage")
            }
        }
    }

    private fun handleSignIn(externalAuthResponse: AuthExternalResponse, sourceScreen : String?) {
        CoroutineLauncher.launch(
            run = { fhSignInInteractor.handleSignIn(externalAuthResponse) },
            onSuccess = { _ ->
                if(sourceScreen != null) authenticationTrackingInteractor.trackSignInAction(sourceScreen)
                view.onLoginSuccess()
            },
            onFail = {
                view.onLoginError(resourcesRepository.getString(R.string.unexpected_error))
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
