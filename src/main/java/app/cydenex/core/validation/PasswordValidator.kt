package app.cydenex.core.validation

import java.util.regex.Pattern

/**
 * Plain checks on the text typed into the authentication forms.
 */
object PasswordValidator {

    private val EMAIL_PATTERN: Pattern = Pattern.compile(
        "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    )

    /**
     * True for a well-formed email address; surrounding spaces make it invalid.
     */
    fun validateEmail(email: String): Boolean = EMAIL_PATTERN.matcher(email).matches()

    /**
     * True when the text is not longer than [maxLength].
     */
    fun validateStringLength(text: String, maxLength: Int): Boolean = text.length <= maxLength

    /**
     * True when the length of the text is between [minLength] and [maxLength], both included.
     */
    fun validateStringRange(text: String, minLength: Int, maxLength: Int): Boolean =
        text.length in minLength..maxLength

    /**
     * True when the text contains any whitespace character.
     */
    fun validateWhiteSpaces(text: String): Boolean = text.any { it.isWhitespace() }
}
