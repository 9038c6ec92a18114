package com.calnovo.sdk.data.filesystem

import java.io.File
import java.io.FileFilter

/**
 * Filters files using the given function.
 *
 * @property function function used to filter files
 */
internal class FunctionFileFilter(
    private val function: (File) -> Boolean
) : FileFilter {

    /**
     * Calls the function with the given file.
     */
    override fun accept(file: File): Boolean = function(file)
}
