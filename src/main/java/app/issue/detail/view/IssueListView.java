/*
 * Declares the issue list screen's calls: show issues, append issues with a total count, and show
 * pagination or refresh loading, plus the inherited loading and error calls.
 */
package app.issue.detail.view;

import java.util.List;

import app.issue.detail.IssueView;

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView;
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView;

public interface IssueListView extends LoadingView, ErrorView {

    void showData(List<IssueView> issues);

    void addData(List<IssueView> issues, int totalItemCount);

    void showPaginationLoading();

    void showRefreshLoading();
}
