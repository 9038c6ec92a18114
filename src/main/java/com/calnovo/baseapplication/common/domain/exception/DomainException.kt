/*
 * Throwable holding an error message, also exposed as the errorMessage property.
 */
package com.calnovo.baseapplication.common.domain.exception

class DomainException(val errorMessage: String) : Throwable(errorMessage)
