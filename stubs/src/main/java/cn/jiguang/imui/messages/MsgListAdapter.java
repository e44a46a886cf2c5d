/*
 * Stand-in for Aurora IMUI's MsgListAdapter (not served here): the messages, newest at index 0,
 * each row an optional time line over the avatar, the bubble (text, picture, video cover or voice
 * length, which plays on tap) and a status mark (… sending, ! failed), sent ones on the right.
 */
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IMessage.MessageType;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.Holder> {
    public static class HoldersConfig {
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final LinearLayout row;
        final ImageView avatar;
        final TextView text;
        final ImageView picture;
        final TextView status;

        Holder(LinearLayout item) {
            super(item);
            Context c = item.getContext();
            item.setOrientation(LinearLayout.VERTICAL);
            time = new TextView(c);
            time.setId(R.id.msg_item_time);
            time.setGravity(Gravity.CENTER);
            item.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row = new LinearLayout(c);
            row.setGravity(Gravity.CENTER_VERTICAL);
            item.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int size = (int) (40 * c.getResources().getDisplayMetrics().density);
            avatar = new ImageView(c);
            avatar.setId(R.id.msg_item_avatar);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            text = new TextView(c);
            text.setId(R.id.msg_item_bubble);
            text.setPadding(size / 4, size / 4, size / 4, size / 4);
            picture = new ImageView(c);
            picture.setId(R.id.msg_item_picture);
            picture.setLayoutParams(new LinearLayout.LayoutParams(size * 3, size * 3));
            status = new TextView(c);
            status.setId(R.id.msg_item_status);
            status.setTextColor(Color.RED);
            status.setPadding(size / 4, 0, size / 4, 0);
        }
    }

    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private RecyclerView.LayoutManager layoutManager;
    private Context context;
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private OnMsgLongClickListener<MESSAGE> msgLongClickListener;
    private OnAvatarClickListener<MESSAGE> avatarClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> statusViewClickListener;

    /**
     * The sender id and the holders config are ignored here, unlike IMUI, whose adapter keeps both
     * and builds its rows from the holder classes and layouts the config names; this stub builds
     * every row in code and takes the side from the message type alone.
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void addToStart(MESSAGE message, boolean scrollToBottom) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scrollToBottom && layoutManager != null) layoutManager.scrollToPosition(0);
    }

    public void addToEnd(List<MESSAGE> messages) {
        int start = items.size();
        items.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    public List<MESSAGE> getMessageList() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** 0 plays voice on the loudspeaker, anything else on the earpiece. */
    public void setAudioPlayByEarPhone(int state) {
        if (context == null) return;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(state == 0 ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        audio.setSpeakerphoneOn(state == 0);
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        msgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        msgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        avatarClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        statusViewClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LinearLayout item = new LinearLayout(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        final MESSAGE m = items.get(position);
        MessageType type = MessageType.values()[m.getType()];
        boolean sent = type.ordinal() % 2 == 0;
        h.time.setText(m.getTimeString());
        h.time.setVisibility(m.getTimeString() == null || m.getTimeString().isEmpty() ? View.GONE : View.VISIBLE);
        imageLoader.loadAvatarImage(h.avatar, m.getFromUser() == null ? null : m.getFromUser().getAvatarFilePath());
        View bubble = h.text;
        if (type == MessageType.SEND_TEXT || type == MessageType.RECEIVE_TEXT) {
            h.text.setText(m.getText());
        } else if (type == MessageType.SEND_VOICE || type == MessageType.RECEIVE_VOICE) {
            h.text.setText(m.getDuration() + "″ ▶");
        } else {
            bubble = h.picture;
            if (type == MessageType.SEND_IMAGE || type == MessageType.RECEIVE_IMAGE) imageLoader.loadImage(h.picture, m.getMediaFilePath());
            else imageLoader.loadVideo(h.picture, m.getMediaFilePath());
        }
        h.status.setText(m.getMessageStatus() == IMessage.MessageStatus.SEND_FAILED ? "!"
                : m.getMessageStatus() == IMessage.MessageStatus.SEND_GOING ? "…" : "");
        h.row.removeAllViews();
        h.row.setGravity((sent ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        View[] order = sent ? new View[] {h.status, bubble, h.avatar} : new View[] {h.avatar, bubble};
        for (View v : order) h.row.addView(v);
        final boolean voice = type == MessageType.SEND_VOICE || type == MessageType.RECEIVE_VOICE;
        bubble.setOnClickListener(v -> {
            if (voice && m.getMediaFilePath() != null) ViewHolderController.getInstance().play(mediaPlayer, m.getMediaFilePath());
            if (msgClickListener != null) msgClickListener.onMessageClick(m);
        });
        bubble.setOnLongClickListener(v -> {
            if (msgLongClickListener != null) msgLongClickListener.onMessageLongClick(v, m);
            return true;
        });
        h.avatar.setOnClickListener(v -> {
            if (avatarClickListener != null) avatarClickListener.onAvatarClick(m);
        });
        h.status.setOnClickListener(v -> {
            if (statusViewClickListener != null) statusViewClickListener.onStatusViewClick(m);
        });
    }
}
