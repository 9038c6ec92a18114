package core.platform.app.common.shared.library.model

import app.mobile.base.common.ui.library.model.getSortingFrom
import app.mylibrary.model.SortingOption

/**
 * The sorting option saved under value, as the library restores it from saved state.
 */
fun createSortingByValue(value: Int): SortingOption = getSortingFrom(value)
