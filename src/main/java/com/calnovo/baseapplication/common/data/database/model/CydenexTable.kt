package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

/**
 * The current cydenex (regional newsstand). Only one row is kept; modificationDate is when that
 * row was first written.
 */
@DatabaseTable(tableName = "cydenex")
class CydenexTable {

    @DatabaseField(columnName = "id", generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = "cydenex_id")
    var cydenexId: Int = 0

    @DatabaseField(columnName = "project_id")
    var projectId: Int = 0

    @DatabaseField(columnName = "name")
    var name: String = ""

    @DatabaseField(columnName = "locale_code")
    var localeCode: String = ""

    @DatabaseField(columnName = "currency_code")
    var currencyCode: String = ""

    @DatabaseField(columnName = "modification_date")
    var modificationDate: Date? = null
}
