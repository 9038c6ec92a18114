/*
 * Carries a publication id, an issue id and a single-purchase flag as an immutable value: all
 * three fields are final, set only by the constructor and read through getters.
 */
package app.issuelist.view.purchase;

public class IssuePurchaseInfo {

    private final int publicationId;
    private final int issueId;
    private final boolean isSinglePurchase;

    public IssuePurchaseInfo(int publicationId, int issueId, boolean isSinglePurchase) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.isSinglePurchase = isSinglePurchase;
    }


    public int getIssueId() {
        return issueId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public boolean isSinglePurchase() {
        return isSinglePurchase;
    }
}
