// Stand-in for Zendesk Support SDK v2 (not served here): the article screen's configuration.
package zendesk.support.guide;

import zendesk.commonui.UiConfig;

/**
 * Stores the contact-us flag, but nothing here reads it, unlike the SDK, where it shows or hides
 * the article screen's button.
 */
public final class ViewArticleUiConfig implements UiConfig {
    private final boolean contactUsButtonVisible;

    private ViewArticleUiConfig(boolean contactUsButtonVisible) {
        this.contactUsButtonVisible = contactUsButtonVisible;
    }

    public static final class Builder {
        private boolean contactUsButtonVisible = true;

        Builder() {
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public UiConfig config() {
            return new ViewArticleUiConfig(contactUsButtonVisible);
        }
    }
}
