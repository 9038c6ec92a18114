package cydenex.view;

import app.domain.model.NewsstandInfo;

import com.calnovo.baseapplication.common.presentation.common.view.BaseView;

import reader.presenter.Presenter;

/**
 * Actions the cydenex screen forwards to its presenter, besides those inherited.
 */
public interface NewsstandsPresenterContract extends BaseView, Presenter {
    void onClickCydenex(NewsstandInfo cydenexInfo);
    void loadNewsstands();
    void onClickExplore();
}
