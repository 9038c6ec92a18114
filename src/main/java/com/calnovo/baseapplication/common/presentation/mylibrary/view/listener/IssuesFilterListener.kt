/*
 * Single callback telling a listener that the issues have been filtered.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.listener

interface IssuesFilterListener {
    fun onIssuesFiltered()
}
