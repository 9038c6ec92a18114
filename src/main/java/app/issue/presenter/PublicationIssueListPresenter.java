/*
 * Issue-list presenter for a publication's issues that adds a classification filter. Before each
 * page fetch it copies the classification onto the interactor when that interactor is a
 * PublicationIssuesInteractor, then runs the shared paging logic and maps each
 * List<PublicationIssue> with NewsstandsConverter.
 */
package app.issue.presenter;

import app.remote.dto.PublicationIssue;
import app.domain.interactor.ObservableExecutor;
import app.domain.interactor.PublicationIssuesInteractor;
import app.navigation.Navigator;
import app.issue.detail.IssueView;
import app.issue.detail.view.IssueListView;

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class PublicationIssueListPresenter extends BaseIssueListPresenter<List<PublicationIssue>> {
    /**
     * Defaults to 0 until setClassification is called; a change takes effect on the next fetch,
     * not immediately.
     */
    private int classification;

    @Inject
    public PublicationIssueListPresenter(IssueListView issueListContract,
                                         ObservableExecutor publicationIssueListInteractor,
                                         Scheduler subscribeOnScheduler,
                                         Scheduler observeOnScheduler,
                                         Navigator navigator) {
        super(issueListContract, publicationIssueListInteractor, subscribeOnScheduler,
                observeOnScheduler, navigator);
    }

    public int getClassification() {
        return classification;
    }

    @Override
    public void getNextPageIssueList() {
        // Other ObservableExecutor implementations receive no classification, so for them the
        // value has no effect on the request.
        if (baseIssueListInteractor instanceof PublicationIssuesInteractor) {
            ((PublicationIssuesInteractor) baseIssueListInteractor).setClassification(classification);
        }
        super.getNextPageIssueList();
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    @Override
    protected List<IssueView> mapResponse(List<PublicationIssue> data) {
        // Unlike the compact-list presenter, the response goes to the converter without a null or
        // empty check.
        return NewsstandsConverter.transformPublicationIssueList(data);
    }
}
