/*
 * Answers each resource lookup by passing the id straight to the wrapped Android Resources.
 */
package app.resources

import android.content.res.Resources

/**
 * Reads the values from the application's resources.
 */
class ResourceProviderImpl(private val resources: Resources) : ResourceProvider {

    override fun getString(resourceId: Int): String = resources.getString(resourceId)

    override fun getBoolean(resourceId: Int): Boolean = resources.getBoolean(resourceId)

    /**
     * Uses Resources.getInteger, which reads an integer resource; an unknown id throws
     * Resources.NotFoundException.
     */
    override fun getInt(resourceId: Int): Int = resources.getInteger(resourceId)
}
