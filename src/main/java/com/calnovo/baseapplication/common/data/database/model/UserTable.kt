package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The signed-in user, as stored locally. The id is the remote user id, so writing the same user
 * again replaces the stored row.
 */
@DatabaseTable(tableName = "user")
class UserTable {

    @DatabaseField(columnName = "id", id = true)
    var id: Long = 0L

    @DatabaseField(columnName = "email")
    var email: String? = null

    @DatabaseField(columnName = "first_name")
    var firstName: String? = null

    @DatabaseField(columnName = "last_name")
    var lastName: String? = null

    @DatabaseField(columnName = "remote_identifier")
    var remoteIdentifier: String? = null
}
