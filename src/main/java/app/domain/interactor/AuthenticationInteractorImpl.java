/*
 * Delegates login state and logout to the session manager, and performs token login through the
 * account service. The login result then passes through the shared sign-in decorator, together
 * with the sign-in type fixed at construction.
 */
package app.domain.interactor;

import app.cydenex.core.validation.CommonSignInInteractor;
import app.remote.dto.AuthResult;
import app.service.AccountService;
import app.session2.UserSessionManager;

import rx.Observable;

public class AuthenticationInteractorImpl implements AuthenticationInteractor {

    private AccountService authenticationApiRepository;
    private UserSessionManager socialFacebookRepository;
    private CommonSignInInteractor commonSignInInteractor;
    private String signInType;

    public AuthenticationInteractorImpl(AccountService authenticationApiRepository,
                                        UserSessionManager socialFacebookRepository,
                                        CommonSignInInteractor commonSignInInteractor,
                                        String signInType) {
        this.authenticationApiRepository = authenticationApiRepository;
        this.socialFacebookRepository = socialFacebookRepository;
        this.commonSignInInteractor = commonSignInInteractor;
        this.signInType = signInType;
    }

    @Override
    public boolean isUserLogged() {
        return socialFacebookRepository.isUserLogged();
    }

    @Override
    public Observable<Boolean> loginUser(int type, String token) {
        // The decorator gets the raw AuthResult stream and signInType. retry(3) then resubscribes
        // to the whole chain, including the socialLogin request, after each error, so up to four
        // attempts are made before an error reaches the subscriber.
        Observable<AuthResult> authTokenObservable = authenticationApiRepository.socialLogin(type, token);
        return commonSignInInteractor.decorateSignInObservable(authTokenObservable, signInType)
                .retry(3L);
    }

    @Override
    public void logoutUser() {
        socialFacebookRepository.logoutUser();
    }
}
