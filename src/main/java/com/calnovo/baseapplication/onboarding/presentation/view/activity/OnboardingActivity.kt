/*
 * Builds OnboardingViewModel through an inline factory that wires the interactor, step mapper and
 * coroutine dispatchers from the application component. The view model's state then drives the
 * pager: each observed state replaces the pager adapter with one built from state.data. The start
 * button hands the view model a navigator bound to this activity.
 */
package com.calnovo.baseapplication.onboarding.presentation.view.activity

import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.navigation.ActivityNavigator
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import onboarding.domain.interactor.OnboardingInteractorImpl
import onboarding.presentation.adapter.OnboardingPagerAdapter
import onboarding.presentation.mapper.OnboardingStepMapper
import onboarding.presentation.viewmodel.OnboardingViewModel

/**
 * Shows the onboarding cards, one page each; the start button records that onboarding was seen
 * and opens home.
 */
class OnboardingActivity : BaseActivity() {

    private lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        viewModel = ViewModelProvider(this, factory()).get(OnboardingViewModel::class.java)

        val pager = findViewById<ViewPager>(R.id.vp_onboarding)
        // The observer follows this activity's lifecycle, so state retained across a rotation is
        // delivered again and rebuilds the adapter.
        viewModel.state.observe(this, Observer { state ->
            pager.adapter = OnboardingPagerAdapter(supportFragmentManager, state.data)
        })
        findViewById<Button>(R.id.btn_onboarding_start).setOnClickListener {
            viewModel.onStartApp(ActivityNavigator(this))
        }
        // The view model outlives recreation, so loading runs again only on a fresh launch or when
        // no state was produced yet.
        if (savedInstanceState == null || viewModel.state.value == null) viewModel.execute()
    }

    private fun factory() = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val component = applicationComponent
            return OnboardingViewModel(
                OnboardingInteractorImpl(
                    applicationContext,
                    component.configurationRepository(),
                    component.userManagerRepository()
                ),
                OnboardingStepMapper(),
                component.provideCoroutineDispatchers()
            ) as T
        }
    }
}
