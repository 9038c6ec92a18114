/*
 * Account screen view: besides loading state, exposes its Context, shows name, id and email,
 * toggles the change-password action and reports errors.
 */
package cydenex.view;

import android.content.Context;

import com.calnovo.baseapplication.common.presentation.common.view.LoadingView;

public interface AccountView extends LoadingView {
    Context getViewContext();
    void showUserName(String name);
    void showUserId(String userId);
    void showEmail(String email);
    void showChangePasswordAction();
    void hideChangePasswordAction();
    boolean stopLibrarySync();
    void gigyaLogout();
    void showError(Throwable error);
}
