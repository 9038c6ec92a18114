package com.calnovo.baseapplication.common.domain.exception

/**
 * The backend did not grant the entitlement asked for.
 */
class EntitlementDeniedException : Exception()
