/*
 * Contract for loading categories and acting on a tapped category.
 */
package app.categories.view

interface CategoriesPresenter {
    fun loadCategories()
    fun clickOnCategoryItem(view: Any, categoryId: Int, categoryName: String)
}
