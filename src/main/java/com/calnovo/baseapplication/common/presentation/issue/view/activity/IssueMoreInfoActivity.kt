/*
 * Shows the full details of one issue, read from a parcelable in the launching intent, and lets
 * the user open the issue's category. onCreate injects the CategoryNavigator presenter, inflates
 * the layout and toolbar, and then fills the text views from that parcelable. A click on the
 * category row reports the click to the presenter for analytics and then navigates. The presenter
 * also records a screen view on each resume, keyed by publication and issue ids, so injection must
 * come before any tracking or navigation call.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.audiencemedia.app5860.R
import com.calnovo.analytics.screen.ScreenTrackable
import app.di.ActivityInjectable
import app.di.component.IssueMoreInfoComponent
import app.injection.module.IssueMoreInfoModule
import com.calnovo.baseapplication.common.presentation.common.extensions.setOnClickListeners
import app.ui.util.UiUtils
import app.ui.util.getCategoryIcon
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import app.issue.detail.view.CategoryNavigator
import app.issue.detail.view.IssueEventMarker
import app.issue.detail.Category
import app.issue.detail.IssueDetailView
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject

class IssueMoreInfoActivity : BaseActivity(), IssueEventMarker, ActivityInjectable, ScreenTrackable {
    @Inject
    lateinit var presenter: CategoryNavigator

    /**
     * Read once, on first use, which is in setData during onCreate. The intent must carry this
     * extra, because the !! throws if the extras or the parcelable are missing.
     */
    private val issueDetailView: IssueDetailView by lazy {
        intent?.extras?.getParcelable<IssueDetailView>("COVER_EXTRA_ISSUE_DETAIL")!!
    }

    /**
     * setContentView has to run first, because the toolbar and every view that setData looks up
     * come from this layout.
     */
    private fun getViews() {
        setContentView(R.layout.activity_issue_more_info)
        setToolbar()
    }

    private fun setData() {
        findViewById<TextView>(R.id.description).text = issueDetailView.issueDescription
        findViewById<TextView>(R.id.country).text = String.format(getString(R.string.country_with_value), issueDetailView.country)
        findViewById<TextView>(R.id.language).text = String.format(getString(R.string.language_with_value), issueDetailView.language)
        // Frequency passes through UiUtils.convertFirstUppercase before it goes into its template,
        // while the other values are formatted as they are.
        findViewById<TextView>(R.id.frequency).text = String.format(getString(R.string.frequency_with_value), UiUtils.convertFirstUppercase(issueDetailView.frequency))
        findViewById<TextView>(R.id.publisher).text = String.format(getString(R.string.publisher_with_value), issueDetailView.publisher)
        findViewById<TextView>(R.id.issue_more_info_publication_name).text = issueDetailView.publicationName
        findViewById<TextView>(R.id.issue_more_info_issue_name).text = issueDetailView.issueName
        showCategory(issueDetailView.categories)
    }

    private fun setToolbar() {
        findViewById<CalnovoToolbar>(R.id.toolbar)
                .setupWith(this)
                .setBackEnabled(true)
                .setTitleEnabled(true)
    }

    /**
     * Only the first category is used, so for a list of three categories only index 0 is shown and
     * made clickable. With an empty list the icon and label are hidden, and no click listener is
     * attached.
     */
    private fun showCategory(list: List<Category>) {
        if (!list.isEmpty()) {
            val category = list[0]
            // When getCategoryIcon returns null for the id, the icon is hidden but the label below
            // is still shown.
            getCategoryIcon(category.id)?.let { resId ->
                findViewById<ImageView>(R.id.category_icon).setImageResource(resId)
                findViewById<ImageView>(R.id.category_icon).setVisible()
            } ?: run { findViewById<ImageView>(R.id.category_icon).setGone() }

            findViewById<TextView>(R.id.category_label).text = category.title
            findViewById<TextView>(R.id.category_label).setVisible()
            // The lookup is null-checked, so a layout without this group gets no click handling. A
            // click tracks the event first and then navigates.
            findViewById<Group>(R.id.category_container)?.apply {
                setOnClickListeners(View.OnClickListener {
                    trackEventClickIssueCategory(category.id)
                    presenter.navigateToIssueCategory(category.id, category.title)
                })
            }
        } else {
            findViewById<ImageView>(R.id.category_icon).setGone()
            findViewById<TextView>(R.id.category_label).setGone()
        }
    }

    /**
     * Sends the publication and issue ids of the shown issue together with the clicked category
     * id, all converted to strings.
     */
    private fun trackEventClickIssueCategory(categoryId: Int) {
        presenter.trackEventClickCategoryIssueProfile(
                issueDetailView.publicationId.toString(),
                issueDetailView.issueId.toString(),
                categoryId.toString()
        )
    }

    override fun initializeInjector() {
        IssueMoreInfoComponent.builder().applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .issueMoreInfoModule(IssueMoreInfoModule(this))
                .build().inject(this)
    }

    /**
     * The order matters: injection first so the presenter exists, and getViews before setData so
     * the views are inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        getViews()
        setData()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    /**
     * The vararg params are ignored, and the ids always come from the intent's issue.
     */
    override fun trackScreen(vararg params: String) {
        presenter.trackScreen(
                issueDetailView.publicationId.toString(),
                issueDetailView.issueId.toString()
        )
    }
}
