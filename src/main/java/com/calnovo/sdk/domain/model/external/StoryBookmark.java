/*
 * Plain holder for one story bookmark with no logic of its own. Values go in through the
 * all-arguments constructor or the setters and come out unchanged through the getters; nothing is
 * checked or derived. The publication, issue and story ids, together with ownerId, are the same
 * four keys DatabaseRepository.getStoryBookmark takes to pick one stored bookmark.
 */
package com.calnovo.sdk.domain.model.external;

import java.util.Date;

/**
 * A bookmark on an article (story) of a downloaded issue. Deleting a bookmark sets isDeleted and
 * saves it, so the deletion can be synced; bookmarkId is -1 until the bookmark is stored.
 * fingerprint identifies the bookmark across devices.
 */
public class StoryBookmark {

    /**
     * Stays 0 when the no-argument constructor is used, until setBookmarkId is called.
     */
    private int bookmarkId;
    /**
     * Together with issueId, storyId and ownerId this matches the keys of
     * DatabaseRepository.getStoryBookmark.
     */
    private int publicationId;
    private int issueId;
    private int storyId;
    private String storyTitle;
    private String storyThumbnail;
    private String publicationName;
    private String issueName;
    private String issueCover;
    /**
     * The three Date fields keep the reference they are given and return it as is. Changing a Date
     * obtained from a getter also changes this bookmark.
     */
    private Date createdAt;
    private Date updatedAt;
    private Date publishDate;
    /**
     * Defaults to false, so a bookmark built with the no-argument constructor counts as live.
     */
    private boolean isDeleted;
    /**
     * A long, like the ownerId parameters of DatabaseRepository, while the catalog ids above are
     * ints.
     */
    private long ownerId;
    private String fingerprint;

    /**
     * Leaves every reference null, every number 0 and isDeleted false; callers fill in the fields
     * through the setters.
     */
    public StoryBookmark() {
    }

    /**
     * The 15 arguments follow the field order. Several neighbouring parameters share a type (four
     * ints, then five Strings, then three Dates), so swapped arguments still compile and silently
     * end up in the wrong fields.
     */
    public StoryBookmark(int bookmarkId, int publicationId, int issueId, int storyId,
            String storyTitle, String storyThumbnail, String publicationName, String issueName,
            String issueCover, Date createdAt, Date updatedAt, Date publishDate,
            boolean isDeleted, long ownerId, String fingerprint) {
        this.bookmarkId = bookmarkId;
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.storyId = storyId;
        this.storyTitle = storyTitle;
        this.storyThumbnail = storyThumbnail;
        this.publicationName = publicationName;
        this.issueName = issueName;
        this.issueCover = issueCover;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.publishDate = publishDate;
        this.isDeleted = isDeleted;
        this.ownerId = ownerId;
        this.fingerprint = fingerprint;
    }

    public int getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(int bookmarkId) {
        this.bookmarkId = bookmarkId;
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

    public int getStoryId() {
        return storyId;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public String getStoryThumbnail() {
        return storyThumbnail;
    }

    public void setStoryThumbnail(String storyThumbnail) {
        this.storyThumbnail = storyThumbnail;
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

    /**
     * The boolean getter is named getIsDeleted rather than isDeleted, so it pairs with
     * setIsDeleted.
     */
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
