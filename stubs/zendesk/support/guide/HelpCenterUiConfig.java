// Stand-in for Zendesk Support SDK v2 (not served here): the Help Center's configuration; show() opens nothing.
package zendesk.support.guide;

import android.content.Context;
import android.util.Log;

import java.util.List;

import zendesk.commonui.UiConfig;

public final class HelpCenterUiConfig implements UiConfig {
    private static final String TAG = "Zendesk";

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

        /** The Zendesk Help Center can't be reached from here, so no screen is opened. */
        public void show(Context context, UiConfig... configs) {
            Log.i(TAG, "Help Center is not available here");
        }
    }
}
