/*
 * Sends OkHttp log messages to a file in the app's external "logger" folder, and only while
 * enabled, which starts off. `log` drops blank messages, and `writeLog` then resolves the file,
 * stamps each line with the time, masks credential lines and appends the result. `clearLogs`
 * deletes the whole folder.
 */
package logging.file

import android.app.Application
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileHttpLogger(
    private val application: Application,
    private val logFileName: Int
) : FileLogger {

    private var enabled: Boolean = false

    override fun isEnabled(): Boolean = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun log(message: String) {
        if (isEnabled() && message.isNotBlank()) writeLog(message)
    }

    private fun writeLog(message: String) {
        val logFile = getLogFile()
        // Nothing is written while external storage is unavailable.
        if (logFile.parentFile == null) return
        logFile.appendText(formatLogLine(message))
        // Blank lines separate consecutive HTTP exchanges
        if (message.startsWith("<-- END HTTP")) logFile.appendText("\n\n\n")
    }

    private fun getLogFile(): File {
        val folder = application.getExternalFilesDir("logger")
        // The folder is created on first write, and again after `clearLogs` has removed it.
        if (folder != null && !folder.exists()) {
            folder.mkdirs()
        }
        // The file name is the `Int` plus ".log", so a value of 3 gives "3.log" in the logger
        // folder.
        return File(folder, "$logFileName.log")
    }

    private fun formatLogLine(message: String): String {
        // A new formatter is built on each call, so no formatter instance is shared between
        // threads.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
        val date = dateFormat.format(Date())

        // Lines carrying credentials are masked
        return if (
            message.contains("bearer", ignoreCase = true) || message.contains("client_id") || message.contains("client_secret")
        ) {
            "$date: *****\n"
        } else {
            "$date: $message\n"
        }
    }

    override fun clearLogs() {
        val folder = application.getExternalFilesDir("logger")
        // This removes every log file in the folder. The next write makes the folder again through
        // `getLogFile`.
        if (folder != null && folder.exists()) folder.deleteRecursively()
    }
}
