/*
 * Holds one OkHttp client and one Retrofit instance, both built when the adapter is constructed,
 * and creates every backend API interface from that Retrofit at the same time. Requests run with
 * 30-second timeouts and full-body logging into the injected file logger, and Gson parses the
 * bodies. The call adapter factory asks RxJavaCallAdapterFactory for an adapter and wraps it in
 * RxCallAdapterWrapper, which rewrites the errors of each returned Observable before subscribers
 * see them.
 */
package app.client.base.core.data.remote.adapter

import android.content.Context
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.webservice.configuration.api.AuthenticationApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.CatalogApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.CommerceApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.EntitlementApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.FulfillmentApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.LatestNewsApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.NewsstandsApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.SearchMiddlewareApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.SettingsApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.WhiteWalkerApi
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.file.FileLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.functions.Func1

/**
 * Builds the Retrofit client of the backend, whose host is the zenith_host string resource, and
 * the API interfaces on it. Every call's failure reaches subscribers as a RetrofitException that
 * tells network, HTTP and unexpected errors apart. HTTP traffic is written to the file logger,
 * which keeps it only while test mode has it enabled.
 */
class RetrofitAdapter @Inject constructor(context: Context, httpLogger: FileLogger) {

    /**
     * Connect, read and write each get TIMEOUT_SECONDS. A timed-out call fails with an
     * IOException, which asRetrofitException turns into a network error. BODY logs headers and
     * bodies of requests and responses.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor(httpLogger).setLevel(HttpLoggingInterceptor.Level.BODY))
        .build()

    /**
     * Built at construction, so zenith_host must parse as a base URL; Retrofit rejects a base URL
     * whose path does not end in a slash.
     */
    val retrofitZenith: Retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.zenith_host))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory())
        .build()

    /**
     * Each API is created eagerly from the same Retrofit, so all of them share the host, client,
     * timeouts and error mapping.
     */
    val cydenexService: NewsstandsApi = retrofitZenith.create(NewsstandsApi::class.java)

    val fulfillmentService: FulfillmentApi = retrofitZenith.create(FulfillmentApi::class.java)

    val settingsService: SettingsApi = retrofitZenith.create(SettingsApi::class.java)

    val catalogService: CatalogApi = retrofitZenith.create(CatalogApi::class.java)

    val latestNewsApi: LatestNewsApi = retrofitZenith.create(LatestNewsApi::class.java)

    val whiteWalkerApi: WhiteWalkerApi = retrofitZenith.create(WhiteWalkerApi::class.java)

    val apiSearchMiddleware: SearchMiddlewareApi = retrofitZenith.create(SearchMiddlewareApi::class.java)

    private val authenticationService: AuthenticationApi = retrofitZenith.create(AuthenticationApi::class.java)

    private val commerceService: CommerceApi = retrofitZenith.create(CommerceApi::class.java)

    private val entitlementService: EntitlementApi = retrofitZenith.create(EntitlementApi::class.java)

    fun getAuthenticationService(): AuthenticationApi = authenticationService

    fun getCommerceService(): CommerceApi = commerceService

    fun getEntitlementService(): EntitlementApi = entitlementService

    /**
     * Wraps the RxJava adapter so that an Observable's error is turned into a RetrofitException.
     */
    private class RxErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

        /**
         * The stock RxJava adapter factory, which decides first whether a return type can be
         * adapted.
         */
        private val original: RxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create()

        /**
         * Returns null when the stock factory has no adapter for the type, so Retrofit moves on to
         * its other call adapter factories.
         */
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // The unchecked cast lets one wrapper class serve every response type; the wrapper
            // passes values through without reading them.
            @Suppress("UNCHECKED_CAST")
            val wrapped = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>?
                ?: return null
            return RxCallAdapterWrapper(retrofit, wrapped)
        }
    }

    private class RxCallAdapterWrapper(
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        override fun responseType(): Type = wrapped.responseType()

        override fun adapt(call: Call<Any>): Any {
            // Yields the reactive type the API method declares.
            val adapted = wrapped.adapt(call)
            // Only Observable return types are declared; Single and Completable pass unchanged.
            return if (adapted is Observable<*>) {
                // onErrorResumeNext replaces the failing stream with one that emits only the
                // mapped error, so values already emitted still reach subscribers first.
                adapted.onErrorResumeNext(Func1<Throwable, Observable<Nothing>> { throwable ->
                    Observable.error(asRetrofitException(throwable))
                })
            } else {
                adapted
            }
        }

        /**
         * An exception that is already a RetrofitException is kept as it is.
         */
        private fun asRetrofitException(throwable: Throwable): RetrofitException = when (throwable) {
            is RetrofitException -> throwable
            is HttpException -> {
                // An HttpException carries the non-2xx response. For a 404, the request's full
                // URL, that response and this Retrofit go into the HTTP error.
                val response = throwable.response()!!
                RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit)
            }
            // A failure before a complete response was read, such as no connection or a timeout.
            is IOException -> RetrofitException.networkError(throwable)
            else -> RetrofitException.unexpectedError(throwable)
        }
    }

    private companion object {
        /**
         * Applied separately to each phase, so a call that is slow to connect, send and read can
         * take longer than 30 s in total.
         */
        const val TIMEOUT_SECONDS = 30L
    }
}
