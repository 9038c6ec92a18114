/*
 * `execute` loads onboarding data through the interactor in a coroutine, maps it and publishes it
 * as view state. The job is registered with `addTask`. `onStartApp` saves the preferences, tracks
 * the action, then opens the default tab and closes onboarding.
 */
package onboarding.presentation.viewmodel

import app.coroutines.CoroutineDispatchers
import app.coroutines.launch
import app.navigation.Navigator
import app.viewmodel.BaseViewModel
import app.viewmodel.ViewState
import onboarding.domain.interactor.OnboardingInteractor
import onboarding.presentation.mapper.OnboardingStepMapper
import onboarding.presentation.model.OnboardingStepView

class OnboardingViewModel(
    private val interactor: OnboardingInteractor,
    private val mapper: OnboardingStepMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel<List<OnboardingStepView>>() {

    override fun execute() {
        addTask(
            launch(
                work = { interactor.getOnboardingData() },
                onSuccess = { stepsList -> updateState(ViewState(mapper.mapToView(stepsList))) },
                dispatchers = coroutineDispatchers
            )
        )
    }

    fun onStartApp(navigator: Navigator) {
        // The preferences are saved before navigation, so they are written before the onboarding
        // screen closes.
        interactor.saveOnboardingPrefs()
        interactor.trackAction()
        navigateToHome(navigator)
    }

    private fun navigateToHome(navigator: Navigator) {
        // The default tab opens before this screen closes.
        navigator.navigateToDefaultTab()
        navigator.closeScreen()
    }
}
