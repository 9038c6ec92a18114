package app.domain.model

import app.remote.dto.PublicationIssue

/**
 * Another name for [PublicationIssue]: the recommendations list is typed with it.
 */
typealias DomainIssue = PublicationIssue
