/*
 * Implementations supply the auth options and the text overrides. The default methods hand email
 * and password checks to PasswordValidator with fixed limits.
 */
package app.cydenex.core.validation

interface AuthValidationRules {

  fun getProperAuthOptions(): List<Int>

  fun overrideTexts(): Map<AuthEvent, Int>

  fun validateEmailLength(email: String) = PasswordValidator.validateStringLength(email, 50)

  /**
   * This negates the whitespace result, so true means the password is accepted.
   */
  fun validatePasswordWhiteSpaces(password: String): Boolean {
    val hasWhiteSpaces = PasswordValidator.validateWhiteSpaces(password)
    return !hasWhiteSpaces
  }

  fun validatePasswordLength(password: String) = PasswordValidator.validateStringRange(password, 8, 30)

  fun validateEmail(email: String) = PasswordValidator.validateEmail(email)

}
