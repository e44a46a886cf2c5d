package com.tornedex.check.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tornedex.common.constant.Constant;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.URI;

/**
 * The temperature patch reached through its Wi-Fi base: the base relays the patch's frames over
 * MQTT. For a patch (clientId = its MAC without colons) the base publishes on
 * "temp/{clientId}/status" ("online" or "offline") and the frames on "temp/{clientId}/data". The
 * broker is a setting: the system property "tornedex.mqtt_uri", by default port 1883 on the
 * host of Constant.BASE_URL. Every callback runs on the main thread.
 */
public class TempMqttDevice {
    private static final String TAG = TempMqttDevice.class.getSimpleName();

    public interface MqttDeviceCallback {
        /** The broker accepted the connection. */
        void connected();

        /** The broker connection is gone. */
        void disconnect();

        /** The base is on line and relays the patch. */
        void connectedBase();

        /** The base went off line. */
        void disconnectBase();

        /** A frame of the patch. */
        void readData(byte[] values);

        /** The broker cannot be reached: go on over Bluetooth. */
        void switchToBluetoothModel();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MqttDeviceCallback callback;
    private final String statusTopic;
    private final String dataTopic;
    private MqttAsyncClient client;
    private volatile boolean baseOnline;

    public TempMqttDevice(Context context, String clientId, MqttDeviceCallback callback) {
        this.callback = callback;
        statusTopic = "temp/" + clientId + "/status";
        dataTopic = "temp/" + clientId + "/data";
        String serverUri = System.getProperty("tornedex.mqtt_uri",
                "tcp://" + URI.create(Constant.BASE_URL).getHost() + ":1883");
        try {
            client = new MqttAsyncClient(serverUri, "app_" + clientId + "_" + System.currentTimeMillis(), new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    baseOnline = false;
                    post(() -> {
                        TempMqttDevice.this.callback.disconnect();
                        TempMqttDevice.this.callback.switchToBluetoothModel();
                    });
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    onMessage(topic, message.getPayload());
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setConnectionTimeout(10);
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    post(TempMqttDevice.this.callback::connected);
                    try {
                        asyncActionToken.getClient().subscribe(new String[]{statusTopic, dataTopic}, new int[]{1, 0});
                    } catch (MqttException e) {
                        Log.e(TAG, "subscribe", e);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e(TAG, "connect " + serverUri, exception);
                    post(TempMqttDevice.this.callback::switchToBluetoothModel);
                }
            });
        } catch (MqttException e) {
            Log.e(TAG, "connect " + serverUri, e);
            post(callback::switchToBluetoothModel);
        }
    }

    private void onMessage(String topic, byte[] payload) {
        if (statusTopic.equals(topic)) {
            boolean online = "online".equals(new String(payload));
            if (online != baseOnline) {
                baseOnline = online;
                post(online ? callback::connectedBase : callback::disconnectBase);
            }
        } else if (dataTopic.equals(topic)) {
            if (!baseOnline) {
                baseOnline = true;
                post(callback::connectedBase);
            }
            post(() -> callback.readData(payload));
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Whether the patch's frames come through: the broker is connected and the base on line. */
    public boolean isConnected() {
        return client != null && client.isConnected() && baseOnline;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (client == null) {
            return;
        }
        try {
            client.setCallback(null);
            if (client.isConnected()) {
                client.disconnectForcibly(1000);
            }
            client.close();
        } catch (MqttException e) {
            Log.e(TAG, "stop", e);
        }
        client = null;
    }
}
