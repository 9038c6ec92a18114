/*
 * Maintains one dynamic launcher shortcut, with id "scLastReadIssue", through
 * ShortcutManagerCompat. Setting it first removes any existing copy through clearShortcutById,
 * then adds a new shortcut. That shortcut's intent opens a reader deep link and targets
 * SplashActivity.
 */
package app.shortcuts.repository

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity

class ShortcutsRepositoryImpl(private val context: Context) : ShortcutsRepository {

  /**
   * Removes one shortcut by rebuilding the dynamic list: every other dynamic shortcut is
   * collected, all are removed, and the collected ones are added back. An id that is not present
   * leaves the same shortcuts in place.
   */
  private fun clearShortcutById(shortcutId: String) {
    val remainingShortcuts: MutableList<ShortcutInfoCompat> = mutableListOf()

    for (shortcutInfo in ShortcutManagerCompat.getDynamicShortcuts(context)) {
      if (shortcutInfo.id != shortcutId) remainingShortcuts.add(shortcutInfo)
    }

    // Sync the list with the dynamic shortcuts
    ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    ShortcutManagerCompat.addDynamicShortcuts(context, remainingShortcuts)
  }

  override fun clearLastReadIssue() = clearShortcutById("scLastReadIssue")

  override fun setLastReadIssue(publicationId: Int, issueId: Int) {
    // Removes any previous last-read shortcut before the new one is built, so only one entry for
    // this id remains.
    clearLastReadIssue()

    val shortcuts: MutableList<ShortcutInfoCompat> = mutableListOf()
    // For example, publicationId 12 and issueId 345 give
    // "<scheme>://cydenex.example/reader?publicationId=12&issueId=345".
    val deeplinkReader = "${context.getString(R.string.deeplink_scheme)}://cydenex.example/reader?" +
        "publicationId=$publicationId&issueId=$issueId"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkReader))
    val lastReadIssueShortcut = ShortcutInfoCompat.Builder(context, "scLastReadIssue")
        .setShortLabel(context.getString(R.string.shortcut_read_last_magazine))
        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcut_brand))
        .setActivity(ComponentName(context, SplashActivity::class.java))
        .setIntent(intent)
        .build()

    shortcuts.add(lastReadIssueShortcut)
    // Adds to the remaining dynamic shortcuts rather than replacing them.
    ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts)
  }
}
