package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * Snapshot of one library issue taken before a library sync: whether it was archived and whether
 * it was downloaded, so the sync can restore the archived flag and remove downloads of issues
 * that left the library.
 */
@DatabaseTable(tableName = "sync_library")
class SyncLibraryTable(
    @DatabaseField(columnName = "issue_id")
    var issueId: Int = 0,

    @DatabaseField(columnName = "publication_id")
    var publicationId: Int = 0,

    @DatabaseField(columnName = "archived")
    var isArchived: Boolean = false,

    @DatabaseField(columnName = "downloaded")
    var isDownloaded: Boolean = false
) {
    @DatabaseField(columnName = "id", generatedId = true)
    var id: Int = 0
}
