/*
 * Sends HTTP requests for the app. Each public method goes through request, which runs execute on
 * a new thread and posts the outcome to the main thread through handler. The callback receives
 * exactly one of onSuccess or onFailure. execute rewrites the host with toServer and encodes
 * params as a form, in the query string for GET and in the body for POST, or builds a multipart
 * body when a file is given. It sends sessionId as the Cookie header and treats any non-2xx status
 * as a failure.
 */
package com.syverix.dreamaccount.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：在后台线程执行，在主线程回调。
 * 代码中URL的主机只是占位，请求都发往系统属性 dreamaccount.server 所指的主机与端口(保留协议、路径与参数)。
 */
public class DreamRestClient {
    /**
     * toServer reads this property on every call, so changing it redirects later requests without
     * recreating the client.
     */
    public static final String SERVER_PROPERTY = "dreamaccount.server";
    /**
     * Used when the property is unset. It is host:port only, because the scheme is kept from the
     * original URL.
     */
    private static final String DEFAULT_SERVER = "127.0.0.1:8080";
    /**
     * Written before each part and, followed by a trailing --, after the file to close the body.
     */
    private static final String BOUNDARY = "----DreamAccountBoundary";

    /**
     * Bound to the main looper so that callbacks can touch views directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDreamRestClientCallBack {
        void onSuccess(JSONObject data);

        void onFailure(String msg);
    }

    /**
     * 把URL的主机换成设置的服务器，保留协议、路径与参数
     */
    public static String toServer(String url) {
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return url.substring(0, start + 3) + System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER)
                + (path < 0 ? "/" : url.substring(path));
    }

    public void get(String sessionId, String url, Map<String, String> params, OnDreamRestClientCallBack callBack) {
        request("GET", sessionId, url, params, null, null, callBack);
    }

    /**
     * 与get相同
     */
    public void getT(String sessionId, String url, Map<String, String> params, OnDreamRestClientCallBack callBack) {
        get(sessionId, url, params, callBack);
    }

    public void post(String url, Map<String, String> params, OnDreamRestClientCallBack callBack) {
        // An empty session id makes execute skip the Cookie header.
        post("", url, params, callBack);
    }

    public void post(String sessionId, String url, Map<String, String> params, OnDreamRestClientCallBack callBack) {
        request("POST", sessionId, url, params, null, null, callBack);
    }

    /**
     * multipart/form-data：参数为文本段，文件放在fileField段
     */
    public void uploadFile(String sessionId, String url, Map<String, String> params, String fileField, File file,
                           OnDreamRestClientCallBack callBack) {
        request("POST", sessionId, url, params, fileField, file, callBack);
    }

    private void request(final String method, final String sessionId, final String url, final Map<String, String> params,
                         final String fileField, final File file, final OnDreamRestClientCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // data stays null on any failure, and the main-thread block uses that to choose
                // onFailure.
                JSONObject data = null;
                String error = null;
                try {
                    // The JSONObject constructor throws on a body that is not a JSON object, such
                    // as an empty body or a top-level array, so that case is also reported as a
                    // failure.
                    data = new JSONObject(execute(method, sessionId, url, params, fileField, file));
                } catch (Exception e) {
                    LogUtil.e(url + " " + e);
                    // getMessage can be null, so onFailure may receive null.
                    error = e.getMessage();
                }
                // Copied into final locals because data and error are reassigned and so cannot be
                // captured by the inner Runnable.
                final JSONObject result = data;
                final String msg = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(msg);
                        }
                    }
                });
            }
        }).start();
    }

    private String execute(String method, String sessionId, String url, Map<String, String> params, String fileField,
                           File file) throws IOException {
        String target = toServer(url);
        String form = encode(params);
        // For GET, the form text is appended as ?a=1 when the URL has no query yet, or as &a=1
        // when it already has one. An empty form adds nothing.
        if (method.equals("GET") && form.length() > 0) {
            target += (target.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        // The connect timeout is 15 s and the read timeout is 30 s; a timeout throws and is
        // reported through onFailure.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(method);
        if (!TextUtils.isEmpty(sessionId)) {
            // The value is sent as given, so the caller supplies the whole cookie text, for
            // example name=value.
            connection.setRequestProperty("Cookie", sessionId);
        }
        if (method.equals("POST")) {
            connection.setDoOutput(true);
            // Without a file, the body is the same encoded form that GET would put in the URL.
            if (file == null) {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            } else {
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                writeMultipart(connection.getOutputStream(), params, fileField, file);
            }
        }
        int code = connection.getResponseCode();
        // Integer division keeps the hundreds digit: 200 and 204 pass, while 302 and 404 throw. A
        // 204 reply with no body still fails later at JSON parsing.
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code);
        }
        // The whole body is read into memory and decoded as UTF-8, whatever charset the response
        // declares.
        return new String(FileUtil.read(connection.getInputStream()), "UTF-8");
    }

    /**
     * 表单编码，跳过值为null的参数
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with null values are skipped, so no key is sent with the text null.
                if (entry.getValue() == null)
                    continue;
                if (sb.length() > 0)
                    sb.append('&');
                // Keys and values are encoded as UTF-8 form text, for example the key name with
                // the value a b becomes name=a+b. Pairs follow the map's iteration order.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream out, Map<String, String> params, String fileField, File file)
            throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null)
                    continue;
                // Each text part has its own boundary line and Content-Disposition header, and the
                // value is written raw with no encoding.
                sb.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"")
                        .append(entry.getKey()).append("\"\r\n\r\n").append(entry.getValue()).append("\r\n");
            }
        }
        // The file part always comes last and is sent as application/octet-stream under its own
        // file name.
        sb.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"").append(fileField)
                .append("\"; filename=\"").append(file.getName())
                .append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        out.write(sb.toString().getBytes("UTF-8"));
        // The whole file is read into memory before it is written.
        out.write(FileUtil.read(new FileInputStream(file)));
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        // Closing the stream ends the request body, which has to happen before execute asks for
        // the response code.
        out.close();
    }
}
