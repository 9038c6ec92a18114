package app.ui.extensions

/**
 * True for null and for "". A blank string such as " " is not empty.
 */
fun String?.isEmptyOrNull(): Boolean = this == null || this.isEmpty()

/**
 * The same check written as isEmptyOrNull(value).
 */
@JvmName("isEmptyOrNullValue")
fun isEmptyOrNull(value: String?): Boolean = value.isEmptyOrNull()
