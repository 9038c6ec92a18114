/*
 * Shows a single issue cover full screen. onCreate sets the layout, sets up the toolbar with a
 * back button and the publication name as title, and then loads the cover image from its URI
 * string. Both values are read lazily from intent extras the first time they are used.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import app.shared.base.ViewIds
import app.ui.util2.loadSource
import app.ui.util2.toUri

import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar

/**
 * Displays issue cover.
 *
 * @category Activity
 */
class IssueCoverActivity : BaseActivity() {

    private lateinit var toolbar: CalnovoToolbar

    /**
     * On first access this throws if the extras or the key are missing; setToolbar makes that
     * first access during onCreate.
     */
    private val publicationName: String by lazy {
        intent?.extras?.getString("COVER_EXTRA_PUBLICATION_NAME")!!
    }

    private val issueCoverImage: String by lazy {
        intent?.extras?.getString("COVER_EXTRA_ISSUE_COVER_IMAGE")!!
    }

    private fun getViews() {
        setContentView(R.layout.activity_issue_cover)
        setToolbar()
    }

    private fun setData() {
        findViewById<ImageView>(ViewIds.cover_imageview)?.loadSource(issueCoverImage.toUri())
    }

    private fun setToolbar() {
        // The cast throws if the view with this id is not a CalnovoToolbar.
        toolbar = findViewById<View>(R.id.toolbar) as CalnovoToolbar
        toolbar.withActivity(this).withBackButton(true).withTitleEnabled(true)
            .withTitle(publicationName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViews()
        setData()
    }
}
