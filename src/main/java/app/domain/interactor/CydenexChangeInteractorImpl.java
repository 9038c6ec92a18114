/*
 * Switches the active cydenex and exposes reads of the current one and of the remote newsstand
 * list. Changing it saves the cydenex to the database source. For each emission of that save, it
 * copies the id and locale code into user preferences, sets the id on the tracker and records a
 * change action.
 */
package app.domain.interactor;

import app.data.source.LibraryIssueDataSource;
import app.domain.model.NewsstandInfo;
import app.preferences.UserPreferencesStore;
import app.remote.dto.CydenexDto;
import app.service.CatalogService;
import app.tracking.api.Tracker;

import com.audiencemedia.app5860.R;

import java.util.List;

import rx.Observable;

public class CydenexChangeInteractorImpl implements CydenexRepository {

    private CatalogService newsstandsApiRepository;
    private LibraryIssueDataSource newsstandsDatabaseRepository;
    private CalnovoSdkInteractor calnovoSdkInteractor;
    private Tracker calnovoAnalyticsRepository;
    private UserPreferencesStore userManagerRepository;

    public CydenexChangeInteractorImpl(CatalogService newsstandsApiRepository,
                                         LibraryIssueDataSource newsstandsDatabaseRepository,
                                         CalnovoSdkInteractor calnovoSdkInteractor,
                                         Tracker calnovoAnalyticsRepository,
                                         UserPreferencesStore userManagerRepository) {
        this.newsstandsApiRepository = newsstandsApiRepository;
        this.newsstandsDatabaseRepository = newsstandsDatabaseRepository;
        this.calnovoSdkInteractor = calnovoSdkInteractor;
        this.calnovoAnalyticsRepository = calnovoAnalyticsRepository;
        this.userManagerRepository = userManagerRepository;
    }

    @Override
    public Observable<Boolean> changeCydenex(NewsstandInfo cydenex) {
        // Runs at call time, before anyone subscribes, so the SDK holds the new id even if the
        // returned Observable is never subscribed or the insert fails.
        calnovoSdkInteractor.setCydenexId(cydenex.getCydenexId());
        // The doOnNext steps run in the order written and only after the insert emits; an insert
        // error skips all of them.
        return newsstandsDatabaseRepository.insertCydenex(cydenex)
                .doOnNext(saved -> userManagerRepository.setCydenexId(cydenex.getCydenexId()))
                .doOnNext(saved -> userManagerRepository.setCydenexLocaleCode(cydenex.getLocaleCode()))
                .doOnNext(saved -> calnovoAnalyticsRepository.setCydenexId(cydenex.getCydenexId()))
                .doOnNext(saved -> calnovoAnalyticsRepository.trackAction(R.string.an_action_change_cydenex, null));
    }

    @Override
    public Observable<NewsstandInfo> getCurrentCydenex() {
        return newsstandsDatabaseRepository.getCydenex();
    }

    @Override
    public Observable<List<CydenexDto>> getNewsstands() {
        return newsstandsApiRepository.getNewsstands();
    }
}
