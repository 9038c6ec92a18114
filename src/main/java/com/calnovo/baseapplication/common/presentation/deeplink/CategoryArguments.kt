/*
 * Stores a category deep link's id and name in the inherited map; each getter casts, so its add
 * call must come first.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class CategoryArguments: ScreenArguments() {
	fun addCategoryId(categoryId: Int) {
		arguments["categoryId"] = categoryId
	}

	fun getCategoryId() = arguments["categoryId"] as Int

	fun addCategoryName(categoryName: String) {
		arguments["categoryName"] = categoryName
	}

	fun getCategoryName() = arguments["categoryName"] as String
}
