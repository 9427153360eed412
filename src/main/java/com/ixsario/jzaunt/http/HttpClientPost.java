/*
 * Sends signed JSON POST requests through xUtils and passes each raw result or failure to one
 * HttpUtilHelperCallback, together with the caller's int tag. The map overload turns the map into
 * a JSON body and builds a signature from the key, secret, timestamp, random echostr and body. It
 * then puts the signature, timestamp and echostr into the URL through HouseUtils.getApiUrl and
 * calls httpPost. The fields signStr, timestamp, echostr and signList are reset at the start of
 * every map call.
 */
package com.ixsario.jzaunt.http;

import android.util.Log;

import com.ixsario.jzaunt.utils.HouseUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpClientPost {
    private String signStr = "";
    private String timestamp = "";
    private String echostr = "";
    private HttpUtilHelperCallback callBack;
    private List<String> signList;


    /**
     * This callback receives every success and every error from this instance.
     */
    public HttpClientPost(HttpUtilHelperCallback callBack) {
        this.callBack = callBack;
        signList = new ArrayList<String>();
    }
    /**
     * Sends parameters the caller built itself, with no signing and no body changes.
     */
    public  void post(final int tag, RequestParams params){
        httpPost(tag,params);
    }
    public void post(final int tag, String method, Map<String, Object> map) {
        try {
            // Clears the previous call's values so that they cannot leak into this signature.
            signList.clear();
            signStr = "";
            timestamp = HouseUtils.getTimestamp();
            echostr = HouseUtils.getRandomString(10);

            JSONObject jsonBean = new JSONObject();
            // Copies the map before the credential keys are added below, so the body holds only
            // the caller's fields, for example {"iAuntID":…, "page":1}.
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
                jsonBean.put(entry.getKey() + "", entry.getValue());
            }
            // This is the exact text sent as the body, and it is also the fifth element that is
            // signed.
            String strSign = jsonBean.toString() + "";
            // buildSign receives the list in this order: key, secret, timestamp, echostr, body.
            signList.add("YOUR_APP_KEY");
            signList.add("YOUR_APP_SECRET");
            signList.add(timestamp);
            signList.add(echostr);
            signList.add(jsonBean.toString() + "");
            // These puts add four keys to the caller's own map.
            map.put("appkey", "YOUR_APP_KEY");
            map.put("AppSecret", "YOUR_APP_SECRET");
            map.put("timestamp", timestamp);
            map.put("echostr", echostr);
            JSONObject object = new JSONObject();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
                object.put(entry.getKey() + "", entry.getValue());
            }
            // The same signStr, timestamp and echostr values go into the request URL on the next
            // lines.
            signStr = HouseUtils.buildSign(signList);
            object.put("signature", signStr);
            RequestParams params = new RequestParams(HouseUtils.getApiUrl(method, signStr, timestamp, echostr));//请求地址;
            params.setBodyContent(strSign);
            params.setAsJsonContent(true);
            httpPost(tag, params);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the request reports an error for the same tag, on the
            // calling thread.
            callBack.errorCallback(tag);
        }
    }

    private void httpPost(final int tag, RequestParams params) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                Log.e("TAG", result + "gg");
                // The result is passed through unparsed, so each caller parses the JSON itself.
                callBack.successCallback(tag, result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("TAG", ex + "123");
                ex.printStackTrace();
                callBack.errorCallback(tag);
            }

            // A cancelled request reaches neither callback method.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The tag given to post is returned unchanged, so one client can tell several requests apart.
     */
    public interface HttpUtilHelperCallback {
        void successCallback(int tag, String result);

        void errorCallback(int tag);
    }
}
