/*
 * Base holder whose string-keyed map subclasses fill and read through typed accessors.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

open class ScreenArguments {
	protected var arguments: MutableMap<String, Any> = mutableMapOf()
}
