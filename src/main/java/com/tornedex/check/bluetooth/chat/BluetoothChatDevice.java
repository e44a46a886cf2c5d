/*
 * Keeps an Android phone linked over Bluetooth RFCOMM to one remote device named "UritBT",
 * exchanging text framed between a start byte and an end byte. start() turns the adapter on and
 * either connects straight to a single matching paired device or repeats discovery until the
 * broadcast receiver sees a matching name. connectDevice() starts a ClientThread that opens the
 * shared socket, and on success Connected() starts a ReadThread that parses incoming frames into
 * handler messages. connectRunnable polls the socket every two seconds and rebuilds the whole
 * connection when it drops, and shutdownClient() tears down both threads, the socket and that
 * poll.
 */
package com.tornedex.check.bluetooth.chat;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

public class BluetoothChatDevice {
    private static final String TAG = BluetoothChatDevice.class.getSimpleName();

    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;
    private static final int REQUEST_ENABLE_BT = 3;

    private static String CONNECTION_START = "开始连接电脑！";
    private static String CONNECTION_SUCCESS = "电脑连接成功！";
    /**
     * Matched with an exact, case-sensitive equals against the remote device's name, both for
     * paired devices and for ones found by discovery.
     */
    private static final String DEVICE_NAME = "UritBT";

    private static final String PING = "1234";

    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothSocket socket = null;
    private BluetoothDevice bluetoothDevice = null;
    ClientThread clientThread;
    ReadThread mreadThread;
    /**
     * Guards start() and stop() against double calls and stops both retry runnables once cleared.
     */
    public boolean isWork;
    private int count;

    /**
     * The handler gets what=11 on connect, what=12 with each received text and what=13 on each
     * reconnect attempt, and it also runs the delayed runnables, so everything posted to it runs
     * on its thread.
     */
    public BluetoothChatDevice(Activity context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private Activity context;
    private Handler handler;

    public void start() {
        if (!isWork) {
            shutdownClient();
            enable();
            if (mBluetoothAdapter == null) {
                return;
            }
            registerBTReceiver();
            // Only exactly one paired match connects directly; zero or several matches fall
            // through to discovery, where the first matching device found wins.
            if (getBondedDevices().size() == 1) {
                connectDevice(getBondedDevices().get(0).getAddress());
                Log.e(TAG, getBondedDevices().get(0).getAddress());
            } else {
                doDiscovery();
            }
            // The early return when no adapter exists leaves isWork false, so a later start()
            // tries again.
            isWork = true;
        }
    }

    public void stop() {
        if (isWork) {
            isWork = false;
            handler.removeCallbacks(searchRunnable);
            shutdownClient();
            // Safe to pair with start() because isWork only becomes true after
            // registerBTReceiver(), and Android throws if a receiver that was never registered is
            // unregistered.
            unregisterBTReceiver();
        }
    }

    void enable() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(context, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    void disable() {
        if (mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.disable();
        }
    }

    /**
     * Returns an empty list when nothing paired carries DEVICE_NAME; start() calls it up to three
     * times, each call rebuilding the list.
     */
    private List<BluetoothDevice> getBondedDevices() {
        List<BluetoothDevice> filterDevice = new ArrayList<BluetoothDevice>();
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                if (device.getName() != null && device.getName().equals(DEVICE_NAME)) {
                    filterDevice.add(device);
                }
            }
        }
        return filterDevice;
    }

    public void registerBTReceiver() {
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // Of these actions only ACTION_FOUND is acted on in mReceiver.
        context.registerReceiver(mReceiver, filter);
    }

    public void unregisterBTReceiver() {
        // Unregister broadcast listeners
        context.unregisterReceiver(mReceiver);
    }


    /**
     * @获取到设备广播接收者
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 从intent中获取设备
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.e(TAG, "Search to device:" + device.getName());
                // On a name match, discovery and the periodic re-search are stopped first so they
                // do not compete with the RFCOMM connect.
                if (device.getName() != null && DEVICE_NAME.equals(device.getName())) {
                    mBluetoothAdapter.cancelDiscovery();
                    handler.removeCallbacks(searchRunnable);
                    connectDevice(device.getAddress());// 启动客户端连接
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // 搜索结束时不做处理
            }
        }
    };

    private void ensureDiscoverable() {
        if (mBluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            context.startActivity(discoverableIntent);
        }
    }

    /**
     * @开始搜索设备
     */
    private void doDiscovery() {
        Log.e(TAG, "Start search device!");
        // 如果处于搜索模式，直接关闭
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        mBluetoothAdapter.startDiscovery();
        // Discovery is restarted every 5000 ms until searchRunnable sees that a target device has
        // been chosen.
        handler.postDelayed(searchRunnable, 5000);

    }

    private Runnable searchRunnable = new Runnable() {
        public void run() {
            // bluetoothDevice is set by connectDevice(), which ends this loop.
            if (isWork && bluetoothDevice == null) {
                doDiscovery();
            }
        }
    };

    /**
     * 连接指定地址的设备
     */
    private void connectDevice(String address) {
        // Clears any earlier thread, socket and pending connectRunnable so only one ClientThread
        // and one poll exist at a time.
        shutdownClient();
        bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        clientThread = new ClientThread();
        clientThread.start();
        // Gives connect() two seconds before the first check; connectRunnable then either re-posts
        // itself or calls back into connectDevice(), which schedules it again.
        handler.postDelayed(connectRunnable, 2000); // 两秒后判断是否连接成功，之后每两秒检查一次
    }

    private Runnable connectRunnable = new Runnable() {
        public void run() {
            if (isWork) {
                if (!isConnected()) {
                    // A failed check tears everything down and reconnects to the same address, so
                    // a dropped link is retried every two seconds for as long as isWork holds.
                    count++;
                    shutdownClient();
                    connectDevice(bluetoothDevice.getAddress());
                    Message msg = handler.obtainMessage();
                    msg.obj = "重新连接设备！！";
                    msg.what = 13;
                    handler.sendMessage(msg);
                } else {
                    count = 0;
                    // While connected, the link is re-checked every two seconds.
                    handler.postDelayed(this, 2000);
                }
            }
        }
    };

    // 连接成功
    private void Connected() {
        Message msg = handler.obtainMessage();
        msg.obj = "设备连接成功！";
        msg.what = 11;
        handler.sendMessage(msg);
        // Reading starts only after connect() has returned, so ReadThread finds the socket already
        // set.
        mreadThread = new ReadThread();
        mreadThread.start();
    }

    /**
     * CLOSE Bluetooth SOCKET
     */
    private synchronized void shutdownClient() {
        // Interrupting does not unblock socket I/O; closing the socket below is what makes a
        // blocked connect() or read() in the threads fail with IOException and end.
        if (clientThread != null) {
            clientThread.interrupt();
            clientThread = null;
        }
        if (mreadThread != null) {
            mreadThread.interrupt();
            mreadThread = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
        // Removes the pending connection check so a torn-down link is not reconnected by a stale
        // callback.
        handler.removeCallbacks(connectRunnable);
    }

    private static int IDE_PACKET = 1;
    private static int START_PACKET = 1;
    private static int END_PACKET = 2;
    /**
     * IDE_PACKET and START_PACKET are both 1, so bytes read before the first start byte are
     * collected as if inside a frame; after an end byte the state is 2 and bytes are dropped until
     * the next start byte.
     */
    private int statePacket = IDE_PACKET;
    /**
     * Frame delimiters on the wire: byte 2 opens a frame and byte 3 closes it.
     */
    private static final int startPacket = 2;
    private static final int endPacket = 3;


    /**
     * 发送消息
     */
    public void sendMessage(String msg) {
        // Writes on the calling thread; a missing or closed socket only logs and drops the
        // message.
        if (!isConnected()) {
            Log.e(TAG, "No connection!");
            return;
        }
        try {
            OutputStream os = socket.getOutputStream();
            byte[] b = getSendPacketByte(msg);
            if (b != null && b.length > 0) {
                os.write(b);
                os.flush();
                loge("Send data packet:" + msg);
            }

        } catch (IOException e) {
            Log.e(TAG, "Data transmission failed!");
            e.printStackTrace();
        }
    }

    /**
     * Wraps the default-charset bytes of msg, e.g. "hi" becomes {2,'h','i',3} (length 2 + 2 = 4);
     * null or empty input yields null, which sendMessage skips.
     */
    private byte[] getSendPacketByte(String msg) {
        if (msg != null && msg.length() > 0) {
            byte[] b = msg.getBytes();
            byte[] bTemp = new byte[b.length + 2];
            bTemp[0] = startPacket;
            System.arraycopy(b, 0, bTemp, 1, b.length);
            bTemp[bTemp.length - 1] = endPacket;
            return bTemp;
        }
        return null;
    }

    private String readString;
    /**
     * Holds the bytes of the frame in progress and survives between reads, so a frame split across
     * reads is still completed.
     */
    private List<Byte> listPacket = new ArrayList<Byte>();


    /**
     * @class 数据接收进程
     */
    private class ReadThread extends Thread {

        @Override
        public void run() {
            InputStream mmInStream = null;
            byte[] readBuffer = new byte[1024 * 10];
            int count;
            // Parser state is reset for each new connection so leftovers from an earlier link are
            // dropped.
            statePacket = IDE_PACKET;
            listPacket.clear();
            try {
                if (socket == null) {
                    return;
                }
                mmInStream = socket.getInputStream();

            } catch (IOException e) {
                e.printStackTrace();
            }
            while (isConnected()) {
                try {
                    count = mmInStream.read(readBuffer);
                    byte[] buffer = readBuffer;
                    if (count >= 0) {
                        // A partial frame from the previous read is replayed as {2, saved bytes…,
                        // new bytes}; e.g. saved {'a','b'} plus read {'c',3} gives
                        // {2,'a','b','c',3}, where the leading 2 clears the list and the frame
                        // completes as "abc".
                        if (listPacket.size() != 0) {
                            byte[] previousByte = buffer;
                            buffer = new byte[count + listPacket.size() + 1];
                            buffer[0] = startPacket;
                            for (int i = 0; i < listPacket.size(); i++) {
                                buffer[i + 1] = listPacket.get(i);
                            }
                            System.arraycopy(previousByte, 0, buffer, listPacket.size() + 1, count);
                            count = buffer.length;
                        }
                        for (int i = 0; i < count; i++) {
                            // A start byte discards any unfinished frame, so only the bytes after
                            // the last start byte before an end byte are delivered.
                            if (startPacket == buffer[i]) {
                                statePacket = START_PACKET;
                                listPacket.clear();
                            } else if (START_PACKET == statePacket && endPacket != buffer[i]) {
                                listPacket.add(buffer[i]);
                            } else if (endPacket == buffer[i]) {
                                statePacket = END_PACKET;
                                byte[] temp = new byte[listPacket.size()];
                                for (int j = 0; j < temp.length; j++) {
                                    temp[j] = listPacket.get(j);
                                }
                                listPacket.clear();
                                readString = new String(temp);
                                Message msg = handler.obtainMessage();
                                msg.obj = readString;
                                msg.what = 12;
                                handler.sendMessage(msg);
                                loge("Receive data packet:" + readString);
                            }
                        }
                    }
                    try {
                        // The 100 ms pause lets more bytes arrive so that fewer reads end in the
                        // middle of a frame.
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // A read failure, usually from shutdownClient() closing the socket, ends the
                    // thread; reconnecting is left to connectRunnable.
                    try {
                        mmInStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    /**
     * @class 客户端线程
     */
    private class ClientThread extends Thread {

        @Override
        public void run() {
            BluetoothSocket mmSocket = null;
            try {
                mmSocket = bluetoothDevice
                        .createRfcommSocketToServiceRecord(UUID
                                .fromString("00001101-0000-1000-8000-00805f9b34fb"));
            } catch (Exception e1) {
                Log.e(TAG, "Error creating socket");
                return;
            }
            // The lock matches shutdownClient(): if this thread has already been replaced or
            // cleared, its new socket is closed instead of published, so a stale thread cannot
            // overwrite the current socket.
            synchronized (BluetoothChatDevice.this) {
                if (clientThread != this) {
                    try {
                        mmSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                socket = mmSocket;
            }
            try {
                // Blocks outside the lock so shutdownClient() can still close the socket and abort
                // the attempt.
                mmSocket.connect();
                Connected();
                Log.e(TAG, "Connected");
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                try {
                    mmSocket.close();
                } catch (Exception e2) {
                    Log.e(TAG, e.getMessage());
                }
                synchronized (BluetoothChatDevice.this) {
                    // Clears the field only if it still holds this thread's socket, leaving a
                    // newer connection's socket untouched.
                    if (socket == mmSocket) {
                        socket = null;
                    }
                }
            }
        }
    }

    public boolean isConnected() {
        // Copies the field once so the null check and isConnected() see the same socket even if
        // another thread nulls the field in between.
        BluetoothSocket socket = this.socket;
        if (socket == null) {
            return false;
        }
        return socket.isConnected();
    }

    public void loge(String msg) {
        // Logs each line of msg as a separate entry, so multi-line payloads stay readable in
        // logcat.
        Scanner sc = new Scanner(msg);
        while (sc.hasNextLine()) {
            Log.e(TAG, sc.nextLine());
        }
    }
}
