package com.calnovo.baseapplication.common.presentation.common.view.dialog

import app.issue.detail.IssueDetailView
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The read-latest-issue prompt of a magazine profile: it names the issue, and "back home" goes home. */
class ReadLatestIssueDialogFragmentTest : PhoneTest() {

    @Test
    fun backHomeLeavesTheProfileForHome() {
        launchApp()
        val profile = launch(MagazineProfileActivity::class.java) { putExtra("EXTRA_PUBLICATION_IDENTIFIER", 12) }
        profile.openReadLatestIssueDialog(IssueDetailView(issueName = "Free Sampler", publicationId = 12,
            publicationName = "Trail & Summit", issueId = 121))
        settle()
        val dialog = profile.supportFragmentManager.findFragmentByTag(ReadLatestIssueDialogFragment.TAG)!!.requireView()
        dialog.findViewById<android.view.View>(app.resources.getIdentifier("btn_back_home", "id", app.packageName)).performClick()
        settle()
        assertTrue(current.javaClass.simpleName, current is HomeActivity)
    }
}
