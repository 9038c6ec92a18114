/*
 * Issue-list presenter for responses shaped as a CompactList whose items are themselves
 * CompactList entries, converting those items to IssueView models through NewsstandsConverter.
 * Paging, loading indicators and view updates come from BaseIssueListPresenter.
 */
package app.issue.presenter;

import app.remote.dto.CompactList;
import app.domain.interactor.ObservableExecutor;
import app.navigation.Navigator;
import app.issue.detail.IssueView;
import app.issue.detail.view.IssueListView;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class CydenexIssueListPresenter extends
        BaseIssueListPresenter<CompactList<List<CompactList<?>>>> {

    @Inject
    public CydenexIssueListPresenter(IssueListView newsstandsContract,
                                       ObservableExecutor cydenexIssueListInteractor,
                                       Scheduler subscribeOnScheduler,
                                       Scheduler observeOnScheduler, Navigator navigator) {
        super(newsstandsContract, cydenexIssueListInteractor, subscribeOnScheduler,
                observeOnScheduler, navigator);
    }

    /**
     * Sets the sort key sent with later page requests; it does not refetch by itself.
     */
    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    protected List<IssueView> mapResponse(CompactList<List<CompactList<?>>> data) {
        // Starting from an empty list means a null response, or a null or empty item list, yields
        // no rows and never reaches the converter.
        List<IssueView> issueViewList = new ArrayList<>();
        if (data != null) {
            List<CompactList<?>> list = data.getItems();
            if (list != null && !list.isEmpty()) {
                issueViewList = NewsstandsConverter.transformCompactIssueList(list);
            }
        }
        return issueViewList;
    }
}
