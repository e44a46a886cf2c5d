/* Stand-in for the VTBLE scale SDK (not on Maven Central): a scale DEVICE stand-in. Someone stands on it when the run or
   a test gives the weighing: VTDeviceScale.setWeighing(detailsJson), else the file named by the system property
   vtble.weighing. Once connected it asks for the user's profile ({"code":200}); after setmUserInfo it reports
   {"code":0,"details":weighing}, with deviceInfo.deviceMac added when the weighing has none. */
package com.vtrump.vtble;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class VTDeviceScale extends VTDevice {
    public abstract static class VTDeviceScaleListener {
        public void onDataAvailable(String res) {
        }

        public void onRssiReceived(int rssi) {
        }
    }

    private static String sWeighing;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VTDeviceScaleListener mListener;

    VTDeviceScale(String address) {
        super(address);
    }

    public static void setWeighing(String detailsJson) {
        sWeighing = detailsJson;
    }

    /** The weighing in progress, or null when nobody stands on the scale. */
    static String weighing() {
        if (sWeighing != null) {
            return sWeighing;
        }
        String file = System.getProperty("vtble.weighing");
        try {
            return file == null ? null : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("vtble.weighing: " + file, e);
        }
    }

    public void setScaleDataListener(VTDeviceScaleListener listener) {
        mListener = listener;
    }

    private void send(String json) {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onDataAvailable(json);
            }
        });
    }

    /** Sent once connected: the scale needs the profile to work out the body composition. */
    void requestUserInfo() {
        send("{\"code\":200,\"msg\":\"user info required\"}");
    }

    /** Takes the profile and reports the weighing. */
    public void setmUserInfo(JSONObject userInfo) {
        String weighing = weighing();
        if (weighing == null) {
            return;
        }
        try {
            JSONObject details = new JSONObject(weighing);
            if (!details.has("deviceInfo")) {
                details.put("deviceInfo", new JSONObject().put("deviceMac", getAddress()));
            }
            send(new JSONObject().put("code", 0).put("details", details).toString());
        } catch (JSONException e) {
            throw new IllegalStateException("weighing is not a JSON object: " + weighing, e);
        }
    }
}
