// Stand-in for Zendesk Support SDK v2 (not served here): the "contact us" request screen's entry point.
package zendesk.support.request;

public final class RequestActivity {
    private RequestActivity() {
    }

    public static RequestUiConfig.Builder builder() {
        return new RequestUiConfig.Builder();
    }
}
