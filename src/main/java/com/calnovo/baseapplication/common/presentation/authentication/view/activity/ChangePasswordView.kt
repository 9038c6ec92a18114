package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import reader.presenter.Presenter

interface ChangePasswordView : Presenter {
    fun clickOnCancel()
    /**
     * Arguments are email, then password0ld, then the new password; all are strings, so order
     * matters.
     */
    fun changePasswordProcess(email: String, password0ld: String, password: String)
}
