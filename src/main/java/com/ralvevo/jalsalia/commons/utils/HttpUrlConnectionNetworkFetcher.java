/*
 * Fetches images for the Fresco pipeline with HttpURLConnection on a fixed three-thread pool, with
 * CDN rerouting and one fallback attempt against an IP list. fetch queues a task that may swap the
 * URL host for a CDN host from the route proxy, still sends the original host in headers, and
 * hands a 200 body stream to the pipeline callback. A retryable failure swaps the host for a
 * random address from the recommended or backup list and tries once more. A failed HTTPS attempt
 * on an IP host flips the shared isRecommendTag, and each outcome is reported to the picture proxy
 * and recorded with its timings.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.net.Uri;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.http.AppNetworkTimeoutUtil;
import com.ralvevo.jalsalia.commons.utils.http.UrlUtils;
import com.ralvevo.jalsalia.commons.utils.netcalc.NetDataSettleManager;
import com.ralvevo.jalsalia.commons.utils.proxy.PicProxy;
import com.ralvevo.jalsalia.commons.utils.proxy.SmartRouteLogProxy;
import com.ralvevo.jalsalia.commons.utils.proxy.SmartRouteUrlProxy;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CpFetchState carries the httpStepTimeRecord that the fetch task fills with host, timings,
 * content length and final status.
 */
public class HttpUrlConnectionNetworkFetcher extends BaseNetworkFetcher<CpFetchState> {

    /**
     * Size of the fixed pool, so at most three downloads run at once per fetcher instance.
     */
    private static final int NUM_NETWORK_THREADS = 3;
    private static final int K_RETRY_SRC_DOMAIN = 1;//用原始域名重试
    private static final int K_RETRY_IP = 2;//ip列表重试
    /**
     * Retry counter value at which canRetryForTimeAndIp refuses any further attempt.
     */
    private static final int K_RETRY_END = 3;

    /**
     * Chooses which list getRequestUrl draws from: true for the recommended list, false for the
     * backup list. All pool threads share it, and checkStatusAndChangeConnectIpTag toggles it.
     */
    private AtomicBoolean isRecommendTag = new AtomicBoolean(true);
    /**
     * Class used to create the PicProxy, set through setSendCpPicProxyClazz before the fetcher is
     * built or before its first fetch.
     */
    private static Class sendCpPicProxyClazz;

    /**
     * Read once in the constructor, so it stays empty when no picture proxy existed at that point.
     */
    private String mUserAgent = "";
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(NUM_NETWORK_THREADS);

    private PicProxy sendCpPicProxy;
    /**
     * Both proxies may stay null; each use below is guarded, and fetch tries again to create them
     * while they are null.
     */
    private SmartRouteUrlProxy mSmartRouteUrlProxy;
    /**
     * Set together through setSmartRouteProxy; the log class is passed on to cdnResolve.
     */
    private static Class mSmartRouteUrlProxyClazz;
    private static Class<? extends SmartRouteLogProxy> mSmartRouteLogProxyClazz;


    /**
     * Static, so it affects every fetcher created afterwards; an existing instance picks it up in
     * fetch only while its proxy is still null.
     */
    public static void setSendCpPicProxyClazz(Class clazz) {
        sendCpPicProxyClazz = clazz;
    }

    /**
     * Installs certificate trust through TrustCertificateUtil, then builds both proxies from the
     * static classes; either may remain null.
     */
    public HttpUrlConnectionNetworkFetcher() {
        TrustCertificateUtil.trustCertificate();
        if (sendCpPicProxy == null) {
            sendCpPicProxy = (PicProxy) SDKUtils.createInstance(sendCpPicProxyClazz);
        }
        mUserAgent = sendCpPicProxy == null ? "" : sendCpPicProxy.getUserAgent();
        if (mSmartRouteUrlProxy == null) {
            mSmartRouteUrlProxy = (SmartRouteUrlProxy) SDKUtils.createInstance(mSmartRouteUrlProxyClazz);
        }
    }

    @Override
    public CpFetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new CpFetchState(consumer, context);
    }

    @Override
    public void fetch(final CpFetchState fetchState, final NetworkFetcher.Callback callback) {
        // Retrying creation here lets classes registered after construction still take effect.
        if (sendCpPicProxy == null) {
            sendCpPicProxy = (PicProxy) SDKUtils.createInstance(sendCpPicProxyClazz);
        }
        if (mSmartRouteUrlProxy == null) {
            mSmartRouteUrlProxy = (SmartRouteUrlProxy) SDKUtils.createInstance(mSmartRouteUrlProxyClazz);
        }
        // All network work runs on a pool thread, so fetch returns at once; the future is kept so
        // the request can be cancelled.
        final Future<?> future = mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                Uri imageUri = fetchState.getUri();
                String uriString = fetchState.getUri().toString();
                // 只有上传目录、没有图片文件的地址不请求
                if (uriString != null && (uriString.endsWith("/upload/brand/") || uriString.endsWith("/upload/merchandise/"))) {
                    callback.onFailure(new Exception("no image file in url: " + uriString));
                    return;
                }

                // The original host is kept for the Host headers, CDN markdown and the metrics
                // record even after the URL is rewritten.
                String domain = imageUri.getHost();
                String subDomian = null;

                HttpURLConnection con = null;

                int status = -1;
                Exception exception = null;
                String exceptionMsg = null;

                // Starts at K_RETRY_IP, so the first retry takes the IP-list branch; the counter
                // then becomes 3, canRetryForTimeAndIp refuses, and at most two attempts are made.
                int retryTime = 2;
                if (mSmartRouteUrlProxy != null) {
                    subDomian = mSmartRouteUrlProxy.cdnResolve(domain, null, mSmartRouteLogProxyClazz);
                    MyLog.info(HttpUrlConnectionNetworkFetcher.class, "srcDomain = " + domain + " cdnDomain = " + subDomian);
                }
                // The first occurrence of the original domain in the URL is replaced by the CDN
                // host, while the headers set below still carry the original domain.
                if (subDomian != null && uriString != null) {
                    uriString = uriString.replaceFirst(domain, subDomian);
                }
                fetchState.httpStepTimeRecord.setHost(domain);
                // Each pass makes one attempt and exits on a 200, on a final failure or on a
                // missing fallback URL; every exit other than the 200 calls onFailure.
                while (true) {
                    try {
                        con = (HttpURLConnection) new URL(uriString).openConnection();
                        // Sending the original domain as Host lets a CDN host or bare IP still
                        // serve the right site.
                        addConnectionHeader(con, retryTime, domain, subDomian);
                        con.addRequestProperty("Content-type", "application/x-www-form-urlencoded");
                        con.addRequestProperty("User-Agent", mUserAgent);
                        con.setConnectTimeout(AppNetworkTimeoutUtil.getTimeoutTime(CommonsConfig.getInstance().getContext(), AppNetworkTimeoutUtil.TIMEOUT_TYPE_API));

                        // getResponseCode performs the request, so these marks bracket the connect
                        // and the arrival of the status line.
                        fetchState.httpStepTimeRecord.markRequestStart();
                        status = con.getResponseCode();
                        InputStream is = null;
                        try {
                            fetchState.httpStepTimeRecord.markRequestEnd();
                            MyLog.info(HttpUrlConnectionNetworkFetcher.class, "uriString status = " + status);
                            // A non-200 status marks the CDN pair down and keeps the exception for
                            // onFailure; the loop does not exit here, so the retry check decides
                            // what follows.
                            if (status != HttpURLConnection.HTTP_OK) {
                                exception = new Exception("ResponseCode=" + con.getResponseCode());
                                if (mSmartRouteUrlProxy != null) {
                                    mSmartRouteUrlProxy.cdnMarkdown(domain, subDomian);
                                    MyLog.info(HttpUrlConnectionNetworkFetcher.class, "cdnMarkdown domain = " + domain + " subDomain = " + subDomian);
                                }
                            } else {
                                is = con.getInputStream();
                                fetchState.httpStepTimeRecord.setContentLength(con.getContentLength());
                                fetchState.httpStepTimeRecord.markResponseStart();
                                // The pipeline must consume the stream inside onResponse, because
                                // the finally block closes it and disconnects right after; -1
                                // passes no known length.
                                callback.onResponse(is, -1);
                                fetchState.httpStepTimeRecord.markResponseEnd();
                                // Clearing the exception makes the report below record success.
                                exception = null;
                                break;
                            }
                        } catch (Exception e) {
                            // Catches failures after the status was read, including any thrown by
                            // onResponse, and lets NetWorkExceptionUtil derive the status used by
                            // the retry check.
                            exception = e;
                            status = NetWorkExceptionUtil.getExceptionStatus(e, status);
                            MyLog.error(HttpUrlConnectionNetworkFetcher.class, "status:" + status, e);

                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (con != null) {
                                con.disconnect();
                            }
                        }

                    } catch (Exception e) {
                        // Failures before any status arrives start from -1; if the mapping keeps
                        // -1, canRetryForStatus treats it as retryable.
                        status = NetWorkExceptionUtil.getExceptionStatus(e, -1);
                        exception = e;
                        MyLog.error(HttpUrlConnectionNetworkFetcher.class, "status:" + status, e);
                        if (con != null) {
                            con.disconnect();
                        }
                    }
                    // Both checks must pass: the status must be retryable and the proxy must allow
                    // another attempt with both IP lists present.
                    if (canRetryForStatus(status) && canRetryForTimeAndIp(retryTime)) {
                        MyLog.info(HttpUrlConnectionNetworkFetcher.class, "retryTime = " + retryTime + " uriString = " + uriString);
                        String newUriString;
                        // The next URL depends on the counter; a null result ends the request with
                        // the last exception.
                        if (K_RETRY_SRC_DOMAIN == retryTime) {
                            newUriString = getSrcRequestUrl(uriString, imageUri.getHost());
                        } else if (K_RETRY_IP == retryTime) {
                            newUriString = getRequestUrl(uriString);
                        } else {
                            newUriString = null;
                        }
                        if (newUriString == null) {
                            callback.onFailure(exception);
                            break;
                        }
                        MyLog.info(HttpUrlConnectionNetworkFetcher.class, "change pic url = " + newUriString);
                        // Incrementing before the next pass is what stops the loop after the IP
                        // attempt.
                        retryTime++;
                        uriString = newUriString;
                    } else {
                        if (callback != null) {
                            callback.onFailure(exception);
                        }
                        break;
                    }
                }
                // status is the last attempt's code, so the record and the report describe the
                // final URL, not the first.
                fetchState.httpStepTimeRecord.setCode(status);
                // Runs only after the IP-list attempt, when the counter has reached 3.
                if (retryTime > K_RETRY_IP) {
                    checkStatusAndChangeConnectIpTag(uriString, status, retryTime);
                }
                if (sendCpPicProxy != null) {
                    if (exception != null) {
                        exceptionMsg = exception.getMessage();
                    }
                    // Sent whether or not the fetch succeeded; success means the final status was
                    // 200.
                    sendCpPicProxy.submitCp(status == HttpURLConnection.HTTP_OK, uriString, status, exceptionMsg,
                            fetchState.httpStepTimeRecord.getRequestStartTime(),
                            fetchState.httpStepTimeRecord.getResponseStartTime(),
                            fetchState.httpStepTimeRecord.getResponseEndTime(),
                            fetchState.httpStepTimeRecord.getContentLength());
                }

                try {
                    // Keyed by the host of the request's original URI, not the rewritten one;
                    // errors here are only printed, so they cannot change a result already
                    // delivered.
                    NetDataSettleManager.getInstance().add(fetchState.getUri().getHost(), fetchState.httpStepTimeRecord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                // cancel(false) never interrupts a running download; onCancellation is sent only
                // when the future accepts the cancel, so a completed task sends none.
                if (future.cancel(false)) {
                    callback.onCancellation();
                }
            }
        });
    }

    /**
     * Sets both X-VIP-Host and Host to the original domain, and adds nothing when the domain is
     * null.
     */
    private void addConnectionHeader(HttpURLConnection con, int num, String domain, String subDomain) {
        if (domain != null) {
            con.addRequestProperty("X-VIP-Host", domain);
            MyLog.info(HttpUrlConnectionNetworkFetcher.class, "set X-VIP-Host = " + domain);
            con.addRequestProperty("Host", domain);
            MyLog.info(HttpUrlConnectionNetworkFetcher.class, "set Host = " + domain);
        }
    }

    /**
     * Builds the fallback URL by swapping the host for a random entry of the current IP list. It
     * returns null when the host is missing or already an IP, when there is no picture proxy, when
     * the list is empty, or when the chosen entry is null; a null list throws inside the try and
     * is only logged.
     */
    private String getRequestUrl(String url) {
        String resultUrl = null;
        String hostName = UrlUtils.getHost(url);
        if (hostName != null && sendCpPicProxy != null && !UrlUtils.isAddressIp(hostName)) {
            ArrayList<String> iplist = null;
            if (isRecommendTag.get()) {
                iplist = sendCpPicProxy.getRecommendIpList();
            } else {
                iplist = sendCpPicProxy.getBackUpIpList();
            }
            try {
                int iplistSize = iplist.size();
                int position = -1;
                if (iplistSize > 0) {
                    // The remainder lies between -(size-1) and size-1, and abs maps it into range:
                    // with size 3 and nextInt -7 the remainder is -1, so the index is 1.
                    position = Math.abs(new Random().nextInt() % iplistSize);
                }
                if (position >= 0 && position < iplistSize) {
                    String replcaceCdn = iplist.get(position);
                    if (replcaceCdn != null) {
                        resultUrl = url.replaceFirst(hostName, replcaceCdn);
                    }
                }
            } catch (Exception e) {
                MyLog.error(HttpUrlConnectionNetworkFetcher.class, e);
            }

        }
        return resultUrl;
    }

    /**
     * 检查状态码，改变当前推荐IP标记
     *
     * @param url       链接
     * @param status    状态码
     * @param retryTime 当前请求次数
     */
    private void checkStatusAndChangeConnectIpTag(String url, int status, int retryTime) {
        // Only a failed final attempt over HTTPS whose host is a literal IP flips the tag, so the
        // next getRequestUrl call draws from the other list.
        if (status != HttpURLConnection.HTTP_OK) {
            String hostName = UrlUtils.getHost(url);
            String urlScheme = UrlUtils.getUrlScheme(url);
            if (hostName != null && retryTime > 0 && "https".equalsIgnoreCase(urlScheme) && UrlUtils.isAddressIp(hostName)) {
                isRecommendTag.set(!isRecommendTag.get());
                boolean currentTag = isRecommendTag.get();
                MyLog.info(HttpUrlConnectionNetworkFetcher.class, "change iplist tag is = " + currentTag);
            }
        }
    }

    /**
     * @param reTryTime 当前请求次数
     */
    private boolean canRetryForTimeAndIp(int reTryTime) {

        // Because fetch starts the counter at 2, this allows exactly one retry.
        if (reTryTime >= K_RETRY_END) {
            return false;
        }
        // Both IP lists must be non-null even though each retry uses only one of them.
        return sendCpPicProxy != null && sendCpPicProxy.getRetrySwitch() && sendCpPicProxy.getRecommendIpList() != null && sendCpPicProxy.getBackUpIpList() != null;
    }

    private static boolean canRetryForStatus(int status) {

        // Informational, success and redirect codes are final, and so are 400, 401, 403, 404 and
        // 415; anything else retries, for example 500, 408 or a negative status from an exception.
        if (status >= 100 && status < 400)
            return false;
        if (status == HttpURLConnection.HTTP_BAD_REQUEST
                || status == HttpURLConnection.HTTP_UNAUTHORIZED
                || status == HttpURLConnection.HTTP_FORBIDDEN
                || status == HttpURLConnection.HTTP_NOT_FOUND
                || status == HttpURLConnection.HTTP_UNSUPPORTED_TYPE)
            return false;

        return true;
    }

    /**
     * Static, so it applies to fetchers created afterwards and to any instance whose route proxy
     * is still null when it fetches.
     */
    public static void setSmartRouteProxy(Class clazz, Class<? extends SmartRouteLogProxy> logProxyClass) {
        mSmartRouteUrlProxyClazz = clazz;
        mSmartRouteLogProxyClazz = logProxyClass;
    }

    /**
     * Puts the given host back by replacing the first occurrence of the URL's current host; a null
     * URL is returned as null.
     */
    private String getSrcRequestUrl(String uriString, String hostName) {
        return uriString != null ? uriString.replaceFirst(UrlUtils.getHost(uriString), hostName) : uriString;
    }
}
