/*
 * Stores a sign-up email; getEmail fails unless addEmail was called first.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class EmailArguments: ScreenArguments() {
	fun addEmail(email: String) {
		arguments["email"] = email
	}

	fun getEmail(): String {
		return arguments["email"] as String
	}
}
