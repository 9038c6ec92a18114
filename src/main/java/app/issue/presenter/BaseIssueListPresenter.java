/*
 * Paginated issue-list presenter that fetches pages through an ObservableExecutor, maps each
 * response with a subclass's mapResponse and pushes the results into an IssueListView. nextPageNum
 * is shared state: getNextPageIssueList sends it with the list identifier, campaign code and sort
 * key, showData reads it to choose between replacing and appending, and only a completed fetch
 * advances it. refresh resets it to 1 and fetches again, so the list is rebuilt from the first
 * page.
 */
package app.issue.presenter;

import app.domain.interactor.ObservableExecutor;
import app.cydenex.core.validation.ResultSubscriber;
import app.navigation.Navigator;
import reader.presenter.BasePresenter;
import app.ui.util.ErrorChecksKt;
import app.issue.detail.IssueView;
import app.issue.detail.view.IssueListView;

import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.Subscription;

public abstract class BaseIssueListPresenter<T> extends BasePresenter {
    protected Navigator navigator;
    protected IssueListView issueListContract;
    protected List<IssueView> issueViewList;
    protected String campaignCode = "";
    protected String sortBy = null;
    ObservableExecutor<T> baseIssueListInteractor;
    /**
     * Page to request next; starts at 1 and is incremented only in onCompleted, so a failed fetch
     * retries the same page.
     */
    int nextPageNum;
    private String publicationListIdentifier;

    public BaseIssueListPresenter(IssueListView issueListContract, ObservableExecutor<T> baseIssueListInteractor,
                                  Scheduler subscribeOnScheduler, Scheduler observeOnScheduler, Navigator navigator) {
        super(subscribeOnScheduler, observeOnScheduler);
        this.baseIssueListInteractor = baseIssueListInteractor;
        this.navigator = navigator;
        this.issueListContract = issueListContract;
        issueViewList = new ArrayList<>();
        nextPageNum = 1;
    }

    public List<IssueView> getDataList() {
        return issueViewList;
    }

    public void getNextPageIssueList() {
        showLoadingDependingOn(nextPageNum);

        ResultSubscriber<T> subscriber = new ResultSubscriber<T>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Advancing after completion means showData, which ran in onNext, still saw the
                // old page number: page 1 replaces the list, then the counter becomes 2.
                nextPageNum++;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onRetrieveIssuesError(e);
                // Progress is hidden here on failure; on success showData hides it.
                hideProgress();
            }

            @Override
            public void onNext(T data) {
                super.onNext(data);
                List<IssueView> issueViewList = mapResponse(data);
                showData(issueViewList);
            }
        };

        Subscription subscription = baseIssueListInteractor
                .execute(publicationListIdentifier, nextPageNum, campaignCode, sortBy)
                .subscribeOn(getSubscribeOnScheduler())
                .observeOn(getObserveOnScheduler())
                .subscribe(subscriber);
        addSubscription(subscription);
    }

    /**
     * Turns one interactor response into view models; each subclass decides how a null or empty
     * response is handled.
     */
    protected abstract List<IssueView> mapResponse(T data);

    public int getNextPageNum() {
        return nextPageNum;
    }

    public String getPublicationListIdentifier() {
        return publicationListIdentifier;
    }

    void hideProgress() {
        issueListContract.hideLoading();
    }

    /**
     * Treats a null list as empty, since setDataList stores whatever reference it is given.
     */
    public boolean isEmpty() {
        return (issueViewList == null || issueViewList.isEmpty());
    }

    public void navigateToIssueDetail(Object context, IssueView issue, String source) {
        navigator.navigateToIssueDetail(context, issue, source, false);
    }

    /**
     * Throwables that isNetworkError accepts get the network-error callback; every other throwable
     * gets the generic unexpected-error callback.
     */
    void onRetrieveIssuesError(Throwable throwable) {
        if (ErrorChecksKt.isNetworkError(throwable)) {
            issueListContract.onNetworkError();
        } else {
            issueListContract.onUnexpectedError();
        }
    }

    public void refresh() {
        nextPageNum = 1;
        getNextPageIssueList();
    }

    public void setDataList(List<IssueView> issueViewList) {
        this.issueViewList = issueViewList;
    }

    public void setNextPageNum(int nextPageNum) {
        this.nextPageNum = nextPageNum;
    }

    public void setPublicationListIdentifier(String publicationListIdentifier) {
        this.publicationListIdentifier = publicationListIdentifier;
    }

    protected void showData(List<IssueView> list) {
        // Page 1 clears and refills the existing list instead of swapping the reference, so the
        // object getDataList returned stays current.
        if (nextPageNum == 1) {
            issueViewList.clear();
            issueViewList.addAll(list);
            issueListContract.showData(issueViewList);
        } else {
            // With 20 items already shown and page 2 returning 20 more, startPos is 20 and addData
            // receives the 40-item list along with position 20.
            int startPos = issueViewList.size();
            issueViewList.addAll(list);
            issueListContract.addData(issueViewList, startPos);
        }
        hideProgress();
    }

    /**
     * Page numbers of 1 or less use the full refresh indicator; later pages use the pagination
     * indicator.
     */
    protected void showLoadingDependingOn(int pageNum) {
        if (pageNum <= 1) {
            issueListContract.showRefreshLoading();
        } else {
            issueListContract.showPaginationLoading();
        }
    }
}
