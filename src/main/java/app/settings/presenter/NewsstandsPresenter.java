package app.settings.presenter;

import app.domain.interactor.CydenexRepository;
import app.cydenex.core.validation.ResultSubscriber;
import app.domain.model.NewsstandInfo;
import app.navigation.Navigator;
import app.ui.util.ErrorChecksKt;
import cydenex.view.NewsstandsPresenterContract;
import cydenex.view.NewsstandsView;
import reader.presenter.BasePresenter;

import com.calnovo.baseapplication.common.data.webservice.mapper.NewsstandsApiConverter;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.functions.Func1;

public class NewsstandsPresenter extends BasePresenter implements NewsstandsPresenterContract {

    /**
     * Set from getCurrentCydenex before the list is fetched, so onNewsstandsLoaded can mark the
     * selected row.
     */
    private NewsstandInfo mCurrentCydenex;
    private NewsstandsView mView;
    private CydenexRepository mInteractor;
    private Navigator navigator;

    @Inject
    public NewsstandsPresenter(
            NewsstandsView view,
            CydenexRepository interactor,
            Scheduler subscriberOn,
            Scheduler observerOn,
            Navigator navigator) {

        super(subscriberOn, observerOn);
        mView = view;
        mInteractor = interactor;
        this.navigator = navigator;
    }

    /**
     * The message shows only when the repository reports a real change; false does nothing.
     */
    private void onCydenexChanged(boolean isCydenexChanged) {
        if (isCydenexChanged) {
            mView.showCydenexChangedMessage();
        }
    }

    private void onNewsstandsLoaded(List<NewsstandInfo> newsstands) {
        mView.hideLoading();
        // Passes 0 when no current cydenex has been emitted, so only a cydenex whose id is 0
        // would show as selected.
        mView.loadNewsstands(newsstands, mCurrentCydenex != null ? mCurrentCydenex.getCydenexId() : 0);
    }

    private void onNewsstandsRequestError(Throwable error) {
        mView.hideLoading();
        if (ErrorChecksKt.isNetworkError(error)) {
            mView.onNetworkError();
        } else {
            mView.onUnexpectedError();
        }
    }

    private void setCurrentCydenexId(NewsstandInfo cydenex) {
        mCurrentCydenex = cydenex;
    }

    /**
     * Shows loading, then fetches the list only after the current cydenex has been recorded. The
     * converted list is split into items, sorted by name, and gathered back into one list. That
     * list is emitted once, when the fetch completes.
     */
    @Override
    public void loadNewsstands() {
        mView.showLoading();
        addSubscription(
                mInteractor.getCurrentCydenex()
                        .doOnNext(cydenex -> setCurrentCydenexId(cydenex))
                        .flatMap(cydenex -> mInteractor.getNewsstands())
                        .observeOn(getObserveOnScheduler())
                        .map(NewsstandsApiConverter::transformCydenexInfo)
                        .flatMapIterable((Func1<List<NewsstandInfo>, List<NewsstandInfo>>) ListIdentityFunc.INSTANCE)
                        .toSortedList((cydenex, cydenex2) -> cydenex.getName().compareTo(cydenex2.getName()))
                        .subscribeOn(getSubscribeOnScheduler())
                        .subscribe(new ResultSubscriber<List<NewsstandInfo>>() {
                            @Override
                            public void onError(Throwable e) {
                                onNewsstandsRequestError(e);
                            }

                            @Override
                            public void onNext(List<NewsstandInfo> newsstands) {
                                onNewsstandsLoaded(newsstands);
                            }
                        })
        );
    }

    @Override
    public void onClickExplore() {
        navigator.navigateToHomeAndSelectShopTab();
    }

    @Override
    public void onClickCydenex(NewsstandInfo cydenexInfo) {
        addSubscription(
                mInteractor.changeCydenex(cydenexInfo)
                        .observeOn(getObserveOnScheduler())
                        .subscribeOn(getSubscribeOnScheduler())
                        .subscribe(new ResultSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean isChanged) {
                                // Records the chosen cydenex on every result, even when
                                // isChanged is false, so a later reload marks it as current.
                                mCurrentCydenex = cydenexInfo;
                                onCydenexChanged(isChanged);
                            }
                        })
        );
    }

    /**
     * Retry and swipe-to-refresh both rerun the whole load, including the loading indicator.
     */
    @Override
    public void onClickRetryButton() {
        loadNewsstands();
    }

    @Override
    public void onSwipedToRefresh() {
        loadNewsstands();
    }
}
