/*
 * Runs a two-stage library sync for a LibraryView using RxJava 1. startLibrarySync marks the
 * library unsynced, runs the preparation step and then fetches the library. When that chain
 * completes, syncLibrary starts the second stage, and its emitted value marks the library synced,
 * notifies the view and tracks an analytics action. An error in either stage is logged and
 * reported to the view. Both stages store their Subscription in one field, so destroy and
 * getSubscription act on the latest stage started.
 */
package app.mylibrary.presenter;

import android.util.Log;

import app.domain.interactor.LibrarySyncer;
import app.domain.interactor.LibraryIssuesInteractor;
import app.tracking.api.Tracker;

import com.audiencemedia.app5860.R;
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibrarySyncContract;

import java.util.List;

import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;

public class LibrarySyncPresenter implements LibrarySyncContract {
    private static final String TAG = "b";

    private LibraryView view;
    private LibraryIssuesInteractor interactor;
    private LibrarySyncer syncLibraryInteractor;

    /**
     * Results are delivered on observeScheduler, while subscribeScheduler is where each chain is
     * subscribed and its work starts.
     */
    private final Scheduler observeScheduler;
    private final Scheduler subscribeScheduler;
    private Subscription subscription;
    private Tracker calnovoAnalyticsRepository;

    public LibrarySyncPresenter(Scheduler observeScheduler,
                                Scheduler subscribeScheduler,
                                LibraryView view,
                                LibraryIssuesInteractor interactor,
                                LibrarySyncer syncLibraryInteractor,
                                Tracker calnovoAnalyticsRepository) {
        this.view = view;
        this.interactor = interactor;
        this.syncLibraryInteractor = syncLibraryInteractor;
        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
        this.calnovoAnalyticsRepository = calnovoAnalyticsRepository;
    }

    /**
     * Runs on observeScheduler, and the true flag written here pairs with the false written when a
     * sync starts.
     */
    private void onLibrarySync() {
        interactor.saveSyncLibrary(true);
        view.onLibrarySynced();
        calnovoAnalyticsRepository.trackAction(R.string.an_action_sync_finished, null);
    }

    /**
     * Both stages share this handler, so the view cannot tell which one failed.
     */
    private void onLibrarySyncError(Throwable e) {
        Log.e(TAG, "library sync error", e);
        view.onLibrarySyncError();
    }

    /**
     * onNext counts any emitted value, true or false, as a finished sync. This subscription is
     * stored in place of the finished first step, so destroy() cancels it.
     */
    private void syncLibrary() {
        subscription = syncLibraryInteractor.syncLibrary()
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onLibrarySyncError(e);
                    }

                    @Override
                    public void onNext(Boolean isSynced) {
                        onLibrarySync();
                    }
                });
    }
    @Override
    public void destroy() {
        // The subscription of the current step is held. The check avoids unsubscribing an
        // already finished one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Null before startLibrarySync, and afterwards the subscription of the latest stage started.
     */
    public Subscription getSubscription() {
        return subscription;
    }

    @Override
    public void startLibrarySync() {
        // Cleared first, so the stored flag reads unsynced until the second stage emits.
        interactor.saveSyncLibrary(false);
        // flatMap starts a fetch for each value the preparation emits. The fetched lists are
        // dropped in onNext, because only completion matters here.
        subscription = syncLibraryInteractor.prepareDataToSyncLibrary()
                .flatMap(isPrepared -> interactor.fetchLibrary())
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .subscribe(new Subscriber<List<LibraryIssueTable>>() {

                    @Override
                    public void onCompleted() {
                        // Completion, not a value, starts the second stage, so it runs even if
                        // preparation completes without emitting.
                        syncLibrary();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLibrarySyncError(e);
                    }

                    @Override
                    public void onNext(List<LibraryIssueTable> libraryIssues) {
                    }
                });
    }
}
