package app.domain.interactor;

import app.data.source.LibraryIssueDataSource;
import app.service.CatalogService;

/**
 * Base for interactors that read the current cydenex from the database source and then query the
 * catalog service with its id.
 */
public abstract class BaseCydenexInteractor<T> implements ObservableExecutor<T> {

    public static final int NO_TRACKING = -1;

    public static final int PUBLICATIONS_TYPE = 0;
    public static final int ISSUES_TYPE = 1;
    public static final int CATEGORIES_TYPE = 2;

    protected CatalogService newsstandsApiRepository;
    protected LibraryIssueDataSource newsstandsDatabaseRepository;

    public BaseCydenexInteractor(CatalogService newsstandsApiRepository,
                                   LibraryIssueDataSource newsstandsDatabaseRepository) {
        this.newsstandsApiRepository = newsstandsApiRepository;
        this.newsstandsDatabaseRepository = newsstandsDatabaseRepository;
    }
}
