package app.mylibrary.model

/**
 * How the library lists are ordered. value is the code the option is saved under.
 * PublicationDateSorting orders by the issues' publish date, GroupByDate by the date they entered
 * the library (or, for bookmarks, were created), and GroupByTitle groups them by publication.
 * The bookmark list layout that goes with each option is given by toViewType (in
 * app.mylibrary.presenter, next to the presenter that uses it).
 */
sealed class SortingOption(val value: Int) {

    object PublicationDateSorting : SortingOption(0)

    object GroupByDate : SortingOption(1)

    object GroupByTitle : SortingOption(2)
}
