/*
 * Builds Apache HttpClient instances, shuts their connection managers down, and points the system
 * proxy at the default proxy host when one exists. It also sends POST requests in two ways. doPost
 * form-encodes one keywords field through a short-lived HttpClient. duPost writes a raw body over
 * HttpURLConnection. Each POST opens its own connection or client and closes it before returning.
 */
package com.ralvevo.jalsalia.commons.utils.http;

import android.content.Context;
import android.net.Proxy;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpClientUtils {

    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";

    private static final String ENCODING_GZIP = "gzip";

    private static int maxConnections = 300;

    /**
     * Milliseconds; createHttpClient uses it for the pool wait, the read timeout and the connect
     * timeout.
     */
    private static int socketTimeout = 5000;

    private static final int SO_TIMEOUT = 15000;

    private static final int DEFAULT_SOCKET_TIMEOUT = 5000;

    /**
     * duPost's read and connect timeout, in milliseconds.
     */
    private static final int REQUEST_TIMEOUT = 15000;

    private static final int DEFAULT_MAX_RETRIES = 5;

    private static final int DEFAULT_MAX_CONNECTIONS = 300;

    private static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;

    private static final String USER_AGENT = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";

    private String charset = "UTF-8";

    /**
     * Each call makes a new client with the default connection manager. "http.socket.timeout" is
     * the key that setSoTimeout writes, so the read timeout is set twice to 15000 ms. The same
     * 15000 is also passed as the socket buffer size in bytes.
     */
    public static HttpClient getHttpClient() {
        HttpParams httpparams = new BasicHttpParams();
        httpparams.setIntParameter("http.socket.timeout",
                15 * 1000);
        HttpConnectionParams.setConnectionTimeout(httpparams,
                15 * 1000);
        HttpConnectionParams.setSoTimeout(httpparams,
                15 * 1000);
        HttpConnectionParams.setSocketBufferSize(httpparams,
                15 * 1000);

        HttpClient client = new DefaultHttpClient(httpparams);
        return client;
    }

    /**
     * The pool allows one connection in total and one per route. A second concurrent request on
     * the same client waits up to socketTimeout for that connection.
     */
    public static HttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();
        
        ConnManagerParams.setTimeout(params, socketTimeout);
        
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(1));
        
        ConnManagerParams.setMaxTotalConnections(params, 1);

        // 屏蔽掉 expect / continue，可以节省一个请求的发送
        params.setParameter("http.protocol.expect-continue", false);
        // 设置读取数据超时
        HttpConnectionParams.setSoTimeout(params, socketTimeout);
        // 设置连接远程服务器超时
        HttpConnectionParams.setConnectionTimeout(params, socketTimeout);

        HttpConnectionParams.setSocketBufferSize(params, DEFAULT_SOCKET_BUFFER_SIZE);

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        // Sets the default charset for the client's request content.
        HttpProtocolParams.setContentCharset(params, "utf8");

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Plain HTTP uses port 80 and HTTPS uses port 443, both with the library's default socket
        // factories.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        final ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

        return new DefaultHttpClient(manager, params);
    }

    /**
     * 使用完 HttpClient释放
     * @param httpclient
     */
    public static void shutdownHttpClient(HttpClient httpclient) {
        // Tolerates a null client or manager. After shutdown, the manager's connections are closed
        // and the client should not be reused.
        if (httpclient != null && httpclient.getConnectionManager() != null) {
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * WAP 网络下设置代理，否则重置代理
     */
    public static void prepareChinaMobileNetworkProxy(Context mContext) {

        // Any default proxy host counts as WAP. Only the reset path catches and logs exceptions;
        // an exception from setProxy reaches the caller.
        if (isWap()) {
            /** 如果是WAP转网络 */
            ProxySettings.setProxy(mContext, Proxy.getDefaultHost(), Proxy.getDefaultPort());
        } else {
            try {
                ProxySettings.resetProxy(mContext);
            } catch (Exception e) {
                MyLog.error(HttpClientUtils.class, e.getMessage(), e);
            }
        }

    }

    /**
     * "&amp;" is replaced after "&#039;" and before "&nbsp;", e.g. "a&amp;b&nbsp;c" becomes "a&b
     * c". Null input returns null.
     */
    private static String filterHtml(String htmlString) {
        return htmlString != null ? htmlString.replace("&#039;", "'")
                .replace("&amp;", "&").replace("&nbsp;", " ") : htmlString;
    }

    public static boolean isWap() {
        // Proxy.getDefaultHost returns null when no proxy is configured.
        return Proxy.getDefaultHost() != null ? true : false;
    }

    /**
     * 以 POST 方式提交 keywords 参数，返回过滤后的响应内容
     * 
     * @param reqURL
     *            请求地址
     * @param charset
     *            响应内容的编码
     * @param keywords
     *            关键字参数
     * @return 响应内容，出错时为空串
     * @throws Exception
     */
    public String doPost(String reqURL, String charset, String keywords) throws Exception {

        HttpPost httppost = new HttpPost(reqURL);
        String response = "";

        // A new single-connection client per call, shut down in the finally block whether or not
        // the request succeeded.
        HttpClient httpclient = createHttpClient();
        HttpResponse httpresponse = null;

        try {

            // 将请求参数传到list里面
            List <NameValuePair> params = new ArrayList <NameValuePair>();
            params.add(new BasicNameValuePair("keywords", keywords));

            // 设置utf-8字符环境
            httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

            httpresponse = httpclient.execute(httppost);

            HttpEntity entity = httpresponse.getEntity();

            response = EntityUtils.toString(entity, charset);
            
            // Entities in the body are unescaped before logging and returning; see filterHtml for
            // the order.
            response = filterHtml(response);
            if (CommonsConfig.getInstance().isDebug()) {
                MyLog.info(getClass(), " reqURL : " + reqURL);
                MyLog.info(getClass(), " response : " + response);
            }
        } catch (Exception e) {

        } finally {
            shutdownHttpClient(httpclient);
        }

        return response;

    }

    /**
     * Post 方式请求数据
     * 
     * @param leUrl
     * @param sb
     * @param encodestr
     * @return
     */
    public String duPost(String leUrl, StringBuffer sb, String encodestr) {
        // 获得HttpURLConnection连接对象
        HttpURLConnection mUrlConnection = null;
        // Stays null unless a 200 response is read.
        StringBuffer temp = null;

        try {
            URL url = new URL(leUrl);
            mUrlConnection = (HttpURLConnection) url.openConnection();
            mUrlConnection.setDoInput(true); // 设置输入流采用字节流
            mUrlConnection.setDoOutput(true); // 设置输出流采用字节流
            mUrlConnection.setReadTimeout(REQUEST_TIMEOUT); // 设置读取超时为15秒
            mUrlConnection.setConnectTimeout(REQUEST_TIMEOUT);
            // Redirects are not followed, so a 3xx reply returns null.
            mUrlConnection.setInstanceFollowRedirects(false);

            mUrlConnection.setRequestMethod("POST"); // 设置请求方式为post
            mUrlConnection.connect();

            // A null or empty encoding falls back to UTF-8 and is used for both the request body
            // and the response reader.
            if (encodestr == null || "".equals(encodestr)) {// 判断是否为空设置默认编码为utf-8
                encodestr = "UTF-8";
            }
            DataOutputStream dop = new DataOutputStream(mUrlConnection.getOutputStream());
            // A null body still sends the POST, with nothing written.
            if (sb != null) {
                dop.write(sb.toString().getBytes(encodestr));
            }
            dop.flush();
            dop.close();
            // 服务器返回的响应码
            final int code = mUrlConnection.getResponseCode(); // 获取状态码
            // Only a 200 response is read; any other status code returns null.
            if (code == HttpURLConnection.HTTP_OK) { // 返回码为200 表示数据请求、反馈成功

                @SuppressWarnings("resource")
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        mUrlConnection.getInputStream(),
                        encodestr));
                String line = "";
                temp = new StringBuffer();
                while ((line = br.readLine()) != null) {// 使用循环来读取获得的数据
                    // Every line gets "\r\n", so a body "ok" with no trailing newline comes back
                    // as "ok\r\n".
                    line = line + "\r\n";
                    temp.append(line);// 把每一行读到的数据加到StringBuffer对象里面去
                }
                final String ss = temp.toString(); // 转换为字符串
                br.close();
                mUrlConnection.getInputStream().close();
                mUrlConnection.disconnect();
                return ss;
            }
        } catch (Exception e1) { // 网络异常
            MyLog.error(getClass(), e1);
        } finally {
            if (mUrlConnection != null) {
                mUrlConnection.disconnect();
            }
        }

        // Reached on a non-200 status or any exception; the finally block disconnects in every
        // case.
        return null;
    }

    public static String doGet(String url, Context context) throws Exception {
        return null;
    }

}
