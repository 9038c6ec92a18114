/*
 * Contract for checking login state, logging in with a typed token, and logging out.
 */
package app.domain.interactor;

import rx.Observable;

public interface AuthenticationInteractor {

    boolean isUserLogged();

    Observable<Boolean> loginUser(int type, String token);

    void logoutUser();
}
