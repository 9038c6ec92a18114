package app.data.model

import app.domain.model.NewsstandInfo

/**
 * The name the data layer uses for [NewsstandInfo]; the database and the catalog service store
 * and return the same objects.
 */
typealias CydenexInfo = NewsstandInfo
