/*
 * Stand-in for the MQTT broker that the temperature patch's Wi-Fi base publishes to (a server that
 * can't be had here): a small MQTT 3.1.1 broker on a free loopback port. It takes CONNECT,
 * SUBSCRIBE (exact topic names), PUBLISH at QoS 0 or 1, PINGREQ and DISCONNECT, keeps the last
 * retained message of each topic and hands every message on to the subscribers at QoS 0.
 * publish() lets a device stand-in in this process publish as the base would.
 */
package com.tornedex.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MqttBroker {
    private static MqttBroker instance;
    private final ServerSocket server;
    private final Map<String, List<OutputStream>> subscribers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> retained = new ConcurrentHashMap<>();

    /** The broker of this process, started on first use. */
    public static synchronized MqttBroker get() throws IOException {
        if (instance == null) instance = new MqttBroker();
        return instance;
    }

    private MqttBroker() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread client = new Thread(() -> serve(socket), "mqtt-client");
                    client.setDaemon(true);
                    client.start();
                } catch (IOException e) {
                    if (server.isClosed()) return;
                }
            }
        }, "mqtt-broker");
        accept.setDaemon(true);
        accept.start();
    }

    public String uri() {
        return "tcp://127.0.0.1:" + server.getLocalPort();
    }

    /** Sends payload to the topic's subscribers; a retained one also goes to later subscribers. */
    public void publish(String topic, byte[] payload, boolean retain) {
        // An empty retained payload is stored as a message here, while MQTT 3.1.1 treats it as
        // clearing the topic's retained message.
        if (retain) retained.put(topic, payload);
        for (OutputStream out : subscribers.getOrDefault(topic, List.of())) {
            if (!send(out, topic, payload)) subscribers.get(topic).remove(out);
        }
    }

    private void serve(Socket socket) {
        OutputStream out = null;
        try (Socket s = socket; DataInputStream in = new DataInputStream(s.getInputStream())) {
            out = s.getOutputStream();
            while (true) {
                int header = in.read();
                if (header < 0) break;
                int length = 0;
                for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
                    b = in.readUnsignedByte();
                    length |= (b & 0x7F) << shift;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                int type = header >> 4;
                if (type == 1) {                                     // CONNECT -> CONNACK accepted
                    // Every CONNECT is accepted without checking protocol level or credentials,
                    // which an MQTT 3.1.1 broker checks.
                    write(out, new byte[] {0x20, 2, 0, 0});
                } else if (type == 3) {                              // PUBLISH
                    int topicLength = ((body[0] & 0xFF) << 8) | (body[1] & 0xFF);
                    String topic = new String(body, 2, topicLength, StandardCharsets.UTF_8);
                    int start = 2 + topicLength;
                    int qos = (header >> 1) & 3;
                    if (qos > 0) {
                        // PUBACK is sent for QoS 2 as well as QoS 1, while an MQTT 3.1.1 broker
                        // answers QoS 2 with PUBREC.
                        write(out, new byte[] {0x40, 2, body[start], body[start + 1]});
                        start += 2;
                    }
                    byte[] payload = new byte[body.length - start];
                    System.arraycopy(body, start, payload, 0, payload.length);
                    publish(topic, payload, (header & 1) != 0);
                } else if (type == 8) {                              // SUBSCRIBE -> SUBACK, QoS 0 granted
                    ByteArrayOutputStream granted = new ByteArrayOutputStream();
                    for (int i = 2; i < body.length; ) {
                        int n = ((body[i] & 0xFF) << 8) | (body[i + 1] & 0xFF);
                        String topic = new String(body, i + 2, n, StandardCharsets.UTF_8);
                        i += 3 + n;
                        // QoS 0 is granted whatever was requested, and the filter is kept as an
                        // exact topic, so the + and # wildcards that a broker expands match
                        // nothing here.
                        granted.write(0);
                        subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(out);
                        byte[] kept = retained.get(topic);
                        // This goes out with the RETAIN flag clear, while MQTT 3.1.1 sets it on
                        // retained messages sent to a new subscriber.
                        if (kept != null) send(out, topic, kept);
                    }
                    byte[] codes = granted.toByteArray();
                    byte[] ack = new byte[4 + codes.length];
                    ack[0] = (byte) 0x90;
                    ack[1] = (byte) (2 + codes.length);
                    ack[2] = body[0];
                    ack[3] = body[1];
                    System.arraycopy(codes, 0, ack, 4, codes.length);
                    write(out, ack);
                } else if (type == 12) {                             // PINGREQ -> PINGRESP
                    write(out, new byte[] {(byte) 0xD0, 0});
                } else if (type == 14) {                             // DISCONNECT
                    break;
                }
            }
        } catch (IOException e) {
            // the client went away
        }
        for (List<OutputStream> list : subscribers.values()) list.remove(out);
    }

    private static boolean send(OutputStream out, String topic, byte[] payload) {
        byte[] name = topic.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(0x30);
        int length = 2 + name.length + payload.length;
        do {
            int b = length & 0x7F;
            length >>= 7;
            packet.write(length > 0 ? b | 0x80 : b);
        } while (length > 0);
        packet.write(name.length >> 8);
        packet.write(name.length & 0xFF);
        packet.write(name, 0, name.length);
        packet.write(payload, 0, payload.length);
        return write(out, packet.toByteArray());
    }

    private static boolean write(OutputStream out, byte[] bytes) {
        synchronized (out) {
            try {
                out.write(bytes);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
