package app.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A publication with its details: where and how often it is published, which formats readers may
 * open, its subscriptions, its latest issue, other issues and categories. Written with getters
 * because callers read the latest issue through getLatestIssue().
 */
public class Publication {

    @SerializedName("id")
    private int publicationId;
    @SerializedName("name")
    private String name = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("frequency")
    private String frequency = "";
    @SerializedName("country")
    private Country country = new Country();
    @SerializedName("locale")
    private Locale locale = new Locale();
    @SerializedName("publisher")
    private Publisher publisher = new Publisher();
    @SerializedName("allow_pdf")
    private boolean allowPdf;
    @SerializedName("allow_xml")
    private boolean allowXml;
    @SerializedName("subscriptions")
    private List<PublicationSubscriptionDto> subscriptionDtos = new ArrayList<>();
    @SerializedName("latest_issue")
    private Issue2 latestIssue = new Issue2();
    @SerializedName("issues")
    private List<IssueDto> issues = new ArrayList<>();
    @SerializedName("categories")
    private List<Category> categories = new ArrayList<>();

    public int getPublicationId() {
        return publicationId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getFrequency() {
        return frequency;
    }

    public Country getCountry() {
        return country;
    }

    public Locale getLocale() {
        return locale;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public boolean getAllowPdf() {
        return allowPdf;
    }

    public boolean getAllowXml() {
        return allowXml;
    }

    public List<PublicationSubscriptionDto> getSubscriptionDtos() {
        return subscriptionDtos;
    }

    public Issue2 getLatestIssue() {
        return latestIssue;
    }

    public List<IssueDto> getIssues() {
        return issues;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /** The country the publication comes from. */
    public static class Country {
        @SerializedName("name")
        private String name = "";

        public String getName() {
            return name;
        }
    }

    /** The language the publication is written in. */
    public static class Locale {
        @SerializedName("name")
        private String name = "";

        public String getName() {
            return name;
        }
    }

    /** The company that publishes the publication. */
    public static class Publisher {
        @SerializedName("name")
        private String name = "";

        public String getName() {
            return name;
        }
    }

    /** A catalog category the publication is listed in. */
    public static class Category {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name = "";

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
