/*
 * Supplies three share listeners for the reader's configuration. Each builds a title and a link
 * and passes them to the private share method. One link goes through the share redirect URL with
 * publication, issue and story ids, one uses the story id only, and one points to the app's Play
 * Store page by package name. share wraps the text in an ACTION_SEND intent inside a system
 * chooser and starts it from the context the reader passes.
 */
package app.share

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.audiencemedia.app5860.R
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation

/**
 * Shares an article of the reader as plain text through the system chooser: a link to the article
 * on the share redirect page (which Branch or the latest-news site resolve), or the app's Play Store
 * page.
 */
class ShareListenerProviderImpl(private val application: Application) : ShareListenerProvider {

    override fun getBranchShareArticleListener(): CalnovoConfiguration.ShareListener =
            object : CalnovoConfiguration.ShareListener {
                override fun onShareClicked(context: Context, information: FeaturedArticleInformation) {
                    share(context, information.articleName, getArticleLink(information))
                }
            }

    override fun getShareExternalArticleListener(): CalnovoConfiguration.ShareListener =
            object : CalnovoConfiguration.ShareListener {
                override fun onShareClicked(context: Context, information: FeaturedArticleInformation) {
                    // Only the story id is appended. For story 42 the link is the redirect URL
                    // with story_id=42 added as a query parameter.
                    share(context, information.articleName, Uri.parse(application.getString(R.string.share_redirect_url))
                            .buildUpon()
                            .appendQueryParameter(PARAM_STORY_ID, information.storyId.toString())
                            .build()
                            .toString())
                }
            }

    override fun getSharePlayStoreLinkListener(): CalnovoConfiguration.ShareListener =
            object : CalnovoConfiguration.ShareListener {
                override fun onShareClicked(context: Context, information: FeaturedArticleInformation) {
                    // The package name is appended as is to the store page's id parameter.
                    share(context, information.articleName, PLAY_STORE_URL + application.packageName)
                }
            }

    /**
     * appendQueryParameter encodes each value and keeps any query already in the resource URL. For
     * publication 7, issue 12 and story 42 it adds publication_id=7&issue_id=12&story_id=42 in
     * that order.
     */
    private fun getArticleLink(information: FeaturedArticleInformation): String =
            Uri.parse(application.getString(R.string.share_redirect_url))
                    .buildUpon()
                    .appendQueryParameter(PARAM_PUBLICATION_ID, information.publicationId.toString())
                    .appendQueryParameter(PARAM_ISSUE_ID, information.issueId.toString())
                    .appendQueryParameter(PARAM_STORY_ID, information.storyId.toString())
                    .build()
                    .toString()

    /**
     * The chooser is started from the reader's context; outside an activity it needs a new task.
     */
    private fun share(context: Context, title: String, link: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            // The title is both the subject and the first line of the text, with the link on the
            // second line.
            putExtra(Intent.EXTRA_TEXT, "$title\n$link")
        }
        val chooser = Intent.createChooser(shareIntent, application.getString(R.string.share_message))
        // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws
        // an AndroidRuntimeException.
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }

    private companion object {
        const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="
        const val PARAM_PUBLICATION_ID = "publication_id"
        const val PARAM_ISSUE_ID = "issue_id"
        const val PARAM_STORY_ID = "story_id"
    }
}
