package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.issue.presenter.IssueDetailPresenter
import javax.inject.Inject

/**
 * The issues of a campaign. The list is loaded with the campaign code of the intent, and an issue
 * opened from it keeps that code, so the campaign's price applies on the issue profile.
 */
class CampaignIssueListActivity : IssueListActivity() {

    @Inject
    lateinit var campaignIssueListPresenter: IssueDetailPresenter

    override fun getPresenter(): IssueDetailPresenter = campaignIssueListPresenter

    override fun initializeInjector() {
        super.initializeInjector()
        component.inject(this)
    }

    override fun initializePresenter() {
        campaignIssueListPresenter.setCampaignCode(intent.getStringExtra(EXTRA_CAMPAIGN_CODE) ?: "")
        super.initializePresenter()
    }
}
