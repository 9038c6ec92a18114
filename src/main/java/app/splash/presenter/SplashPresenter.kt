package app.splash.presenter

import reader.presenter.Presenter

/**
 * Presenter for the splash screen, which loads initial data and then hands over to the next
 * screen.
 */
interface SplashPresenter : Presenter {

  /**
   * click on cancel button by user action
   */
  fun clickOnCancel()

  /**
   * get initial data to start or show retry dialog
   */
  fun getInitialData()

  /**
   * navigate to play store throw android
   */
  fun navigateToPlayStore()

  /**
   * open a deep link and  close splash.
   */
  fun openDeepLink(deepLinkUrl: String)
}
