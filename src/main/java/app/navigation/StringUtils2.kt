package app.navigation

/**
 * String helpers.
 */
object StringUtils2 {

    /**
     * Some configuration strings are stored in a hidden form. This project has no decoder for
     * that form: the value is returned unchanged, so resources must hold the plain value.
     */
    @JvmStatic
    fun decrypt(value: String): String = value

    @JvmStatic
    fun isEmptyOrNull(value: String?): Boolean = value == null || value.isEmpty()
}
