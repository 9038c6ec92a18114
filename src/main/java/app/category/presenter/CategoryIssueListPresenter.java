/*
 * Fixes the paged data type of BaseIssueListPresenter to a list of CategoryIssue and supplies
 * mapResponse, which turns such a list into the IssueView cards of the issue list. The view,
 * interactor, schedulers and navigator go to the base class unchanged.
 */
package app.category.presenter;

import app.domain.interactor.ObservableExecutor;
import app.issue.detail.IssueView;
import app.issue.detail.view.IssueListView;
import app.issue.presenter.BaseIssueListPresenter;
import app.navigation.Navigator;
import app.remote.dto.CategoryIssue;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

/**
 * Pages through the issues of one category. The list identifier is the category id.
 */
public class CategoryIssueListPresenter extends BaseIssueListPresenter<List<CategoryIssue>> {

    @Inject
    public CategoryIssueListPresenter(IssueListView issueListContract,
                                      ObservableExecutor categoryIssueListInteractor,
                                      Scheduler subscribeOnScheduler,
                                      Scheduler observeOnScheduler,
                                      Navigator navigator) {
        // The subscribe-on scheduler comes before the observe-on scheduler here, matching the base
        // constructor.
        super(issueListContract, categoryIssueListInteractor, subscribeOnScheduler,
                observeOnScheduler, navigator);
    }

    /**
     * A category issue has no publication name, so the card shows only the issue name.
     */
    @Override
    protected List<IssueView> mapResponse(List<CategoryIssue> data) {
        List<IssueView> issueViewList = new ArrayList<>();
        // A null list gives an empty card list rather than null.
        if (data != null) {
            for (CategoryIssue issue : data) {
                // Fields map in order: id, publication id, issue name, cover image, then null for
                // the publication name. Two category issues in give two cards in the same order.
                issueViewList.add(new IssueView(issue.getId(), issue.getPublicationId(), issue.getName(),
                        issue.getCoverImage(), null));
            }
        }
        return issueViewList;
    }
}
