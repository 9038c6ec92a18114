// Stand-in for Zendesk Support SDK v2 (not served here): the Help Center's entry point.
package zendesk.support.guide;

public final class HelpCenterActivity {
    private HelpCenterActivity() {
    }

    public static HelpCenterUiConfig.Builder builder() {
        return new HelpCenterUiConfig.Builder();
    }
}
