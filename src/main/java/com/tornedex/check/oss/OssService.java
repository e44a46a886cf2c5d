package com.tornedex.check.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.common.constant.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * Stores the temperature monitoring files in Aliyun OSS through the OSS SDK. The STS credentials
 * come from the app server's ossTokenGenerator. The OSS endpoint and bucket are settings: the
 * system properties "tornedex.oss_endpoint" (by default the server of Constant.BASE_URL, reached
 * path-style) and "tornedex.oss_bucket".
 */
public class OssService {
    private static OssService ossService;
    private final OSS oss;
    private final String bucketName;

    public interface Callback<Request extends OSSRequest, Result extends OSSResult>
            extends OSSCompletedCallback<Request, Result> {
    }

    private OssService(Context context) {
        URI server = URI.create(Constant.BASE_URL);
        String endpoint = System.getProperty("tornedex.oss_endpoint",
                server.getScheme() + "://" + server.getAuthority());
        bucketName = System.getProperty("tornedex.oss_bucket", "tornedex-temp");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setPathStyleAccessEnable(true);
        OSSAuthCredentialsProvider credentials = new OSSAuthCredentialsProvider(RequestUrl.newInstance(context).ossTokenGenerator());
        // the app server answers {status, errorMsg, result}: the STS token is the result
        credentials.setDecoder(data -> {
            try {
                return new JSONObject(data).getJSONObject("result").toString();
            } catch (JSONException e) {
                return data;
            }
        });
        oss = new OSSClient(context, endpoint, credentials, conf);
    }

    /**
     * There is one shared instance, made with the application context of the first call.
     */
    public static OssService newInstance(Context context) {
        if (ossService == null) {
            ossService = new OssService(context.getApplicationContext());
        }
        return ossService;
    }

    public void asyncPutFile(String objectKey, String localFilePath, Callback<PutObjectRequest, PutObjectResult> callback) {
        oss.asyncPutObject(new PutObjectRequest(bucketName, objectKey, localFilePath), callback);
    }

    public void asyncGetFile(String objectKey, Callback<GetObjectRequest, GetObjectResult> callback) {
        oss.asyncGetObject(new GetObjectRequest(bucketName, objectKey), callback);
    }
}
