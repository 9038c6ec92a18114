// Stand-in for Zendesk Support SDK v2 (not served here): the request screen's configuration.
package zendesk.support.request;

import java.util.List;

import zendesk.commonui.UiConfig;
import zendesk.support.CustomField;

/**
 * Keeps the subject, custom fields and tags, but only the subject is ever read, for the Help
 * Center text; the SDK instead puts all three on the ticket that the request screen submits.
 */
public final class RequestUiConfig implements UiConfig {
    private final String requestSubject;
    private final List<CustomField> customFields;
    private final List<String> tags;

    private RequestUiConfig(String requestSubject, List<CustomField> customFields, List<String> tags) {
        this.requestSubject = requestSubject;
        this.customFields = customFields;
        this.tags = tags;
    }

    public String getRequestSubject() {
        return requestSubject;
    }

    public static final class Builder {
        private String requestSubject;
        private List<CustomField> customFields;
        private List<String> tags;

        Builder() {
        }

        public Builder withRequestSubject(String requestSubject) {
            this.requestSubject = requestSubject;
            return this;
        }

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields = customFields;
            return this;
        }

        public Builder withTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public UiConfig config() {
            return new RequestUiConfig(requestSubject, customFields, tags);
        }
    }
}
