package com.calnovo.sdk.presentation.download.model;

import com.calnovo.sdk.data.webservice.model.AdDto;
import com.calnovo.sdk.data.webservice.model.PageDto;
import com.calnovo.sdk.data.webservice.model.SectionDto;
import com.calnovo.sdk.data.webservice.model.StoryDto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Everything the downloader needs to fetch one issue. Serializable, as it travels to the download
 * service inside an Intent. hasPDF/hasXML tell whether the issue has each format, allowPDF/allowXML
 * whether its publication lets it be read that way. A content list is null when that format is not
 * downloaded. userId is the user the issue is downloaded for; authType, the kind of that user, is
 * always a signed-in user and is not kept.
 */
public class DownloadIssueRequest implements Serializable {

    private final int publicationId;
    private final int issueId;
    private final int issueLegacyId;
    private final String publicationName;
    private final String issueName;
    private final String coverImage;
    private final Date publishDate;
    private final boolean pdf;
    private final boolean html;
    private final boolean pdfAllowed;
    private final boolean htmlAllowed;
    private final List<PageDto> pages;
    private final List<StoryDto> stories;
    private final List<SectionDto> sections;
    private final List<AdDto> ads;
    private final boolean rightToLeft;
    private final long userId;

    public DownloadIssueRequest(int publicationId, int issueId, int issueLegacyId,
            String publicationName, String issueName, String coverImage, Date publishDate,
            boolean pdf, boolean html, boolean pdfAllowed, boolean htmlAllowed, List<PageDto> pages,
            List<StoryDto> stories, List<SectionDto> sections, List<AdDto> ads,
            boolean rightToLeft, long userId, int authType) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.issueLegacyId = issueLegacyId;
        this.publicationName = publicationName;
        this.issueName = issueName;
        this.coverImage = coverImage;
        this.publishDate = publishDate;
        this.pdf = pdf;
        this.html = html;
        this.pdfAllowed = pdfAllowed;
        this.htmlAllowed = htmlAllowed;
        this.pages = pages;
        this.stories = stories;
        this.sections = sections;
        this.ads = ads;
        this.rightToLeft = rightToLeft;
        this.userId = userId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getIssueLegacyId() {
        return issueLegacyId;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public boolean hasPDF() {
        return pdf;
    }

    public boolean hasXML() {
        return html;
    }

    public boolean allowPDF() {
        return pdfAllowed;
    }

    public boolean allowXML() {
        return htmlAllowed;
    }

    public List<PageDto> getPages() {
        return pages;
    }

    public List<StoryDto> getStories() {
        return stories;
    }

    public List<SectionDto> getSections() {
        return sections;
    }

    public List<AdDto> getAds() {
        return ads;
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    public long getUserId() {
        return userId;
    }
}
