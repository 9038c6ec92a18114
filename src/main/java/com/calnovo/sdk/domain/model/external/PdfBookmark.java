/*
 * Plain mutable holder for one PDF bookmark, with a no-argument constructor, one getter and setter
 * per field, and no logic or checks. Callers fill it field by field. Nothing ties the fields
 * together, so keeping the ids, names and dates consistent with the bookmarked page is up to the
 * code that sets them.
 */
package com.calnovo.sdk.domain.model.external;

import java.util.Date;

/**
 * A bookmark on a PDF page of a downloaded issue. pdfIndex is the page index and folioNumber the
 * page number printed on it. Deleting a bookmark sets isDeleted and saves it, so the deletion can
 * be synced; fingerprint identifies the bookmark across devices.
 */
public class PdfBookmark {

    /**
     * The bookmark's own id, separate from the publication and issue ids. It stays 0 until set.
     */
    private int pdfBookmarkId;
    private int publicationId;
    private int issueId;
    private int pdfIndex;
    /**
     * Kept as text rather than an int like pdfIndex, and null until set.
     */
    private String folioNumber;
    private String pdfThumbnail;
    private String publicationName;
    private String issueName;
    private String issueCover;
    /**
     * createdAt, updatedAt and publishDate are null until set, and no setter here stamps them
     * automatically.
     */
    private Date createdAt;
    private Date updatedAt;
    private Date publishDate;
    /**
     * The accessors are named getIsDeleted and setIsDeleted, so tools that read JavaBeans accessor
     * names see a property called isDeleted.
     */
    private boolean isDeleted;
    /**
     * A long, while the other ids are ints. It stays 0 until set.
     */
    private long ownerId;
    /**
     * Null until set, and nothing in this class creates one.
     */
    private String fingerprint;

    /**
     * Every int, long and boolean field starts at 0 or false, and every reference field starts at
     * null.
     */
    public PdfBookmark() {
    }

    public int getPdfBookmarkId() {
        return pdfBookmarkId;
    }

    public void setPdfBookmarkId(int pdfBookmarkId) {
        this.pdfBookmarkId = pdfBookmarkId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public int getPdfIndex() {
        return pdfIndex;
    }

    public void setPdfIndex(int pdfIndex) {
        this.pdfIndex = pdfIndex;
    }

    public String getFolioNumber() {
        return folioNumber;
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }

    public String getPdfThumbnail() {
        return pdfThumbnail;
    }

    public void setPdfThumbnail(String pdfThumbnail) {
        this.pdfThumbnail = pdfThumbnail;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public String getIssueCover() {
        return issueCover;
    }

    public void setIssueCover(String issueCover) {
        this.issueCover = issueCover;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }
}
