// Stand-in for Zendesk Support SDK v2 (not served here): the Help Center screen, built from what it is given.
package zendesk.support.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * No Help Center can be reached from here, so the screen lists what the app asked for: the help
 * center's address, the article categories and labels, whether "contact us" is offered and the
 * subject a request would have.
 */
public class HelpCenterActivity extends Activity {
    static final String EXTRA_DETAILS = "zendesk.support.guide.DETAILS";

    public static HelpCenterUiConfig.Builder builder() {
        return new HelpCenterUiConfig.Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Help Center\n" + getIntent().getStringExtra(EXTRA_DETAILS));
        setContentView(text);
    }
}
