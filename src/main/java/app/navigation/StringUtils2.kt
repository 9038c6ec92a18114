package app.navigation

/**
 * String helpers.
 */
object StringUtils2 {

    /**
     * Some configuration strings are stored in a hidden form. This project has no decoder for
     * that form and the hidden values are absent here: the value is returned unchanged, and the
     * resources that would hold them stay empty.
     */
    @JvmStatic
    fun decrypt(value: String): String = value

    @JvmStatic
    fun isEmptyOrNull(value: String?): Boolean = value == null || value.isEmpty()
}
