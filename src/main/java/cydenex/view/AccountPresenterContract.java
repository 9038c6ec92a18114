/*
 * Presenter interface adding user-information loading, password-change and logout actions.
 */
package cydenex.view;

import reader.presenter.Presenter;

public interface AccountPresenterContract extends Presenter {
    void getUserInformation();
    void clickOnChangePassword();
    void clickOnLogout();
}
