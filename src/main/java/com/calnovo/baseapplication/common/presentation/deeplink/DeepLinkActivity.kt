/*
 * Shows a loading layout, builds its injection graph, and on start hands the intent's URI to the
 * presenter before finishing itself. The activity only starts the lookup; the presenter navigates
 * once the router's result arrives.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.os.Bundle
import app.di.ActivityInjectable
import app.di.component.DeepLinkComponent
import app.injection.module.DeepLinkModule
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import javax.inject.Inject

class DeepLinkActivity: BaseActivity2(), DeepLinkView, ActivityInjectable {
	@Inject
	lateinit var presenter: DeepLinkPresenter

	override fun initializeInjector() {
		DeepLinkComponent.builder()
			.activityModule(activityModule)
			.applicationComponent(applicationComponent)
			.deepLinkModule(DeepLinkModule(this))
			.build()
			.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_loading)
		// Injection runs in onCreate, so the presenter is set before onStart reads it.
		initializeInjector()
	}

	override fun onStart() {
		super.onStart()
		intent.data?.let {
			presenter.checkDeepLinkNavigation(it)
		}
		finish()
	}
}
