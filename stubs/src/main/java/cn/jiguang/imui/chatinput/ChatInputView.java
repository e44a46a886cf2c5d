/*
 * Stand-in for Aurora IMUI's ChatInputView (not served here): a text field with a send button, a
 * row of menu buttons (voice, gallery, camera, emoji) and a menu panel below. The voice panel's
 * button starts and stops a recording: 16-bit mono PCM from the microphone (AudioRecord), read at
 * the pace of real time, written as a WAV file at the place given by setRecordVoiceFile.
 */
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import cn.jiguang.imui.R;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.photo.SelectPhotoView;

public class ChatInputView extends LinearLayout {
    private static final int RATE = 8000;
    private final EditText input;
    private LinearLayout menu;
    private Button record;
    private LinearLayout emoji;
    private SelectPhotoView selectPhotoView;
    private OnMenuClickListener menuListener;
    private RecordVoiceListener recordListener;
    private File voiceFile;
    private volatile boolean recording;
    private Thread recorder;
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout line = row();
        input = new EditText(context);
        input.setId(R.id.chat_input_text);
        line.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        button(line, "发送", v -> {
            if (menuListener != null && menuListener.onSendTextMessage(input.getText())) input.setText("");
        }).setId(R.id.chat_input_send);
        LinearLayout buttons = row();
        button(buttons, "语音", v -> open(menuListener != null && menuListener.switchToMicrophoneMode(), record));
        button(buttons, "相册", v -> open(menuListener != null && menuListener.switchToGalleryMode(), selectPhotoView));
        // With no panel given, the camera button closes the menu even when the listener returns
        // true; the library's input view shows its own camera preview and capture button in that
        // panel instead.
        button(buttons, "拍照", v -> open(menuListener != null && menuListener.switchToCameraMode(), null));
        button(buttons, "表情", v -> open(menuListener != null && menuListener.switchToEmojiMode(), emoji));
        menu = row();
        menu.setVisibility(GONE);
        // One tap starts a recording and the next tap stops it; the library's voice button records
        // only while it is held down.
        record = button(menu, "开始录音", v -> toggleRecord());
        selectPhotoView = new SelectPhotoView(context);
        menu.addView(selectPhotoView);
        emoji = new LinearLayout(context);
        // The emoji panel holds only these five fixed symbols, each appended to the text field on
        // a tap, where the library's panel offers pages of emoji.
        for (String e : new String[] {"\uD83D\uDE00", "\uD83D\uDE0A", "\uD83D\uDC4D", "\uD83D\uDE4F", "\u2764"}) {
            button(emoji, e, v -> input.append(e));
        }
        menu.addView(emoji);
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private Button button(LinearLayout parent, String text, OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        parent.addView(b);
        return b;
    }

    /** Shows the menu with only the given panel, or closes it when the listener said no. */
    private void open(boolean allowed, View panel) {
        if (!allowed || panel == null) {
            dismissMenuLayout();
            return;
        }
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).setVisibility(menu.getChildAt(i) == panel ? VISIBLE : GONE);
        }
        menu.setVisibility(VISIBLE);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        menuListener = listener;
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        recordListener = listener;
    }

    /** Where the next recording goes: dir/name.wav. */
    public void setRecordVoiceFile(String dir, String name) {
        voiceFile = new File(dir, name + ".wav");
    }

    public int getMenuState() {
        return menu.getVisibility();
    }

    public void dismissMenuLayout() {
        menu.setVisibility(GONE);
    }

    public SelectPhotoView getSelectPhotoView() {
        return selectPhotoView;
    }

    public EditText getInputView() {
        return input;
    }

    private void toggleRecord() {
        if (!recording) {
            if (recordListener != null) recordListener.onStartRecord();
            if (voiceFile == null) return;
            int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1600);
            final AudioRecord mic;
            try {
                mic = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                mic.startRecording();
            } catch (RuntimeException noMicrophone) {
                if (recordListener != null) recordListener.onCancelRecord();
                return;
            }
            pcm.reset();
            recording = true;
            record.setText("结束录音");
            recorder = new Thread(() -> {
                byte[] buf = new byte[size];
                long start = System.nanoTime();
                try {
                    while (recording && pcm.size() < RATE * 2 * 60) { // a minute at most
                        int n = mic.read(buf, 0, buf.length);
                        if (n > 0) pcm.write(buf, 0, n);
                        // sound comes at the pace of real time, however fast the microphone hands it over
                        long ahead = pcm.size() * 1000L / (RATE * 2) - (System.nanoTime() - start) / 1000000;
                        if (ahead > 0) Thread.sleep(ahead);
                    }
                } catch (InterruptedException stopped) {
                    // nothing more is recorded
                }
                mic.stop();
                mic.release();
            }, "voice-recorder");
            recorder.start();
        } else {
            recording = false;
            record.setText("开始录音");
            try {
                recorder.join();
                writeWav(voiceFile, pcm.toByteArray());
            } catch (InterruptedException | IOException e) {
                if (recordListener != null) recordListener.onCancelRecord();
                return;
            }
            if (recordListener != null) recordListener.onFinishRecord(voiceFile, Math.max(1, pcm.size() / (RATE * 2)));
        }
    }

    private static void writeWav(File file, byte[] data) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(h.array());
            out.write(data);
        }
    }
}
