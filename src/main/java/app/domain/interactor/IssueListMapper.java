/*
 * Identity mapping for issue lists, shared through the single INSTANCE because the constructor is
 * private; call returns the same list object unchanged.
 */
package app.domain.interactor;

import app.remote.dto.PublicationIssue;

import java.util.List;

import rx.functions.Func1;

public final class IssueListMapper implements Func1<List<PublicationIssue>, List<PublicationIssue>> {

    public static final IssueListMapper INSTANCE = new IssueListMapper();

    private IssueListMapper() {
    }

    @Override
    public List<PublicationIssue> call(List<PublicationIssue> value) {
        return value;
    }
}
