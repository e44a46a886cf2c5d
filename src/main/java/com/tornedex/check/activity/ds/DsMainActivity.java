/*
 * Runs a background reader thread while the screen is resumed, and handles taps on the UI thread.
 * The reader parses each JPEG from the stream, keeps it in lastJpeg and draws it zoomed. While
 * recording is set, it also feeds each frame to an encoder that it creates and finishes itself.
 * The UI thread only flips recording, reads lastJpeg and posts view updates. The two threads share
 * the volatile fields; encoder and videoFile are touched only on the reader thread.
 */
package com.tornedex.check.activity.ds;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import com.tornedex.check.R;
import com.tornedex.check.databinding.ActivityDsMainBinding;
import com.tornedex.check.mjpeg.SequenceEncoderMp4;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.FileProvider7;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The DA-2 tooth cleaner's camera, reached over its Wi-Fi: the live view (an MJPEG stream, drawn
 * on the SurfaceView, zoomed by the seek bar and its +/-), a photo (the frame as the camera sent
 * it), a video (the frames through SequenceEncoderMp4, the timer showing its length), the last
 * capture, and the Wi-Fi settings. The stream's address is the setting "tornedex.camera_url".
 */
public class DsMainActivity extends BaseActivity {

    /** Frames per second of the recorded video: one tick of SequenceEncoderMp4 per frame. */
    private static final int FRAME_RATE = 10;

    private ActivityDsMainBinding binding;
    /**
     * Lets the reader thread post view work back to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept so that onPause can disconnect it from the UI thread. That makes the reader's blocked
     * read fail, and the thread ends.
     */
    private volatile HttpURLConnection connection;
    private volatile boolean streaming;
    /**
     * The newest decodable frame. It is null until one arrives, which is how the photo and record
     * taps tell that the camera is not connected.
     */
    private volatile byte[] lastJpeg;
    private volatile boolean recording;
    private SequenceEncoderMp4 encoder;
    private File videoFile;
    private File lastFile;
    private long recordStart;

    @Override
    public void setContent(Bundle savedInstanceState) {
        binding = ActivityDsMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        binding.imgCamera.setOnClickListener(this);
        binding.imgImage.setOnClickListener(this);
        binding.imgSetting.setOnClickListener(this);
        binding.add.setOnClickListener(this);
        binding.reduce.setOnClickListener(this);
        binding.timer.setOnClickListener(this);
        binding.timer.setText("录像");
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new reader thread with its own connection.
        streaming = true;
        new Thread(this::readStream, "ds-camera").start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because streaming is cleared first, the IOException caused by the disconnect below shows
        // no toast.
        streaming = false;
        // Recording stops too; the reader's finally block finishes any open video.
        recording = false;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    @Override
    public void click(int id) {
        if (id == R.id.img_camera) {
            takePhoto();
        } else if (id == R.id.timer) {
            if (recording) {
                // Stopping only clears the flag. The reader finishes the file on its next frame or
                // when the stream ends, and that step resets the button text.
                recording = false;
            } else if (lastJpeg == null) {
                ToastUtils.showShort("未连接到洁牙仪");
            } else {
                // The encoder is not created here; the reader creates it when it sees recording
                // set on its next frame.
                recordStart = System.currentTimeMillis();
                recording = true;
                tick();
            }
        } else if (id == R.id.img_image) {
            if (lastFile != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The MIME type follows the file's suffix, since lastFile may be a photo or a
                // video.
                intent.setDataAndType(FileProvider7.getUriForFile(mContext, lastFile), lastFile.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        } else if (id == R.id.img_setting) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else if (id == R.id.add) {
            // SeekBar clamps progress to its range, so repeated taps stop at 0 or at the maximum.
            binding.seekbar1.setProgress(binding.seekbar1.getProgress() + 10);
        } else if (id == R.id.reduce) {
            binding.seekbar1.setProgress(binding.seekbar1.getProgress() - 10);
        }
    }

    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
    }

    /** Writes the last frame the camera sent, as it sent it. */
    private void takePhoto() {
        byte[] jpeg = lastJpeg;
        if (jpeg == null) {
            ToastUtils.showShort("未连接到洁牙仪");
            return;
        }
        // The file holds the camera's JPEG bytes unchanged, so the seek bar's zoom does not apply
        // to photos.
        File file = newFile(".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            ToastUtils.showShort("照片保存失败");
            return;
        }
        saved(file, jpeg);
    }

    /** Shows the timer while recording, once a second. */
    private void tick() {
        // The loop ends once recording is cleared. The timer text is reset later, by finishVideo
        // or by the encoder error path.
        if (!recording) return;
        long s = (System.currentTimeMillis() - recordStart) / 1000;
        binding.timer.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
        handler.postDelayed(this::tick, 1000);
    }

    /** The capture's picture (for a video, its last frame) shows on the gallery control. */
    private void saved(File file, byte[] jpeg) {
        lastFile = file;
        binding.imgImage.setImageBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        // The scan broadcast makes the new file visible to gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, android.net.Uri.fromFile(file)));
        ToastUtils.showShort("已保存：" + file.getPath());
    }

    private File newFile(String suffix) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DsCamera");
        dir.mkdirs();
        // File names carry the time to the millisecond, so two captures in the same second get
        // different files.
        return new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + suffix);
    }

    /** Reads the camera's multipart MJPEG stream: each part's headers, then Content-Length bytes of JPEG. */
    private void readStream() {
        HttpURLConnection c = null;
        try {
            // Falls back to the given localhost address when the system property is unset.
            c = (HttpURLConnection) new URL(System.getProperty("tornedex.camera_url", "http://localhost:8081/")).openConnection();
            c.setConnectTimeout(5000);
            connection = c;
            DataInputStream in = new DataInputStream(new BufferedInputStream(c.getInputStream()));
            int length = -1;
            String line;
            while (streaming && (line = in.readLine()) != null) {
                if (line.toLowerCase(Locale.US).startsWith("content-length:")) {
                    // 15 is the length of "content-length:", so the rest of the line is the byte
                    // count.
                    length = Integer.parseInt(line.substring(15).trim());
                } else if (line.isEmpty() && length >= 0) {
                    byte[] jpeg = new byte[length];
                    in.readFully(jpeg);
                    length = -1;
                    onFrame(jpeg);
                }
            }
        } catch (IOException e) {
            // After onPause's disconnect, streaming is false, so only a failure while the screen
            // is active shows the toast.
            if (streaming) handler.post(() -> ToastUtils.showShort("未连接到洁牙仪，请先连接其WiFi"));
        } finally {
            // However the loop ends, any recording is stopped and its file finished before the
            // connection closes.
            recording = false;
            finishVideo();
            if (c != null) c.disconnect();
        }
    }

    private void onFrame(byte[] jpeg) throws IOException {
        Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A frame that does not decode is skipped entirely: it is not shown, not kept as lastJpeg
        // and not recorded.
        if (frame == null) return;
        lastJpeg = jpeg;
        // lockCanvas returns null while the surface is not ready. The frame is then not drawn, but
        // it can still be recorded.
        Canvas canvas = binding.sv.getHolder().lockCanvas();
        if (canvas != null) {
            // The seek bar zooms into the middle of the frame, up to 4 times.
            float zoom = 1 + 3f * binding.seekbar1.getProgress() / binding.seekbar1.getMax();
            // Example: a 640x480 frame at half progress gives zoom 2.5, so w = 256, h = 192, x =
            // 192 and y = 144. That centred crop is then stretched over the whole canvas.
            int w = (int) (frame.getWidth() / zoom), h = (int) (frame.getHeight() / zoom);
            int x = (frame.getWidth() - w) / 2, y = (frame.getHeight() - h) / 2;
            canvas.drawBitmap(frame, new Rect(x, y, x + w, y + h), new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            binding.sv.getHolder().unlockCanvasAndPost(canvas);
        }
        if (recording) {
            // The first frame after recording starts opens the file and the encoder. Each later
            // frame adds one frame at FRAME_RATE, so the video's length follows the frame count,
            // not the wall clock.
            if (encoder == null) {
                videoFile = newFile(".mp4");
                encoder = new SequenceEncoderMp4(videoFile, FRAME_RATE);
            }
            try {
                encoder.encodeNativeFrame(frame);
            } catch (IOException e) {
                // On an encoding error the encoder is dropped without calling finish, and the
                // timer text is reset on the UI thread.
                recording = false;
                encoder = null;
                handler.post(() -> {
                    binding.timer.setText("录像");
                    ToastUtils.showShort("视频保存失败");
                });
            }
        } else {
            // Once recording is off, the next frame closes any open video.
            finishVideo();
        }
    }

    private void finishVideo() {
        if (encoder == null) return;
        // The file and the last frame are copied into locals before posting, because the posted
        // code runs later on the UI thread.
        File file = videoFile;
        byte[] jpeg = lastJpeg;
        try {
            encoder.finish();
            handler.post(() -> {
                binding.timer.setText("录像");
                saved(file, jpeg);
            });
        } catch (IOException e) {
            handler.post(() -> ToastUtils.showShort("视频保存失败"));
        }
        // Cleared even when finish fails, so the next recording starts a new file.
        encoder = null;
    }
}
