package app.presentation.mapper

/**
 * Maps domain data [D] to what a screen shows, [V].
 */
interface ViewMapper<V, D> {
    fun mapToView(data: D): V
}
