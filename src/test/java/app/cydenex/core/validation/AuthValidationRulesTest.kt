/*
 * Runs lists of inputs through each validation rule and compares which ones pass, so a rule change
 * shows up as a list mismatch.
 */
package app.cydenex.core.validation

import org.junit.Assert.assertEquals
import org.junit.Test

/** The email and password rules the sign-in and sign-up forms check before anything is sent. */
class AuthValidationRulesTest {

    /**
     * Only the two abstract members are given, both empty; the checks run as the interface
     * implements them.
     */
    private val rules = object : AuthValidationRules {
        override fun getProperAuthOptions(): List<Int> = emptyList()
        override fun overrideTexts(): Map<AuthEvent, Int> = emptyMap()
    }

    @Test
    fun emailMustBeAWellFormedAddress() {
        val valid = listOf("reader@example.com", "first.last+news@mail.example.co.uk")
        val invalid = listOf("", "reader", "reader@example", "reader@.com", " reader@example.com", "re ader@example.com")
        assertEquals(valid, valid.filter(rules::validateEmail))
        assertEquals(emptyList<String>(), invalid.filter(rules::validateEmail))
        // 38 letters plus "@example.com" (12 characters) makes 50 characters and passes, while 51
        // fails.
        assertEquals(listOf(true, false), listOf("a".repeat(38) + "@example.com", "a".repeat(39) + "@example.com").map(rules::validateEmailLength))
    }

    @Test
    fun passwordHasEightToThirtyCharactersAndNoWhitespace() {
        // 7 and 31 fail while 8 and 30 pass, so both bounds are inclusive.
        assertEquals(listOf(false, true, true, false),
            listOf(7, 8, 30, 31).map { rules.validatePasswordLength("x".repeat(it)) })
        // A tab is rejected like a space.
        assertEquals(listOf(true, false, false),
            listOf("secret123", "secret 123", "secret\t123").map(rules::validatePasswordWhiteSpaces))
    }
}
