/*
 * Adds an on/off switch and log clearing to OkHttp's interceptor logger.
 */
package logging.file

import okhttp3.logging.HttpLoggingInterceptor

interface FileLogger : HttpLoggingInterceptor.Logger {

    fun isEnabled(): Boolean

    fun clearLogs()

    fun setEnabled(enabled: Boolean)
}
