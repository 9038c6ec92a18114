/*
 * Drives the splash screen. getInitialData loads startup data in a coroutine and, after optionally
 * resolving pending Branch.io deep links through the view, routes to onboarding or home. Failures
 * show an invalid-version dialog or a retry dialog. Every navigation path ends by closing the
 * splash screen through the navigator.
 */
package app.splash.presenter

import app.navigation.Navigator
import app.coroutines.CoroutineDispatchers
import app.coroutines.CoroutineLauncher
import app.domain.interactor.OnboardingStatus
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import javax.inject.Inject

class SplashPresenterImpl @Inject constructor(
  private val view: SplashView,
  private val splashInteractor: OnboardingStatus,
  private val navigator: Navigator,
  private val coroutineDispatchers: CoroutineDispatchers
) : SplashPresenter {

  /**
   * Onboarding is shown only when cards exist and have not been seen; otherwise, including when
   * there are no cards, the user goes home.
   */
  private fun continueWithCommonNavigation() {
    if (splashInteractor.hasOnboardingCards()) {
      if (splashInteractor.hasSeenOnboarding()) {
        navigateToHome()
      } else {
        navigateToOnboarding()
      }
    } else {
      navigateToHome()
    }
  }

  override fun clickOnCancel() {
    navigator.closeScreen()
  }

  override fun getInitialData() {
    CoroutineLauncher.launch(
        upstream = { splashInteractor.checkInitialData() },
        success = {
          if (splashInteractor.hasBranchIo()) {
            // Common navigation runs as a callback, after the view finishes checking pending
            // Branch.io links.
            view.checkPendingBranchIoDeepLinks {
              continueWithCommonNavigation()
            }
          } else {
            continueWithCommonNavigation()
          }
        },
        error = { it: CalnovoException ->
          if (it is CalnovoErrorType.AndroidVersionException) view.showInvalidVersionDialog()
          else showRetryDialog()
        }, coroutineDispatchers = coroutineDispatchers
    )
  }

  override fun navigateToPlayStore() {
    navigator.navigateToPlayStore()
  }

  override fun openDeepLink(deepLinkUrl: String) {
    navigator.navigateToDeepLinkActivity(deepLinkUrl)
    navigator.closeScreen()
  }

  private fun navigateToHome() {
    // A launch from a push notification opens home on the library tab instead of the default tab.
    if (view.isOpenedFromPushNotification()) navigator.navigateToHomeAndSelectLibraryTab()
    else navigator.navigateToDefaultTab()
    navigator.closeScreen()
  }

  private fun navigateToOnboarding() {
    navigator.navigateToOnboarding()
    navigator.closeScreen()
  }

  private fun showRetryDialog() {
    view.showRetryDialog()
  }

  override fun destroy() {
  }
}
