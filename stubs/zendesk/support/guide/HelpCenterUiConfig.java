// Stand-in for Zendesk Support SDK v2 (not served here): the Help Center's configuration; show() opens the stand-in Help Center screen.
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import zendesk.commonui.UiConfig;
import zendesk.core.Zendesk;
import zendesk.support.request.RequestUiConfig;

/**
 * Keeps no options itself: the Builder collects them, and show() writes them out as text on a
 * plain screen, where the SDK would load the matching articles from the Help Center.
 */
public final class HelpCenterUiConfig implements UiConfig {
    private HelpCenterUiConfig() {
    }

    public static final class Builder {
        private List<Long> categoryIds;
        private boolean contactUsButtonVisible = true;
        private String[] labelNames = new String[0];

        Builder() {
        }

        public Builder withArticlesForCategoryIds(List<Long> categoryIds) {
            this.categoryIds = categoryIds;
            return this;
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public Builder withLabelNames(String... labelNames) {
            this.labelNames = labelNames;
            return this;
        }

        public void show(Context context, UiConfig... configs) {
            StringBuilder details = new StringBuilder("Address: ").append(Zendesk.INSTANCE.getZendeskUrl())
                    .append("\nCategories: ").append(categoryIds)
                    .append("\nLabels: ").append(Arrays.toString(labelNames))
                    .append("\nContact us: ").append(contactUsButtonVisible ? "shown" : "hidden");
            // Only a RequestUiConfig is read, for its subject; a ViewArticleUiConfig passed here
            // has no effect, whereas the SDK carries it to the article screens.
            for (UiConfig config : configs) {
                if (config instanceof RequestUiConfig) {
                    details.append("\nRequest subject: ").append(((RequestUiConfig) config).getRequestSubject());
                }
            }
            context.startActivity(new Intent(context, HelpCenterActivity.class)
                    .putExtra(HelpCenterActivity.EXTRA_DETAILS, details.toString()));
        }
    }
}
