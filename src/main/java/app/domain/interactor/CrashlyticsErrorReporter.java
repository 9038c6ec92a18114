/*
 * Reports errors to Crashlytics. Both shorter overloads build a message and pass it to the
 * three-argument form, which records the exception and then logs the message at error priority
 * under the tag.
 */
package app.domain.interactor;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsErrorReporter implements ErrorReporter {

    @Override
    public void sendError(Throwable error, String tag) {
        sendError(error, tag, error.getMessage());
    }

    @Override
    public void sendError(Throwable error, String tag, int publicationId, int issueId) {
        // For publication 12 and issue 7 this gives PublicationId: 12/IssueId: 7.
        String message = "PublicationId: " + publicationId + '/' + "IssueId: " + issueId;
        sendError(error, tag, message);
    }

    @Override
    public void sendError(Throwable error, String tag, String message) {
        Crashlytics.logException(error);
        Crashlytics.log(Log.ERROR, tag, message);
    }

}
