package app.resources

/**
 * Methods to access resources by their id.
 */
interface ResourceProvider {
    /**
     * Resolves the value by resource id directly, with no Observable wrapper.
     */
    fun getString(resourceId: Int): String

    fun getBoolean(resourceId: Int): Boolean

    fun getInt(resourceId: Int): Int
}
