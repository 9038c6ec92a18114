/*
 * Taps each legal link in turn: Privacy Policy must open WebViewActivity with an http URL extra,
 * and Third-Party Libraries must list RxJava under the Apache licence.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

class LegalInformationActivityTest : PhoneTest() {

    @Test
    fun legalLinksOpenThePolicyAndTheLicenceList() {
        launchApp()
        launch(LegalInformationActivity::class.java)
        tap("Privacy Policy")
        waitFor { assertTrue(current.javaClass.simpleName, current is WebViewActivity) }
        // orEmpty() turns a missing URL extra into a failed assertion instead of a null error.
        assertTrue(current.intent.getStringExtra("EXTRA_URL").orEmpty().startsWith("http"))

        current.finish()
        settle()
        tap("Third-Party Libraries")
        waitFor { assertTrue(current.javaClass.simpleName, current is ThirdPartyLibrariesActivity) }
        waitFor { assertTrue(screen(), screen().contains("RxJava") && screen().contains("Apache License, Version 2.0")) }
    }
}
