/*
 * Shared constants for console login messages and their log tag.
 */
package auth.console.response

/**
 * Marker a console message must contain before ConsoleResponseMapper tries to parse it; the JSON
 * is read from the text after it.
 */
const val SUCCESS_RESPONSE_KEY = "FH_LOGIN: "

/**
 * Log lines written in this package carry the name of ConsoleResponseMapper.
 */
internal val TAG: String = ConsoleResponseMapper::class.java.simpleName
