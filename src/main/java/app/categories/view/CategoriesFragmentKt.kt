/*
 * Creates a categories fragment with no arguments.
 */
package app.categories.view

fun newInstanceOfCategoriesFragment(): CategoriesFragment = CategoriesFragment()
