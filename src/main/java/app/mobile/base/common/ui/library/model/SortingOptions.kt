package app.mobile.base.common.ui.library.model

import app.mylibrary.model.SortingOption

/**
 * The sorting option saved under value; an unknown value gives the default, by publication date.
 */
fun getSortingFrom(value: Int): SortingOption = when (value) {
    SortingOption.GroupByDate.value -> SortingOption.GroupByDate
    SortingOption.GroupByTitle.value -> SortingOption.GroupByTitle
    else -> SortingOption.PublicationDateSorting
}
