/*
 * Stand-in for the DA-2 tooth cleaner's Wi-Fi camera (a device, not rebuilt): a loopback HTTP
 * server that streams drawn JPEG frames as multipart/x-mixed-replace (MJPEG), 10 a second, to each
 * client. It comes up with the backend, once per process, and the setting "tornedex.camera_url"
 * (DsMainActivity's stream address) is pointed at it unless a run set it already. No endpoints.
 */
package com.tornedex.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class CameraApi {
    private static ServerSocket camera;

    public CameraApi(Backend b) throws IOException {
        synchronized (CameraApi.class) {
            if (camera == null) {
                camera = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                daemon(CameraApi::accept);
            }
        }
        if (System.getProperty("tornedex.camera_url") == null) {
            System.setProperty("tornedex.camera_url", "http://127.0.0.1:" + camera.getLocalPort() + "/stream");
        }
    }

    private static void daemon(Runnable run) {
        Thread t = new Thread(run, "ds-camera-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private static void accept() {
        try {
            while (true) {
                Socket client = camera.accept();
                daemon(() -> stream(client));
            }
        } catch (IOException e) {
            Backend.log("camera stopped: " + e);
        }
    }

    /** Skips the request, then sends one JPEG part per frame until the client goes. */
    private static void stream(Socket client) {
        try (Socket s = client; OutputStream out = s.getOutputStream()) {
            byte[] buf = new byte[4096];
            String request = "";
            while (!request.contains("\r\n\r\n")) {
                int n = s.getInputStream().read(buf);
                if (n < 0) return;
                request += new String(buf, 0, n, StandardCharsets.ISO_8859_1);
            }
            Backend.log("camera: " + request.substring(0, request.indexOf("\r\n")));
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: multipart/x-mixed-replace;boundary=frame\r\n"
                    + "Cache-Control: no-cache\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            for (int frame = 0; ; frame++) {
                byte[] jpeg = draw(frame);
                out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                out.write(jpeg);
                out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException gone) {
            // the app closed the stream
        }
    }

    /** A 320x240 picture: pink gums, a row of white teeth, a blue dot moving along them, the frame number. */
    private static byte[] draw(int frame) throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE57373));
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.WHITE);
        for (int i = 0; i < 6; i++) g.fillRoundRect(12 + i * 51, 70, 44, 100, 16, 16);
        g.setColor(new Color(0x1976D2));
        g.fillOval((frame * 8) % 300, 110, 20, 20);
        g.setColor(Color.BLACK);
        g.drawString("DA-2 " + frame, 8, 20);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }
}
