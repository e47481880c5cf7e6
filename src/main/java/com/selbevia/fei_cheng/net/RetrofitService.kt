/*
 * Builds one lazily created Retrofit instance and its OkHttp client, shared by every service
 * interface obtained through createClass. Application interceptors run in the order they were
 * added: token adds the auth and org headers, timeOutInterceptor applies per-request timeouts,
 * then OfflineInterceptor checks JSON status codes. The logging interceptor sits at the network
 * level and sees the final headers. Nothing is built until the first createClass call touches
 * retrofit, which in turn initialises client; replies are parsed with GsonUtil's shared Gson.
 */
package com.selbevia.fei_cheng.net

import android.text.TextUtils
import android.util.Log

import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.util.gson.GsonUtil

import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.Proxy
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("ObjectPropertyName", "PropertyName")
object RetrofitService {
    private const val DEFAULT_CONNECT_TIMEOUT: Long = 10
    private const val DEFAULT_WRITE_TIMEOUT: Long = 10
    private const val DEFAULT_READ_TIMEOUT: Long = 10

    private const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
    private const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    private const val READ_TIMEOUT = "READ_TIMEOUT"

    /**
     * Both base URLs read the same system property, so setting it overrides both; otherwise each
     * falls back to its own host, evaluated once on first access.
     */
    internal val BASE_URL: String by lazy { System.getProperty("fei_cheng.server") ?: "https://gateway.example" }
    @JvmStatic
    val BASE_STUDY_URL: String by lazy { System.getProperty("fei_cheng.server") ?: "https://behavior.example" }
    const val TYPE_ENVIRONMENT = 1

    /**
     * The reified form lets callers write createClass<NewsService>() without passing the class
     * object.
     */
    inline fun <reified T> createClass(): T = createClass(T::class.java)

    @JvmStatic
    fun <T> createClass(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    /**
     * createWithScheduler(Schedulers.io()) makes each returned Observable subscribe on the io
     * pool, so callers only choose where to observe.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
    }

    private val client by lazy {
        OkHttpClient().newBuilder()
                .retryOnConnectionFailure(true)
                .addInterceptor(token())
                .addInterceptor(timeOutInterceptor())
                .addInterceptor(OfflineInterceptor())
                .addNetworkInterceptor(loggingInterceptor())
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .build()
    }

    private class token : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequest = chain.request().newBuilder()
            // Visitor mode or a blank token leaves out the token header, while rootOrgId is added
            // on every request.
            if (!BaseApplication.visitorMode) {
                val mToken = BaseApplication.token
                if (mToken.isNotBlank()) {
                    newRequest.addHeader("token", mToken)
                }
            }
            newRequest.addHeader("rootOrgId", BaseApplication.rootOrgId.toString())
            return chain.proceed(newRequest.build())
        }
    }

    /**
     * 动态修改超时时间
     */
    private class timeOutInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Unless something earlier in the chain changed them, these start from the client
            // defaults of 10 seconds, that is 10000 ms.
            val connectTimeoutMillis = chain.connectTimeoutMillis()
            val writeTimeoutMillis = chain.writeTimeoutMillis()
            val readTimeoutMillis = chain.readTimeoutMillis()

            var timeout: String?
            timeout = request.header(CONNECT_TIMEOUT)
            // A header value is used only if it is non-empty and all digits, read as milliseconds:
            // READ_TIMEOUT: 30000 gives a 30 s read timeout, while 30s or -1 keeps the default.
            // Digits beyond the Int range make parseInt throw.
            val connectTimeout: Int = if (TextUtils.isEmpty(timeout) || !TextUtils.isDigitsOnly(timeout)) {
                connectTimeoutMillis
            } else {
                Integer.parseInt(timeout)
            }
            timeout = request.header(WRITE_TIMEOUT)
            val writeTimeout: Int = if (TextUtils.isEmpty(timeout) || !TextUtils.isDigitsOnly(timeout)) {
                writeTimeoutMillis
            } else {
                Integer.parseInt(timeout)
            }
            timeout = request.header(READ_TIMEOUT)
            val readTimeout: Int = if (TextUtils.isEmpty(timeout) || !TextUtils.isDigitsOnly(timeout)) {
                readTimeoutMillis
            } else {
                Integer.parseInt(timeout)
            }
            // Each with* call returns a chain copy carrying the new limit; the custom timeout
            // headers stay on the request that is sent.
            return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS).withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .proceed(request)
        }

    }

    /**
     * 日志
     */
    private fun loggingInterceptor() = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
        if (message.isNotBlank()) {
            // Multipart messages are logged only up to their first four lines; every other message
            // is logged whole, at error level.
            if (message.startsWith("--") && message.contains("Content-Type: multipart/form-data")) {
                val lineStrings = message.lines()
                val messageString = StringBuilder()
                lineStrings.subList(0, 4).forEach { str ->
                    messageString.apply { append(str);append("\n") }
                }
                Log.e("loggingInterceptor", messageString.toString())
            } else {
                Log.e("loggingInterceptor", message)
            }
        }
    }).apply {
        // BODY level logs full headers and bodies, and redactHeader masks the token value in those
        // logs.
        level = HttpLoggingInterceptor.Level.BODY
        redactHeader("token")
    }
}
