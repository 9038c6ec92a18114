package com.calnovo.baseapplication.common.presentation.common.model.mapping

import app.domain.model.Banner
import app.domain.model.BannerGroup
import app.domain.model.CampaignBanner
import app.domain.model.DeepLinkBanner
import app.domain.model.EmptyBanner
import app.domain.model.IssueListItems
import app.domain.model.LinkBanner
import app.domain.model.LoginBanner
import app.domain.model.PageBanner
import app.domain.model.PublicationListItems
import app.domain.model.RecommendationListItems
import app.domain.model.ScreenBanner
import app.domain.model.StorefrontItem
import app.domain.model.StoryItem
import app.domain.model.StoryListItems
import app.domain.model.SubscriptionBanner
import app.featured.model.StoryView
import app.issue.detail.IssueView
import app.remote.dto.Article
import app.remote.dto.CompactList
import app.remote.dto.PublicationIssue
import app.remote.dto.Storefront
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Converts the newsstand backend's lists into the view models the screens show.
 *
 * A compact item of type "publication" is a publication: its id is the publication id and
 * actionObjectId the id of the issue it shows. Any other issue item is an issue: its id is the
 * issue id and rootId its publication. In both, title is the publication name and subtitle the
 * issue name.
 */
object NewsstandsConverter {

    private const val TYPE_BANNER = "banner"
    private const val TYPE_ISSUE = "issue"
    private const val TYPE_PUBLICATION = "publication"
    private const val TYPE_STORY = "story"
    private const val TYPE_RECOMMENDATION = "recommendation"

    @JvmStatic
    fun transformCompactIssueList(list: List<CompactList<*>>): List<IssueView> =
        list.map { toIssueView(it) }

    @JvmStatic
    fun transformPublicationIssueList(list: List<PublicationIssue>): List<IssueView> =
        list.map { issue ->
            IssueView(
                id = issue.id,
                publicationId = issue.publicationId,
                name = issue.name,
                coverImg = issue.coverImage,
                publicationName = issue.publication.name
            )
        }

    /**
     * One storefront section per list of a known type, in the backend's order. Lists of an
     * unknown type are left out.
     */
    @JvmStatic
    fun transform(storefront: Storefront): List<StorefrontItem> =
        storefront.lists.mapNotNull { list ->
            val items: List<CompactList<*>> = list.items ?: emptyList()
            val code = list.code.orEmpty()
            val name = list.title.orEmpty()
            val type = list.type.orEmpty()
            when (type) {
                TYPE_BANNER -> BannerGroup(items.map { toBanner(it) }, name)
                TYPE_ISSUE -> IssueListItems(code, name, type, items.map { toIssueView(it) })
                TYPE_PUBLICATION -> PublicationListItems(code, name, type, items.map { toIssueView(it) })
                TYPE_STORY -> StoryListItems(code, name, type, items.map { toStoryItem(it) })
                TYPE_RECOMMENDATION -> RecommendationListItems(code, name, type, items.map { toIssueView(it) })
                else -> null
            }
        }

    /**
     * Adds the recommended list after the storefront's leading banner lists. A recommended list
     * without items leaves the storefront as it is.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun mergeRecommendationsIntoStorefrontDto(
        storefront: Storefront,
        recommendations: CompactList<List<CompactList<*>>>
    ): Storefront {
        if (recommendations.items.isNullOrEmpty()) return storefront
        val lists = storefront.lists.toMutableList()
        val position = lists.indexOfFirst { it.type != TYPE_BANNER }.let { if (it < 0) lists.size else it }
        lists.add(position, recommendations as CompactList<List<CompactList<Any>>>)
        return storefront.copy(lists = lists)
    }

    @JvmStatic
    fun transformDalreVioList(list: List<Article>): List<StoryView> =
        list.map { article ->
            val root = article.publisher
            StoryView(
                id = article.id,
                title = article.headline.orEmpty(),
                subtitle = root?.rootTitle,
                thumbnail = article.imageUrl,
                author = article.author.orEmpty(),
                category = article.category,
                modified = toMillis(article.recencyAt),
                storyUrl = article.url.orEmpty(),
                relatedIssue = root?.parentId?.let { issueId ->
                    IssueView(
                        id = issueId,
                        publicationId = root.rootId ?: 0,
                        name = root.parentTitle,
                        publicationName = root.rootTitle
                    )
                }
            )
        }

    private fun toIssueView(item: CompactList<*>): IssueView =
        if (item.type == TYPE_PUBLICATION) {
            IssueView(
                id = item.actionObjectId?.toIntOrNull() ?: 0,
                publicationId = item.id,
                name = item.subtitle,
                coverImg = item.image,
                publicationName = item.title
            )
        } else {
            IssueView(
                id = item.id,
                publicationId = item.rootId ?: item.parentId ?: 0,
                name = item.subtitle,
                coverImg = item.image,
                publicationName = item.title
            )
        }

    /**
     * A story's issue is its parent and its publication its root.
     */
    private fun toStoryItem(item: CompactList<*>): StoryItem =
        StoryItem(
            id = item.id,
            issueId = item.parentId ?: 0,
            publicationId = item.rootId ?: 0,
            title = item.title,
            image = item.image,
            issueName = item.parentTitle,
            publicationName = item.rootTitle
        )

    /**
     * The banner's action picks what a tap opens; actionObjectId is its target (a category, list
     * or campaign code, a url, a publication or a deep link). An unknown action gives a banner
     * that opens nothing.
     */
    private fun toBanner(item: CompactList<*>): Banner {
        val title = item.title.orEmpty()
        val target = item.actionObjectId.orEmpty()
        val action = item.action
        return when (action) {
            "view_category" -> ScreenBanner(item.id, title, item.image, target, action)
            "view_list" -> PageBanner(item.id, title, item.image, target, TYPE_ISSUE, action)
            "view_campaign" -> CampaignBanner(item.id, title, item.image, target, target, action)
            "open_link" -> LinkBanner(item.id, title, item.image, target, action)
            "login" -> LoginBanner(item.id, title, item.image, target.takeIf { it.isNotEmpty() })
            "view_publication" -> SubscriptionBanner(item.id, title, item.image, target.takeIf { it.isNotEmpty() })
            "deep_link" -> DeepLinkBanner(item.id, title, item.image, target, item.subtitle)
            else -> EmptyBanner(item.id, title, item.image)
        }
    }

    private fun toMillis(date: String?): Long {
        if (date.isNullOrEmpty()) return 0L
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                return format.parse(date)?.time ?: 0L
            } catch (e: ParseException) {
                // Try the next pattern.
            }
        }
        return 0L
    }
}
