/*
 * Three singleton outcomes, and any exhaustive when-expression must handle each one.
 */
package app.domain.interactor

sealed class Outcome {
    object Pending : Outcome()
    object PublicationOption : Outcome()
    object ArticleOption : Outcome()
}
