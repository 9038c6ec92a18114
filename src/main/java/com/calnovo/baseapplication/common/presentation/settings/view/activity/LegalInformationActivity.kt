/*
 * Shows the legal information screen as a list of legal items and forwards taps on them to an
 * injected presenter. onCreate first builds the dependency graph from the application component,
 * which fills legalInformationPresenter. Only then does it inflate the layout, set up the toolbar
 * and fill the RecyclerView. That order matters because the list items come from the presenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.CalnovoToolbar
import app.shared.base.ViewIds
import app.di.ActivityInjectable
import app.di.component.LegalInformationComponent
import app.injection.module.ActivityModule2
import app.injection.module.LegalInformationModule
import cydenex.view.LegalInfoContract
import com.calnovo.baseapplication.common.presentation.settings.view.adapter.LegalItemsAdapter
import javax.inject.Inject

/**
 * Acts as its own item click listener, so each tap on a row arrives in one of the click methods
 * below.
 */
class LegalInformationActivity : BaseActivity2(),
                                 ActivityInjectable,
                                 LegalItemsAdapter.OnLegalItemClickListener {

    /**
     * Filled by inject(this) in initializeInjector. Any use before that, including through
     * getPresenter, throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var legalInformationPresenter: LegalInfoContract

    //region Activity LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setViews, because setupAdapter reads the presenter to get the items.
        initializeInjector()
        setViews()
    }
    //endregion

    //region ActivityInjectable implementation
    override fun initializeInjector() {
        // Casts the Application to CalnovoApplication. A different Application class would throw
        // ClassCastException here.
        val applicationComponent = (application as CalnovoApplication).applicationComponent
        // The component combines the app-wide component with an activity module wrapping this
        // activity and a legal-information module, then injects the presenter field.
        LegalInformationComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(ActivityModule2(this))
                .legalInformationModule(LegalInformationModule())
                .build()
                .inject(this)
    }
    //endregion

    //region HomeTab implementation
    override fun clickOnDoNotSellMyData() {
        legalInformationPresenter.goToDoNotSellMyData()
    }

    override fun clickOnTermsAndConditions() {
        // Terms and privacy both pass the same source-screen string resource. The other handlers
        // call the presenter with no arguments.
        legalInformationPresenter.goToTermsOfService(
                getString(R.string.an_value_payment_info_source_screen_settings))
    }

    override fun clickOnPrivacyPolicy() {
        legalInformationPresenter.goToPrivacyPolicy(
                getString(R.string.an_value_payment_info_source_screen_settings))
    }

    override fun clickOnCCPA() {
        legalInformationPresenter.goToCCPA()
    }

    override fun clickOnThirdPartyLibraries() {
        legalInformationPresenter.goToThirdPartyLibraries()
    }
    //endregion

    fun getPresenter(): LegalInfoContract = legalInformationPresenter

    //region Private functions
    private fun setToolbar() {
        findViewById<CalnovoToolbar>(R.id.toolbar)
                .setup(this)
                .showHomeAsUp(true)
                .useDynamicColor(true)
                .setTitle(getString(R.string.title_activity_legal_information))
    }

    private fun setViews() {
        setContentView(R.layout.activity_legal_information)
        setToolbar()
        setupAdapter()
    }

    private fun setupAdapter() {
        // The adapter receives the presenter's items and this activity as listener, so taps go
        // back through the click methods to the presenter.
        val adapter = LegalItemsAdapter(legalInformationPresenter.getLegalItems(), this)
        // The same view id is looked up twice, once to set the adapter and once to set the
        // vertical LinearLayoutManager.
        findViewById<RecyclerView>(ViewIds.activity_legal_information_rv).adapter = adapter
        findViewById<RecyclerView>(ViewIds.activity_legal_information_rv).layoutManager = LinearLayoutManager(this)
    }
    //endregion
}
