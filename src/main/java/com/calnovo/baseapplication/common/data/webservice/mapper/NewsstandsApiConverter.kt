package com.calnovo.baseapplication.common.data.webservice.mapper

import app.domain.model.NewsstandInfo
import app.issue.detail.Category
import app.remote.dto.CydenexDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto

/**
 * Converts Cydenex API answers into the app's models.
 */
object NewsstandsApiConverter {

    @JvmStatic
    fun transformCydenexInfo(cydenexDto: CydenexDto): NewsstandInfo = NewsstandInfo(
        cydenexId = cydenexDto.id,
        projectId = cydenexDto.projectId,
        name = cydenexDto.name,
        localeCode = cydenexDto.localeCode,
        currencyCode = cydenexDto.currencyCode
    )

    /**
     * Keeps the order of the list.
     */
    @JvmStatic
    fun transformCydenexInfo(cydenexDtos: List<CydenexDto>): List<NewsstandInfo> =
        cydenexDtos.map { transformCydenexInfo(it) }

    /**
     * Reads the categories straight from the envelope, without validation: a response without
     * data gives an empty list rather than an error.
     */
    @JvmStatic
    fun transformCategories(response: ZenithResponseDto<List<Category>>): List<Category> =
        response.data() ?: emptyList()
}
