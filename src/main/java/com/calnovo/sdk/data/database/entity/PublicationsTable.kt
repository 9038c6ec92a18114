package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * A publication that has issues on the device.
 */
@DatabaseTable(tableName = "sdk_publications")
class PublicationsTable {

    @DatabaseField(id = true, columnName = "publication_id")
    var id: Int = 0

    @DatabaseField(columnName = "name")
    var name: String = ""
}
