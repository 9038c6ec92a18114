package auth.view.forgotpassword

/**
 * The sign-in form screen as its presenter sees it.
 */
interface SignInFormContract : SignInView
