package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import reader.presenter.Presenter

interface ChangePasswordView : Presenter {
    fun clickOnCancel()
    /**
     * Arguments are the current password, then the new password, then its confirmation; all are
     * strings, so order matters.
     */
    fun changePasswordProcess(oldPassword: String, newPassword: String, confirmPassword: String)
}
