/*
 * Declares password checks for matching, length and white-space rules, plus a combined check that
 * returns an Observable.
 */
package app.domain.interactor

import rx.Observable

interface PasswordValidator {
    fun execute(password: String, retryPassword: String): Observable<Boolean>
    fun matchPasswords(pwd1: String, pwd2: String): Boolean
    fun validatePasswordLength(password: String): Boolean
    fun validatePasswordWhiteSpaces(password: String): Boolean
}
