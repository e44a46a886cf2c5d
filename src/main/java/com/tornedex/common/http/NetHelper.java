/*
 * Sends the app's HTTP requests through one shared NoHttp request queue. Each of request,
 * requestFile and requestMix resolves the URL with getAbsoluteUrl, builds a string request,
 * optionally installs the SSL settings, adds the stored token header and queues the request with a
 * new HttpResponseListener that reports to the caller's HttpListener. A send is skipped silently
 * when isLocalNetwork finds a Wi-Fi name containing "DA2-camera", and the listener then never
 * hears back. The what value travels with the request so one listener can tell its calls apart.
 */
package com.tornedex.common.http;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.constant.Constant;
import com.tornedex.common.utils.LogUtils;
import com.tornedex.common.utils.SPUtils;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.io.File;
import java.util.Iterator;

import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NetHelper {
    private static NetHelper netHelper;
    /**
     * Created once with the singleton, so all requests share this queue.
     */
    private RequestQueue mQueue = NoHttp.newRequestQueue();

    private boolean isDialogShow = true;

    private NetHelper() {
    }

    /**
     * synchronized so two threads asking at once cannot create two instances and two queues.
     */
    public static synchronized NetHelper getInstance() {
        if (netHelper == null) {
            netHelper = new NetHelper();
        }
        return netHelper;
    }

    public void setDialogShow(boolean showNumber) {
        isDialogShow = showNumber;
    }
    public void request(Context context,int what,String url,JSONObject paramsMap,RequestMethod method, String showMessage, HttpListener listener) {
        try {

            // Returning here means no callbacks at all, not even onFailed.
            if(isLocalNetwork()) return;

            String absoluteUrl = getAbsoluteUrl(url);
            //创建字符串请求
            Request request = NoHttp.createStringRequest(absoluteUrl, method);

            //设置SSL证书
            if (Constant.ENCRYPTION) {
                SSLContext sslContext = SSLContextUtil.getSSLContext();
                // When the SSL context comes back null the request is still sent, using the
                // default socket settings.
                if (sslContext != null) {
                    request.setSSLSocketFactory(sslContext.getSocketFactory());
                    request.setHostnameVerifier(SSLContextUtil.HOSTNAME_VERIFIER);
                }
            }

            JSONObject jsonObject = new JSONObject();
            // The parameters are wrapped under one key, so a POST carries a single field named
            // paramsMap whose value is the JSON text of the whole map; e.g. {"id":1} is sent as
            // paramsMap={"id":1}.
            jsonObject.put("paramsMap",paramsMap);
            //添加请求参数
            if(method==RequestMethod.POST){
                Iterator<String> it = jsonObject.keys();
                while(it.hasNext()){//遍历JSONObject
                    String key = it.next();
                    String value = jsonObject.getString(key) ;
                    request.add(key,value);//把参数添加到请求对象
                }
                LogUtils.i("http url post------->",absoluteUrl);
                LogUtils.json("http json------->        ",jsonObject.toString());
            }
            // For GET nothing from paramsMap is added to the request; only the URL is logged.
            if(method==RequestMethod.GET){
                LogUtils.i("http url get------->",absoluteUrl);
            }
            String token = SPUtils.getInstance().getString("token");
            // The token header is added only when a token is stored, so calls made after loginOut
            // go out without one.
            if (!TextUtils.isEmpty(token)) {
                request.addHeader("token", token);
                LogUtils.i("http token------->        set");
            }

            //请求响应回调
            HttpResponseListener<JSONObject> responseListener = new HttpResponseListener(context, listener,showMessage);

            //把请求添加到请求队列中
            mQueue.add(what, request, responseListener);
        } catch (JSONException e) {
            // Only JSONException is caught; other exceptions from building or queueing the request
            // reach the caller.
            e.printStackTrace();
        }
    }
    public void requestFile(Context context,int what, String url, File file,RequestMethod method, String showMessage, HttpListener listener){
        try {

            if(isLocalNetwork()) return;

            String absoluteUrl = getAbsoluteUrl(url);
            Request request = NoHttp.createStringRequest(absoluteUrl, method);

            if (Constant.ENCRYPTION) {
                SSLContext sslContext = SSLContextUtil.getSSLContext();
                if (sslContext != null) {
                    request.setSSLSocketFactory(sslContext.getSocketFactory());
                    request.setHostnameVerifier(SSLContextUtil.HOSTNAME_VERIFIER);
                }
            }

            // The file is sent under the form field file; unlike request, no parameters are
            // attached.
            request.add("file", new FileBinary(file));
            String token = SPUtils.getInstance().getString("token");
            if (!TextUtils.isEmpty(token)) {
                request.addHeader("token", token);
                LogUtils.i("http token------->        set");
            }
            //请求响应回调
            HttpResponseListener<JSONObject> responseListener = new HttpResponseListener(context, listener,showMessage);

            //把请求添加到请求队列中
            mQueue.add(what, request, responseListener);
        }catch (Exception e){
            // This variant catches every Exception, so a failure while building the request is
            // only printed and the listener is not called.
            e.printStackTrace();
        }
    }
    public void requestMix(Context context,int what,String url,JSONObject paramsMap,File saveFile,RequestMethod method, String showMessage, HttpListener listener) {
        try {

            if(isLocalNetwork()) return;

            String absoluteUrl = getAbsoluteUrl(url);
            //创建字符串请求
            Request request = NoHttp.createStringRequest(absoluteUrl, method);
            if (Constant.ENCRYPTION) {
                SSLContext sslContext = SSLContextUtil.getSSLContext();
                if (sslContext != null) {
                    request.setSSLSocketFactory(sslContext.getSocketFactory());
                    request.setHostnameVerifier(SSLContextUtil.HOSTNAME_VERIFIER);
                }
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("paramsMap",paramsMap);
            //添加请求参数
            if(method==RequestMethod.POST){
                Iterator<String> it = jsonObject.keys();
                while(it.hasNext()){//遍历JSONObject
                    String key = it.next();
                    String value = jsonObject.getString(key) ;
                    request.add(key,value);//把参数添加到请求对象
                }
                LogUtils.i("http url post------->",absoluteUrl);
                LogUtils.json("http json------->        ",jsonObject.toString());
            }
            if(method==RequestMethod.GET){
                LogUtils.i("http url get------->",absoluteUrl);
            }
            String token = SPUtils.getInstance().getString("token");
            if (!TextUtils.isEmpty(token)) {
                request.addHeader("token", token);
                LogUtils.i("http token------->        set");
            }

            // A null saveFile makes this the same request that request() builds, parameters only.
            if(saveFile!=null){
                request.add("file", new FileBinary(saveFile));
            }

            //请求响应回调
            HttpResponseListener<JSONObject> responseListener = new HttpResponseListener(context, listener,showMessage);

            //把请求添加到请求队列中
            mQueue.add(what, request, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Get AbsoluteUrl.
     *
     * @return absoluteUrl.
     */
    public static String getAbsoluteUrl(String url) {
        // Outside the online build every occurrence of "health" in the URL is replaced, e.g.
        // "api/health/user" becomes "api/health-test/user"; this runs before the http check, so
        // full URLs are rewritten too.
        if(!Constant.ONLINE){
            url=url.replace("health","health-test");
        }
        if (url.startsWith("http"))
            return url;
        // At most one slash is added: a base ending in "/" plus "user/info" is concatenated
        // directly, otherwise "/" is inserted between them.
        if (Constant.BASE_URL.endsWith("/"))
            return Constant.BASE_URL + url;
        return Constant.BASE_URL + "/" + url;
    }

    // 连接设备热点时不发网络请求
    private boolean isLocalNetwork() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getContex().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Wi-Fi names are matched by substring, so the quotes Android may put around the SSID
        // don't matter; a null or empty name counts as not local.
        String startName = wifiInfo.getSSID();
        if(!StringUtils.isEmpty(startName)){
            if(startName.contains("DA2-camera")){
                return true;
            }else {
                return false;
            }
        }

        return false;
    }

}
