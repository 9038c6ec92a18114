/*
 * Defines a closed set of singleton markers that carry no fields or behavior. Each one serves only
 * as an identity, for example as a key in the map returned by AuthValidationRules.overrideTexts.
 */
package app.cydenex.core.validation

/**
 * The class is sealed and has only object subtypes, so a when over AuthEvent can be exhaustive.
 * Each marker also compares by identity, which lets it work as a map key.
 */
sealed class AuthEvent {
  object SignInTitle : AuthEvent()
  object SignInSubtitle : AuthEvent()
  object SignInButton : AuthEvent()
  object SignUpTitle : AuthEvent()
  object SignUpSubtitle : AuthEvent()
  object SignUpButton : AuthEvent()
  object EmailHint : AuthEvent()
  object EmailError : AuthEvent()
  object PasswordHint : AuthEvent()
  object PasswordError : AuthEvent()
  object CreateAccount : AuthEvent()
  object ForgotPassword : AuthEvent()
  object Newsletter : AuthEvent()
  object FacebookLogin : AuthEvent()
  object GoogleLogin : AuthEvent()
  object GuestLogin : AuthEvent()
  object Title : AuthEvent()
  object Text : AuthEvent()
  object Description : AuthEvent()
  object Button : AuthEvent()
  object SubmitButton : AuthEvent()
  object SendButton : AuthEvent()
  object SuccessMessage : AuthEvent()
  object EmailTip : AuthEvent()
  object SignInText : AuthEvent()
  object ForgotPasswordLabel : AuthEvent()
  object SignUpDescription : AuthEvent()
  object CreateAccountButton : AuthEvent()
  object FirstNameHint : AuthEvent()
  object LastNameHint : AuthEvent()
  object ConfirmPasswordHint : AuthEvent()
}
