/*
 * Trims the laid-out description to a line limit and appends a clickable more-info link. It
 * unregisters itself on the first layout pass, so it runs only once. A maxLine of zero or less
 * cuts the text after its first line, and text that reaches maxLine lines is cut after that line;
 * both cases hide the more button. Shorter text stays whole and shows the more button.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.ViewTreeObserver
import android.widget.TextView
import com.audiencemedia.app5860.R
import app.ui.util2.addClickableSpan
import app.ui.util2.setGone
import app.ui.util2.setVisible

class ReadMoreLayoutListener(
        val activity: MagazineProfileActivity,
        private val tv: TextView,
        private val maxLine: Int,
        private val moreInfoText: String
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (maxLine <= 0) {
            val lineEndIndex = tv.layout.getLineEnd(0)
            activity.findViewById<TextView>(R.id.issue_description).text =
                    "${tv.text.subSequence(0, lineEndIndex - moreInfoText.length)}$moreInfoText "
            activity.findViewById<TextView>(R.id.issue_description).addClickableSpan(activity.getString(R.string.more_info_text), OpenMoreInfoFirstLineAction(this))
            activity.findViewById<TextView>(R.id.more_button).setGone()
        } else if (tv.lineCount >= maxLine) {
            // The line index is zero-based, so maxLine 3 cuts at the end of the third line, minus
            // the length of moreInfoText to leave room for it.
            val lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
            activity.findViewById<TextView>(R.id.issue_description).text =
                    "${tv.text.subSequence(0, lineEndIndex - moreInfoText.length)}$moreInfoText "
            activity.findViewById<TextView>(R.id.issue_description).addClickableSpan(activity.getString(R.string.more_info_text), OpenMoreInfoMaxLineAction(this))
            activity.findViewById<TextView>(R.id.more_button).setGone()
        } else {
            activity.findViewById<TextView>(R.id.more_button).setVisible()
        }
    }
}
