package app.domain.model

/**
 * A country, state or province a payment profile can be in: its display name and its code (for
 * example "Canada" / "CA"). Shown in selectors by its name.
 */
data class Region(val name: String, val code: String) {
    override fun toString(): String = name
}
