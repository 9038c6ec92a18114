package app.service

/**
 * The search middleware as the application component hands it out: the issue table-of-contents
 * service of [IssueTocService].
 */
interface ApiSearchMiddlewareRepository : IssueTocService
