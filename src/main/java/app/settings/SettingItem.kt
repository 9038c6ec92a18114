package app.settings

import androidx.annotation.StringRes

/**
 * One entry of the settings menu. id is the menu item id SettingItemFactory builds it from (1 to
 * 14); title is the string resource shown for it.
 */
data class SettingItem(val id: Int, @StringRes val title: Int)
