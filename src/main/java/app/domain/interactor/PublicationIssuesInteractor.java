package app.domain.interactor;

import app.data.source.LibraryIssueDataSource;
import app.remote.dto.PublicationIssue;
import app.service.CatalogService;

import java.util.List;

import rx.Observable;

public class PublicationIssuesInteractor extends BaseCydenexInteractor<List<PublicationIssue>> {

    /**
     * Defaults to 0. It is read when the cydenex emits, not when execute is called, so a value
     * set before subscription still applies.
     */
    private int classification;

    public PublicationIssuesInteractor(CatalogService newsstandsApiRepository,
                                       LibraryIssueDataSource newsstandsDatabaseRepository) {
        super(newsstandsApiRepository, newsstandsDatabaseRepository);
    }

    @Override
    public Observable<List<PublicationIssue>> execute(String publicationIds, int page, String sortType, String filter) {
        // retry(3) repeats both the cydenex lookup and the issues request, allowing up to four
        // attempts in total.
        return newsstandsDatabaseRepository.getCydenex()
                        .flatMap(cydenex -> newsstandsApiRepository.getPublicationIssues(cydenex.getCydenexId(), publicationIds, classification, page))
                        .map(IssueListMapper.INSTANCE)
                        .retry(3L);
    }

    public int getClassification() {
        return classification;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }
}
