// Stand-in for Zendesk Support SDK v2 (not served here): the article screen's entry point.
package zendesk.support.guide;

public final class ViewArticleActivity {
    private ViewArticleActivity() {
    }

    public static ViewArticleUiConfig.Builder builder() {
        return new ViewArticleUiConfig.Builder();
    }
}
