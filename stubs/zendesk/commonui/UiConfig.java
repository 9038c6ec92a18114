// Stand-in for Zendesk Support SDK v2 UI (not served here): a screen configuration.
package zendesk.commonui;

public interface UiConfig {
}
