/*
 * Drives the single-issue purchase screen: loads issue and publication details, shows their state
 * in a PurchaseView, then places an order, checks entitlement and downloads the issue.
 * setPurchaseDetails supplies the issue id, publication id, name and format flags that
 * getIssueAndPublication uses. getIssueAndPublication stores the mapped result in
 * purchaseDataView, which doPurchase then reads for product, price and issue ids, so doPurchase
 * needs that result or one passed to setPurchaseDataView. Failures are routed by type to network,
 * unexpected, server-message or forbidden-download callbacks on the view.
 */
package app.issue.presenter;

import android.util.Log;

import app.remote.dto.OrderResponse;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.PaymentRepository;
import app.domain.interactor.ReaderSdkInteractor;
import app.cydenex.core.validation.ResultSubscriber;
import app.config2.AppConfig;
import app.preferences.UserPreferencesStore;
import app.navigation.Navigator;
import reader.presenter.BasePresenter;
import app.ui.util.ErrorChecksKt;
import app.issue.detail.IssueDetailView;
import app.issue.detail.IssuePrice;
import app.issue.detail.OrderResultView;
import app.issue.detail.ProductView;
import app.issue.detail.PurchaseDataModel;
import app.issue.mapping.IssueDetailMapper;
import app.issue.detail.view.PurchaseDataPresenter;
import app.issue.detail.view.PurchaseState;
import app.issue.detail.view.PurchaseView;
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException;
import com.calnovo.common.data.webservice.model.ZenithErrorResponseDto;
import com.calnovo.common.data.webservice.model.ZenithResponseDto;

import java.io.IOException;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

public class IssuePurchasePresenter extends BasePresenter implements PurchaseDataPresenter {
    private static final String TAG = "j";
    private AppConfig configurationRepository;
    private CountryCurrencyProvider countryCurrencyInteractor;
    private String publicationName;
    private int publicationId;
    private int issueId;
    /**
     * The allow flags come only from setPurchaseDetails; the has flags are also overwritten by
     * loaded issue details when those are present.
     */
    private boolean allowPdf;
    private boolean allowHtml;
    private boolean allowXml;
    private boolean hasPdf;
    private boolean hasXml;
    /**
     * Null until getIssueAndPublication delivers a result or setPurchaseDataView is called;
     * doPurchase dereferences it without a check.
     */
    private PurchaseDataModel purchaseDataView;
    private PaymentRepository purchaseInteractor;
    private PurchaseView purchaseView;
    private UserPreferencesStore userManagerRepository;
    private IssueDetailMapper issueMapper;
    private Navigator navigator;
    private ReaderSdkInteractor calnovoSdkInteractor;

    public IssuePurchasePresenter(PurchaseView view,
                                  PaymentRepository purchaseInteractor,
                                  ReaderSdkInteractor sdkInteractor,
                                  CountryCurrencyProvider countryCurrencyInteractor,
                                  Scheduler subscribeOnScheduler,
                                  Scheduler observeOnScheduler,
                                  Navigator navigator,
                                  UserPreferencesStore userManagerRepository,
                                  AppConfig configurationRepository,
                                  IssueDetailMapper issueMapper) {
        super(subscribeOnScheduler, observeOnScheduler);
        this.purchaseInteractor = purchaseInteractor;
        this.purchaseView = view;
        this.userManagerRepository = userManagerRepository;
        this.configurationRepository = configurationRepository;
        this.calnovoSdkInteractor = sdkInteractor;
        this.countryCurrencyInteractor = countryCurrencyInteractor;
        this.navigator = navigator;
        this.issueMapper = issueMapper;
    }

    private String getCountryCode() {
        return countryCurrencyInteractor.getCountryCode(null);
    }

    private String getStateCode() {
        return userManagerRepository.getPaymentProfileStateCode();
    }

    /**
     * Called only from onPurchaseError after its instanceof RetrofitException check, which is what
     * makes the cast hold.
     */
    private void handleRetrofitException(Throwable throwable) {
        // Error kinds: 1 network failure, 0 unexpected, 2 response with an error body
        switch (((RetrofitException) throwable).getKind()) {
            case 1:
                purchaseView.onPurchaseNetworkError();
                break;
            case 0:
                purchaseView.onPurchaseUnexpectedError();
                break;
            case 2:
                // Parses the error body as ZenithResponseDto and reads its c() value; the server
                // error is shown only when that value and its a() are both non-null, passing a()
                // and b() to the view.
                try {
                    ZenithErrorResponseDto errorBody =
                            ((RetrofitException)throwable).getErrorBodyAs(ZenithResponseDto.class).c();
                    if (errorBody != null && errorBody.a() != null) {
                        purchaseView.showPurchaseError(throwable, errorBody.a(), errorBody.b());
                    } else {
                        purchaseView.onPurchaseUnexpectedError();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "onError: " + e.getMessage(), e);
                    purchaseView.onPurchaseUnexpectedError();
                }
                break;
            // Any other kind shows no message; only the PurchaseErrorState set by onPurchaseError
            // remains.
            default:
                break;
        }
    }

    /**
     * Runs after onPurchaseNext in doPurchase, so thank-you navigation is requested before the
     * purchased state is shown and the screen is closed.
     */
    private void onPurchaseCompleted() {
        purchaseView.displayState(new PurchaseState.PurchasedState(true));
        navigator.closeScreen(null);
    }

    private void onPurchaseError(Throwable throwable,
                                 Integer publicationId,
                                 Integer productId) {
        // The error state is set for every failure first; the branches below only add a specific
        // message.
        purchaseView.displayState(new PurchaseState.PurchaseErrorState(throwable));
        if (throwable instanceof RetrofitException) {
            handleRetrofitException(throwable);
        } else if (ErrorChecksKt.isForbiddenDownloadError(throwable)) {
            // A forbidden download with a null publication or product id shows nothing beyond the
            // error state.
            if (publicationId != null && productId != null) {
                purchaseView.showForbiddenDownloadError(throwable, publicationId,
                        productId);
            }
        } else {
            purchaseView.onPurchaseUnexpectedError();
        }
    }

    /**
     * Notifies the view of the purchase and opens the thank-you page with an OrderResultView built
     * from the issue, the stored publicationName and the order's total and currency code;
     * orderResponse must be non-null here.
     */
    private void onPurchaseNext(OrderResponse orderResponse, IssueDetailView issueDetailView, Boolean shouldRedeem) {
        purchaseView.notifyPurchaseDone(issueDetailView.getPublicationId(), issueDetailView.getIssueId(), true);
        OrderResultView order = new OrderResultView(true,
                issueDetailView.getPublicationId(),
                issueDetailView.getIssueId(),
                issueDetailView.getIssueLegacyId(),
                publicationName,
                issueDetailView.getIssueName(),
                issueDetailView.getCoverImage(),
                1,
                orderResponse.getTotal(),
                orderResponse.getCurrency().getCode());
        navigator.navigateToThankYouPage(order, null, shouldRedeem);
    }

    private void setPurchaseInfo(PurchaseDataModel purchaseInfo) {
        purchaseDataView = purchaseInfo;
    }

    @Override
    public void doPurchase() {
        // Requires purchaseDataView with its issue detail, product and price present; the
        // publication id and name from setPurchaseDetails are written back onto the issue view
        // before ordering.
        IssueDetailView issueDetailView = purchaseDataView.getIssueDetailView();
        ProductView productDetails = issueDetailView.getProductView();
        IssuePrice issuePrice = purchaseDataView.getIssueDetailView().getIssuePrice();
        issueDetailView.setPublicationId(publicationId);
        issueDetailView.setPublicationName(publicationName);

        // A one-element array lets the flatMap lambda store the order for onCompleted, since
        // locals captured by a lambda must be effectively final.
        OrderResponse one[] = new OrderResponse[1];

        final Subscription subscription = purchaseInteractor
                .makePurchase(productDetails.getId(),
                        issuePrice.getId(),
                        null,
                        null)
                .flatMap(order -> {
                    one[0] = order;
                    // A failed entitlement check is replaced by true, so the download still runs;
                    // only order or download failures reach onError.
                    return purchaseInteractor.verifyEntitlement(issueDetailView.getIssueId())
                            .onErrorResumeNext(e -> Observable.just(true));
                })
                .flatMap(entitlement -> calnovoSdkInteractor.downloadIssue(issueDetailView.getIssueId()))
                .observeOn(getObserveOnScheduler())
                .subscribeOn(getSubscribeOnScheduler())
                .subscribe(new ResultSubscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Success is handled once the whole chain completes rather than per
                        // emission, using the order saved in one[0].
                        onPurchaseNext(one[0], issueDetailView, true);
                        onPurchaseCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The ids come from the product view and may be null, which
                        // onPurchaseError checks before showing the forbidden-download message.
                        onPurchaseError(e, productDetails.getPublicationId(), productDetails.getIssueId());
                    }

                    @Override
                    public void onNext(Object object) {
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getIssueAndPublication() {
        // Shows the ready state before loading starts; the model created here is filled in by the
        // second map step.
        purchaseView.displayState(PurchaseState.ReadyState.INSTANCE);
        PurchaseDataModel purchaseDataModel = new PurchaseDataModel();

        final Subscription subscription =
                purchaseInteractor.getIssueAndPublication(issueId, publicationId, getCountryCode())
                        .map(issueAndPublication -> {
                            // hasPdf and hasXml are refreshed from the loaded details when those
                            // exist; otherwise the values from setPurchaseDetails are kept.
                            if (issueAndPublication.getIssuesDetails() != null) {
                                hasPdf = issueAndPublication.getIssuesDetails().getHasPdf();
                                hasXml = issueAndPublication.getIssuesDetails().getHasXml();
                            }

                            return issueMapper.mapToIssueDetailView(issueAndPublication.getIssuesDetails(),
                                    issueAndPublication.getPublicationDetails());
                        })
                        .map(issueDetailView -> {
                            // The presenter's five flags overwrite whatever the mapper set on
                            // these fields of the new view.
                            issueDetailView.setAllowHtml(allowHtml);
                            issueDetailView.setAllowPdf(allowPdf);
                            issueDetailView.setAllowXml(allowXml);
                            issueDetailView.setHasPdf(hasPdf);
                            issueDetailView.setHasXml(hasXml);
                            purchaseDataModel.setIssueDetailView(issueDetailView);
                            return purchaseDataModel;
                        })
                        .observeOn(getObserveOnScheduler())
                        .subscribeOn(getSubscribeOnScheduler())
                        .subscribe(new ResultSubscriber<PurchaseDataModel>() {
                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                // A load failure shows the loading error state together with the
                                // generic purchase error.
                                purchaseView.displayState(new PurchaseState.LoadingErrorState(throwable));
                                purchaseView.onPurchaseUnexpectedError();
                            }

                            @Override
                            public void onNext(PurchaseDataModel result) {
                                super.onNext(result);
                                // Stored before the product check, so purchaseDataView is set even
                                // when the screen ends up showing an error.
                                purchaseDataView = result;

                                IssueDetailView issueDetailView =
                                        result.getIssueDetailView();
                                // Without a product view doPurchase would have no product id, so
                                // the screen shows a loading error; otherwise it goes idle with
                                // the cover, publication name and issue name.
                                if (issueDetailView.getProductView() == null) {
                                    purchaseView.displayState(new PurchaseState.LoadingErrorState());
                                    purchaseView.onUnexpectedError();
                                } else {
                                    purchaseView.displayState(new PurchaseState.IdleState(
                                            issueDetailView.getCoverImage(),
                                            publicationName,
                                            issueDetailView.getIssueName()
                                    ));
                                }
                            }
                        });
        addSubscription(subscription);
    }

    @Override
    public PurchaseDataModel getPurchaseDataView() {
        return purchaseDataView;
    }

    @Override
    public void setPurchaseDataView(PurchaseDataModel purchaseInfo) {
        setPurchaseInfo(purchaseInfo);
    }

    @Override
    public void setPurchaseDetails(IssueDetailView issueDetailView) {
        // Copies the ids and format flags used for loading; publicationName is also what the idle
        // state and the thank-you order display.
        this.issueId =  issueDetailView.getIssueId();
        this.publicationId = issueDetailView.getPublicationId();
        this.publicationName = issueDetailView.getPublicationName();
        this.allowHtml = issueDetailView.isAllowHtml();
        this.allowPdf = issueDetailView.isAllowPdf();
        this.hasPdf = issueDetailView.isHasPdf();
        this.hasXml = issueDetailView.isHasXml();
        this.allowXml = issueDetailView.isAllowXml();
        setPurchaseInfo(purchaseDataView);
    }
}
