/*
 * Runs a one-to-one chat screen on the JMessage SDK with the person named by the TARGET_ID extra,
 * drawing bubbles through a MsgListAdapter of JmMessage wrappers. History arrives newest-first:
 * the local conversation supplies pages first, and once it runs out the app's own HTTP history
 * endpoint takes over. Outgoing text, voice and image messages are added at adapter position 0
 * with status SEND_GOING, and their SDK send callbacks later flip them to SEND_SUCCEED or
 * SEND_FAILED. Incoming messages reach the screen through the SDK's onEventMainThread events. A
 * proximity sensor, a headset broadcast and a wake lock decide how voice clips play while one is
 * playing. The adapter list, the conversation mConv and the shared photo directory tie these paths
 * together, and initData must run its setup in order before any of them is used.
 */
package com.tornedex.chat.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ViewHolderController;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tornedex.chat.R;
import com.tornedex.chat.activity.doctor.DoctorDetailsActivity;
import com.tornedex.chat.bean.DefaultUser;
import com.tornedex.chat.bean.JmMessage;
import com.tornedex.chat.bean.JmOriginalMessage;
import com.tornedex.chat.callback.DownloadCallback;
import com.tornedex.chat.net.RequestUrl;
import com.tornedex.chat.view.ChatView;
import com.tornedex.common.activity.WebViewActivity;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.constant.Constant;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.FileProvider7;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Registers itself as the touch listener, the permission callback, the proximity sensor listener
 * and the pull-to-refresh listener. A single instance therefore receives every one of these
 * callbacks, and onDestroy undoes the sensor registration.
 */
public class MessageListActivity extends BaseActivity implements View.OnTouchListener, EasyPermissions.PermissionCallbacks, SensorEventListener, OnRefreshListener {

    private static final String TAG = "MessageListActivity";
    /**
     * Request codes passed to EasyPermissions. They travel on a separate channel from the
     * startActivityForResult codes declared below, so a shared value does not cause a clash.
     */
    private final int RC_RECORD_VOICE = 0x0001;
    private final int RC_CAMERA = 0x0002;
    private final int RC_PHOTO = 0x0003;
    /**
     * Size of each local or server history page. initListData raises this when the conversation
     * holds more unread messages than one page.
     */
    private static int PAGE_MESSAGE_COUNT = 20;//分页加载的消息数
    /**
     * Five minutes, i.e. 300000 ms. A bubble gets a time label only when it is more than this much
     * newer than the message shown before it.
     */
    private static long TIME_INTERVAL = 5 * 60 * 1000; //发送消息时间间隔

    /**
     * Proximity wake lock that turns the screen off while the phone is held to the ear. It is set
     * to null after each release, and setScreenOff recreates it when needed.
     */
    private PowerManager.WakeLock mWakeLock;
    private ChatView mChatView;
    private MsgListAdapter<JmMessage> mAdapter;
    private List<JmMessage> mData;
    private Conversation mConv;
    private InputMethodManager mImm;
    private Window mWindow;
    /**
     * Intent extra key holding the IM user name of the other party. The screen relies on it being
     * present, because initListData dereferences mConv, which is only created when this extra is
     * set.
     */
    public static String TARGET_ID = "TARGET_ID";
    /**
     * Compared against sender ids to decide which avatar clicks open the profile screen and which
     * SDK events belong to this chat.
     */
    private String targetUserName;//对方IM用户名
    /**
     * Filled in asynchronously by initConversation. It stays null until that lookup succeeds, and
     * it is used as the sender info for received messages loaded from the server.
     */
    private UserInfo targetUserInfo;
    private HeadsetDetectReceiver mReceiver;
    private Sensor mSensor;
    private SensorManager mSensorManager;
    private PowerManager mPowerManager;


    //--------------------消息图片------------------------
    private File photoFile;
    /**
     * Absolute path of the app-specific external Pictures/photo directory, set by createPhotoDir
     * in initData. Camera captures, HEIF-to-JPEG copies and Luban output all land here.
     */
    private String photoDir;
    /**
     * Activity-result request codes: 1 for the gallery picker and 0 for camera capture.
     */
    private static int REQUEST_CODE_CHOOSE_PICTURE = 1;
    private static int REQUEST_CODE_TAKE_PHOTO = 0;//拍照
    /**
     * Filled once per image sent: the compressed file path here and the new message id in
     * mMsgIdList. Both are appended at the same time, so their indices line up.
     */
    private ArrayList<String> mPathList = new ArrayList<String>();
    private ArrayList<String> mMsgIdList = new ArrayList<String>();

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_list);
    }

    @Override
    public void initView() {
        mChatView = findViewById(R.id.chat_view);
        // Looks up the chat view and then wires all of its listeners and the message adapter.
        // initView runs before initData, so mAdapter exists by the time history is loaded.
        initChatView();
    }

    /**
     * Sets up the input panel callbacks and voice recording, then builds the adapter last through
     * initMsgAdapter.
     */
    private void initChatView() {
        mChatView.initModule();
        mChatView.setOnTouchListener(this);
        mChatView.setMenuClickListener(new OnMenuClickListener() {

            @Override
            public boolean onSendTextMessage(CharSequence input) {

                // Empty input returns false and sends nothing. On every other path the method
                // returns true once the message is queued.
                if (input.length() == 0) {
                    return false;
                }
                // Fetched for the local user's name, display name and avatar path, which fill the
                // outgoing bubble's DefaultUser.
                UserInfo myInfo = JMessageClient.getMyInfo();
                final JmMessage message = new JmMessage(input.toString(), IMessage.MessageType.SEND_TEXT.ordinal());
                // The SDK Message is built from the conversation. The JmMessage above is only its
                // on-screen twin, and the callback below updates that twin's status once the
                // server answers.
                Message msg = mConv.createSendTextMessage(input.toString());
                // A result code of 0 means success; any other code marks the bubble failed so that
                // its status view offers a resend.
                msg.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        if (i == 0) {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        } else {
                            message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
                JMessageClient.sendMessage(msg);
                // When the user has no local avatar file, the literal "default" is passed as the
                // avatar path, and the Glide avatar loader then shows its placeholder or error
                // image.
                message.setUserInfo(new DefaultUser(myInfo.getUserName(), myInfo.getDisplayName(), myInfo.getAvatarFile() != null ? myInfo.getAvatarFile().getPath() : "default"));
                long createTime = System.currentTimeMillis();
                // The label decision compares against the newest bubble already listed. For
                // example, a bubble at 10:07 after one at 10:00 gets "10:07", while one at 10:03
                // gets no label.
                if (isShowTime(createTime)) {
                    message.setTimeString(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(createTime));
                }
                message.setCreateTime(createTime);
                message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                message.setTag(msg);//绑定Message，用于失败重新发送
                // Position 0 is the newest end of the list and sits at the bottom of the screen;
                // the true argument asks the adapter to scroll to it.
                mAdapter.addToStart(message, true);


                return true;
            }

            @Override
            public boolean switchToMicrophoneMode() {
                scrollToBottom();
                // Recording needs both the microphone and storage, because voice files are written
                // under the external storage root. When a permission is missing, only the request
                // is made and the mode switch still returns true.
                String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(MessageListActivity.this, perms)) {
                    EasyPermissions.requestPermissions(MessageListActivity.this, getResources().getString(R.string.rationale_record_voice),
                            RC_RECORD_VOICE, perms);
                }
                return true;
            }

            @Override
            public boolean switchToGalleryMode() {
                scrollToBottom();
                // The permission request is asynchronous, so the picker is launched straight away
                // even when the permission prompt has just been shown.
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(MessageListActivity.this, perms)) {
                    EasyPermissions.requestPermissions(MessageListActivity.this, getResources().getString(R.string.rationale_photo),
                            RC_PHOTO, perms);
                }
                mChatView.getChatInputView().getSelectPhotoView().updateData();
                // Opens the system picker. The chosen image comes back through onActivityResult
                // with REQUEST_CODE_CHOOSE_PICTURE.
                choosePicture();
                return false;
            }

            @Override
            public boolean switchToCameraMode() {
                scrollToBottom();
                // The camera opens only when all three permissions are already held. After a grant
                // the user has to tap again, because onPermissionsGranted takes no action.
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (!EasyPermissions.hasPermissions(MessageListActivity.this, perms)) {
                    EasyPermissions.requestPermissions(MessageListActivity.this, getResources().getString(R.string.rationale_camera),
                            RC_CAMERA, perms);
                } else {
                    takePhoto();
                }
                return false;
            }

            @Override
            public boolean switchToEmojiMode() {
                scrollToBottom();
                return true;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {

            }
        });

        mChatView.setRecordVoiceListener(new RecordVoiceListener() {

            @Override
            public void onStartRecord() {

                // Voice clips go to a "voice" folder at the external storage root, which is
                // created on first use.
                File voiceDir = new File(Environment.getExternalStorageDirectory().getPath() + "/voice");
                if (!voiceDir.exists()) {
                    voiceDir.mkdirs();
                }
                // The file name is a timestamp formatted in the China locale, so each clip
                // recorded in a different second gets its own file.
                mChatView.setRecordVoiceFile(voiceDir.getPath(), "" + DateFormat.format("yyyy-MM-dd-hhmmss", Calendar.getInstance(Locale.CHINA)));
            }

            @Override
            public void onFinishRecord(final File voiceFile, final int duration) {

                UserInfo myInfo = JMessageClient.getMyInfo();
                // A voice bubble has no text. Its duration and local file path are what the
                // adapter uses for playback.
                final JmMessage message = new JmMessage(null, IMessage.MessageType.SEND_VOICE.ordinal());
                message.setUserInfo(new DefaultUser(myInfo.getUserName(), myInfo.getDisplayName(), myInfo.getAvatarFile() != null ? myInfo.getAvatarFile().getPath() : "default"));
                message.setMediaFilePath(voiceFile.getPath());
                message.setDuration(duration);
                long createTime = System.currentTimeMillis();
                if (isShowTime(createTime)) {
                    message.setTimeString(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(createTime));
                }
                message.setCreateTime(createTime);
                try {
                    // May throw FileNotFoundException when the recorded file is gone. The
                    // exception is only printed, and the bubble below is still added.
                    Message msg = mConv.createSendVoiceMessage(new File(voiceFile.getPath()), duration);
                    message.setTag(msg);
                    msg.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                            } else {
                                message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    JMessageClient.sendMessage(msg);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // The voice bubble is added after the send has been started, so a fast send
                // callback can arrive before the bubble is listed; notifyDataSetChanged then
                // simply redraws.
                mAdapter.addToStart(message, true);
            }

            @Override
            public void onCancelRecord() {

            }

            @Override
            public void onPreviewCancel() {

            }

            @Override
            public void onPreviewSend() {

            }
        });
        // Tapping the text field scrolls to the newest message. Returning false lets the field
        // still take focus and open the keyboard.
        mChatView.getChatInputView().getInputView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollToBottom();
                return false;
            }
        });
        initMsgAdapter();
    }

    private void initMsgAdapter() {

        // Routes every image the adapter needs through Glide, using separate rules for avatars,
        // picture messages and video covers.
        ImageLoader imageLoader = new ImageLoader() {

            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Avatars are cropped to a circle, and the same head icon serves as placeholder,
                // fallback for a null path and error image.
                Glide.with(MessageListActivity.this)
                        .load(string)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .placeholder(R.mipmap.ic_head)
                                .fallback(R.mipmap.ic_head)
                                .error(R.mipmap.ic_head))
                        .into(avatarImageView);
            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                System.out.println("string:" + string);
                Glide.with(MessageListActivity.this)
                        .load(string)
                        .apply(new RequestOptions().fitCenter().placeholder(R.drawable.aurora_picture_not_found))
                        .into(imageView);
                // Resizes the ImageView to a fixed 100x140 dp box with centre crop, whatever size
                // the picture turns out to be.
                setImageParas(imageView);

            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                // Glide's frame option takes microseconds, so 5000000 picks the frame 5 seconds
                // into the video. The cover is decoded at 200x400 pixels.
                Glide.with(MessageListActivity.this)
                        .asBitmap()
                        .load(uri)
                        .apply(new RequestOptions().frame(5000000).override(200, 400))
                        .into(imageCover);
            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        // A plain HoldersConfig means the library's default bubble layouts are used. The "0"
        // argument is handed to the adapter constructor as is.
        mAdapter = new MsgListAdapter<JmMessage>("0", holdersConfig, imageLoader);
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<JmMessage>() {
            @Override
            public void onMessageClick(JmMessage message) {
                if (message.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal() || message.getType() == IMessage.MessageType.SEND_TEXT.ordinal()) {
                    String text = message.getText();
                    if (!TextUtils.isEmpty(text) && text.contains("http:") && text.split("\r\n").length > 1) {
                        Intent intent = new Intent(MessageListActivity.this, WebViewActivity.class);
                        intent.putExtra("url", text.split("\r\n")[1]);
                        startActivity(intent);
                    }

                } else if (message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                    // Image and video bubbles open only once they have a local file path. For
                    // remote media, that path is set by the download callback in messageTransfer.
                    if (!TextUtils.isEmpty(message.getMediaFilePath())) {
                        Intent intent = new Intent(MessageListActivity.this, ImageDetailsActivity.class);
                        intent.putExtra("image_path", message.getMediaFilePath());
                        intent.putExtra("load_origin", message.getNeedLoadOrigin());
                        if (message.getNeedLoadOrigin()) {
                            // When the original must still be loaded, the detail screen receives
                            // the SDK Message serialised to JSON, taken from the bubble's tag.
                            intent.putExtra("message", ((Message) message.getTag()).toJson());
                        }
                        startActivity(intent);
                    }
                } else if (message.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal() || message.getType() == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                    if (!TextUtils.isEmpty(message.getMediaFilePath())) {
                        Intent intent = new Intent(MessageListActivity.this, VideoDetailsActivity.class);
                        intent.putExtra("image_path", message.getMediaFilePath());
                        intent.putExtra("load_origin", message.getNeedLoadOrigin());
                        if (message.getNeedLoadOrigin()) {
                            intent.putExtra("message", ((Message) message.getTag()).toJson());
                        }

                        startActivity(intent);
                    }
                }
            }
        });
        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<JmMessage>() {
            @Override
            public void onMessageLongClick(View view, JmMessage message) {

            }
        });
        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<JmMessage>() {
            @Override
            public void onAvatarClick(JmMessage message) {
                DefaultUser userInfo = (DefaultUser) message.getFromUser();
                String sendId = userInfo.getId();
                // Only the other party's avatar opens the profile screen; taps on the user's own
                // avatar do nothing.
                if (targetUserName.equals(sendId)) {
                    Intent intent = new Intent(MessageListActivity.this, DoctorDetailsActivity.class);
                    intent.putExtra(DoctorDetailsActivity.IM_USER_NAME, userInfo.getId());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<JmMessage>() {
            @Override
            public void onStatusViewClick(final JmMessage message) {
                // Only failed bubbles react to a status tap, showing a confirmation dialog before
                // resendMessage runs.
                if (message.getMessageStatus() == IMessage.MessageStatus.SEND_FAILED) {
                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("重发该信息？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            resendMessage(message);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }
        });
        // A pull on the refresh layout calls onRefresh, which loads older history.
        mChatView.getPtrLayout().setOnRefreshListener(this);
        mChatView.setAdapter(mAdapter);
        // Starts at position 0, the newest message.
        mAdapter.getLayoutManager().scrollToPosition(0);
    }

    //设置图片显示大小
    public void setImageParas(ImageView imageView) {
        // For example, at density 3.0 the box becomes 300x420 pixels.
        float density = getResources().getDisplayMetrics().density;
        float imageWidth = 100 * density;//像素
        float imageHeight = 140 * density;
        ViewGroup.LayoutParams imageParas = imageView.getLayoutParams();
        imageParas.width = (int) imageWidth;
        imageParas.height = (int) imageHeight;
        imageView.setLayoutParams(imageParas);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setImageBitmap(Drawable drawable, ImageView imageView) {

        // Fits a drawable into the 100x140 dp box while keeping its aspect ratio clamped between
        // 1:2 and 2:1. At density 2 the box is 200x280 px: a 1000x300 image has ratio 3.33,
        // clamped to 2, giving 200x100, and a 300x1200 image has ratio 0.25, clamped to 0.5,
        // giving 140x280.
        float density = getResources().getDisplayMetrics().density;
        float dWidth = 100 * density;//像素
        float dHeight = 140 * density;

        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        double changedWidth = dWidth;
        double changedHeight = dHeight;

        // 长图做特殊处理，根据图片高度计算实际缩放率。长宽比限制为2
        double ratioWH = (double) imageWidth / imageHeight;
        double scale = 1;
        // Wide images keep the full box width and derive the height from it; tall images keep the
        // full box height and derive the width.
        if (imageWidth >= imageHeight) {
            if (ratioWH > 2) {
                ratioWH = 2;
            }
            scale = dWidth / ratioWH;
            changedHeight = scale;
        } else {
            if (ratioWH < 0.5) {
                ratioWH = 0.5;
            }
            scale = dHeight * ratioWH;
            changedWidth = scale;
        }
        ViewGroup.LayoutParams imageParas = imageView.getLayoutParams();
        imageParas.width = (int) changedWidth;
        imageParas.height = (int) changedHeight;
        imageView.setLayoutParams(imageParas);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(drawable);
        Log.d(TAG, "Image width " + changedWidth + " height: " + changedHeight + "scale:" + ratioWH);

    }

    public String getImageType( File imageFile) {
        // inJustDecodeBounds reads only the header, so no bitmap memory is allocated. outMimeType
        // is null when the file cannot be decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        String type = options.outMimeType; //得到图片类型
        System.out.println("image type: "+type);
        return type;
    }

    public File imageTransformation(File imageFile){
        // HEIF input is converted to JPEG on API 28 and above. Below that the user gets a toast
        // and null is returned, so sendImageMessage stops. Every other type, including an
        // unreadable file, passes through unchanged.
        if ("image/heif".equals(getImageType(imageFile))){
            if (Build.VERSION.SDK_INT >= 28){
                return heifTransformation(imageFile);
            }else {
                ToastUtils.showShort("图片格式不支持");
                imageFile = null;
            }
        }
        return imageFile;
    }

    public File heifTransformation(File imageFile){
        // Decodes the whole image into memory; a null bitmap means the platform could not read the
        // file.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        // The copy is named after the source with ".jpg" appended, so IMG_1.heic becomes
        // IMG_1.heic.jpg in photoDir.
        File jpegFile = new File(photoDir, imageFile.getName() + ".jpg");
        FileOutputStream fileOutputStream;
        try {
            // Writes the JPEG to a new file in photoDir, leaving the source file untouched.
            // Returns null if decoding or writing fails.
            fileOutputStream = new FileOutputStream(jpegFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return jpegFile;
    }
    @Override
    public void initData() {
        // The order matters: photoDir must exist before any photo is taken, mConv must be set
        // before initListData reads it, and the SDK event receiver is registered last, once the
        // list already holds the local history.
        createPhotoDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/photo");
        initConversation();
        initListData();
        registerReceiver();
        JMessageClient.registerEventReceiver(this);
    }

    private void initConversation() {
        // With no TARGET_ID extra, targetUserName and mConv both stay null.
        targetUserName = getIntent().getStringExtra(TARGET_ID);
        if (targetUserName != null) {
            // The title and targetUserInfo are set only when the lookup returns 0. On failure the
            // title is left as it is and targetUserInfo stays null.
            JMessageClient.getUserInfo(targetUserName, Constant.TARGET_APPKEY, new GetUserInfoCallback() {
                @Override
                public void gotResult(int i, String s, UserInfo userInfo) {
                    if (i == 0) {
                        mChatView.setTitle(userInfo.getDisplayName());
                        targetUserInfo = userInfo;
                    }
                }
            });
            // Reuses the stored conversation with this user, or creates an empty one when none is
            // stored locally yet.
            mConv = JMessageClient.getSingleConversation(targetUserName, Constant.TARGET_APPKEY);
            if (mConv == null) {
                mConv = Conversation.createSingleConversation(targetUserName, Constant.TARGET_APPKEY);
            }
        }

    }

    private void initListData() {
        List<Message> messages;
        // Loads a full page, or every unread message when there are more than a page's worth. With
        // 35 unread and a page size of 20, all 35 are shown at once.
        if (mConv.getUnReadMsgCnt() > PAGE_MESSAGE_COUNT) {
            messages = mConv.getMessagesFromNewest(0, mConv.getUnReadMsgCnt());
        } else {
            messages = mConv.getMessagesFromNewest(0, PAGE_MESSAGE_COUNT);
        }
        // Runs before the list is built, so the unread badge clears even when the conversation is
        // empty.
        mConv.resetUnreadCount();
        if (messages == null || messages.size() == 0) {
            mChatView.getPtrLayout().finishRefresh();
        } else {
            List<JmMessage> data = new ArrayList<>();
            // Messages arrive newest-first, so element i+1 is older than element i. Each message's
            // label is decided against its older neighbour, and the oldest one always shows its
            // time.
            for (int i = 0; i < messages.size(); ) {
                Message message = messages.get(i);
                i++;
                if (i < messages.size()) {
                    Message nextMessage = messages.get(i);
                    boolean isShowTime = isShowTime(nextMessage, message);
                    JmMessage msg = messageTransfer(message, isShowTime);
                    data.add(msg);
                } else {
                    boolean isShowTime = true;
                    JmMessage msg = messageTransfer(message, isShowTime);
                    data.add(msg);
                }
            }
            // Appends toward the older end. On a fresh adapter this fills the list with the newest
            // message at position 0.
            mAdapter.addToEnd(data);
        }
    }

    private void registerReceiver() {

        // Caches the keyboard service and window for onTouch, starts proximity sensing, and
        // listens for headset plug broadcasts. onDestroy undoes the receiver and sensor
        // registrations.
        mImm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mWindow = getWindow();
        registerProximitySensorListener();
        mReceiver = new HeadsetDetectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void loadNextPage() {
        // The work is posted 1 second later on the main thread, which keeps the refresh animation
        // visible before the page is added.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The adapter's item count serves as the offset, so the next page starts right
                // after the oldest message already shown.
                List<Message> listMsg = mConv.getMessagesFromNewest(mAdapter.getItemCount(), PAGE_MESSAGE_COUNT);
                if (listMsg != null && listMsg.size() != 0) {
                    List<JmMessage> data = new ArrayList<>();
                    for (int i = 0; i < listMsg.size(); ) {
                        Message message = listMsg.get(i);
                        JmMessage msg;
                        i++;
                        if (i < listMsg.size()) {
                            Message nextMessage = listMsg.get(i);
                            msg = messageTransfer(message, isShowTime(nextMessage, message));
                        } else {
                            msg = messageTransfer(message, true);
                        }
                        data.add(msg);
                    }
                    mAdapter.addToEnd(data);

                    mChatView.getPtrLayout().finishRefresh();
                } else {
                    // When no local messages remain, the server is asked for messages older than
                    // the oldest one shown. The server callbacks end the refresh on this path.
                    loadNextPageFromServer(getLastMsgTime());
                }
            }
        }, 1000);
    }

    /**
     * 加载网络服务器上面的历史信息
     */
    private void loadNextPageFromServer(String endTime) {

        // Asks for the first page of up to PAGE_MESSAGE_COUNT messages ending at endTime for this
        // conversation partner. A JSONException here is only printed and the request is still
        // made.
        JSONObject json = new JSONObject();
        try {
            json.put("page", 1);
            json.put("limit", PAGE_MESSAGE_COUNT);
            json.put("endTime", endTime);//消息结束时间
            json.put("targetUsername", targetUserName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).historyMessage(), json, RequestMethod.POST,"", new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject json) {
                // Ends the refresh animation first, whatever the response holds.
                mChatView.getPtrLayout().finishRefresh();
                try {
                    if (json.getInt("status") == 0) {
                        JSONObject result = json.getJSONObject("result");
                        JSONArray listMsgJar = result.getJSONArray("list");
                        List<JmMessage> data = new ArrayList<>();
                        long lastMsgId = getLastMsgId();
                        // Same newest-first pairing as the local loaders, this time on
                        // JmOriginalMessage objects parsed from each JSON entry. The next entry in
                        // the array counts as the older neighbour.
                        for (int i = 0; i < listMsgJar.length(); ) {
                            JmOriginalMessage message = JsonUtils.stringToBenn(listMsgJar.getJSONObject(i).toString(), JmOriginalMessage.class);
                            JmMessage msg;
                            i++;
                            if (i < listMsgJar.length()) {
                                JmOriginalMessage nextMessage = JsonUtils.stringToBenn(listMsgJar.getJSONObject(i).toString(), JmOriginalMessage.class);
                                msg = messageTransfer(message, isShowTime(nextMessage, message));
                            } else {
                                msg = messageTransfer(message, true);
                            }
                            // The server's page can include the message at endTime, which is
                            // already the oldest one displayed. Its id is compared with
                            // getLastMsgId so that it is not added twice.
                            if (msg.getId() != lastMsgId) {
                                data.add(msg);
                            }

                        }
                        mAdapter.addToEnd(data);

                    } else {
                        // Any status other than 0 is an error, and the server's errorMsg text is
                        // shown as a toast.
                        String errorMsg = json.getString("errorMsg");
                        ToastUtils.showShort(errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                mChatView.getPtrLayout().finishRefresh();
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
            }
        });


    }

    private JmMessage messageTransfer(JmOriginalMessage message, boolean showTime) {
        JmMessage msg;
        UserInfo userInfo = JMessageClient.getMyInfo();
        // A message counts as sent when its fromId equals the logged-in user's name. Received ones
        // take targetUserInfo as sender info, which is null until initConversation's lookup
        // returns.
        if (message.getFromId().equals(userInfo.getUserName())) {
            //发送的消息
            msg = JmMessage.from(message, true, showTime, userInfo);
        } else {
            //接收的消息
            msg = JmMessage.from(message, false, showTime, targetUserInfo);
        }
        return msg;
    }

    private JmMessage messageTransfer(Message message, boolean showTime) {
        boolean isSendMessage = false;
        // Directions other than send or receive are treated as received.
        if (message.getDirect() == MessageDirect.send) {
            //发送的消息
            isSendMessage = true;
        } else if (message.getDirect() == MessageDirect.receive) {
            //接收的消息
            isSendMessage = false;
        }
        // For image, video and voice content the callback copies the downloaded file's path into
        // the bubble, then refreshes the status from the SDK message and redraws the list.
        JmMessage msg = JmMessage.from(message, isSendMessage, showTime, new DownloadCallback() {
            @Override
            public void onComplete(JmMessage msg, final File file) {
                Message tag = (Message) msg.getTag();
                String path;
                switch (tag.getContentType()) {
                    case image:
                        path = file.getAbsolutePath();
                        msg.setMediaFilePath(path);
                        break;
                    case video:

                        path = file.getAbsolutePath();
                        msg.setMediaFilePath(path);
                        break;
                    case voice:
                        path = file.getAbsolutePath();
                        msg.setMediaFilePath(path);
                        break;
                }
                // The status is read from the SDK Message kept as the bubble's tag, so the bubble
                // reflects the SDK state after the download.
                msg.setMessageStatus(JmMessage.getMessageState(tag));
                mAdapter.notifyDataSetChanged();
            }
        });
        // Received messages that are still unread are marked read as soon as they are converted
        // for display. The result of that call is ignored.
        if (message.getDirect() == MessageDirect.receive && !message.haveRead()) {
            message.setHaveRead(new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {

                }
            });
        }
        return msg;
    }

    //---------------------发送多媒体-------------------------------
    private void takePhoto() {
        // resolveActivity returns null when no camera app can handle the intent, and in that case
        // nothing happens.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hhmmss", Locale.getDefault());
            String filename = sdf.format(new Date());
            // The photo field is kept because the camera returns no path: onActivityResult reads
            // it to find the captured image.
            photoFile = new File(photoDir, filename + ".png");
            if (photoFile != null) {
                // Passes a content URI for the file rather than a file path, and the camera app
                // writes the full image to it.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(mContext, photoFile));
                startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
            }
        }
    }

    public void createPhotoDir(String path) {
        // mkdirs creates any missing parent folders. photoDir is assigned even when creation
        // fails.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        photoDir = path;
    }

    @Override
    public void click(int viewId) {

    }

    public void choosePicture() {
        // ACTION_PICK with an image MIME type lets the user choose from any gallery app. The
        // result is a content URI.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, REQUEST_CODE_CHOOSE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_CHOOSE_PICTURE) {//相册返回
                if (data != null) {
                    // The picked URI is resolved to a file path. When no path can be found,
                    // nothing is sent.
                    String imagePath = getRealPathFromURI(data.getData());
                    if (imagePath != null) sendImageMessage(new File(imagePath), false);
                    System.out.println("imagePath:" + imagePath);
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {//拍照返回
                // Camera photos pass true, so the raw capture is deleted once its compressed copy
                // exists; gallery files are never deleted.
                sendImageMessage(photoFile, true);
            }
        }
    }

    void sendImageMessage(File originalFile, boolean isDeleteOriginal){
        // Processing runs in this order: HEIF conversion, then Luban compression into photoDir,
        // then creation and sending of the SDK message. Only the compressed file is uploaded and
        // shown.
        File mFile = imageTransformation(originalFile);
        if (mFile == null){
            return;
        }
        // Luban loads mFile, which is a converted JPEG copy for HEIF input. ignoreBy(100) leaves
        // files of 100 KB or less uncompressed.
        Luban.with(this).load(mFile.getAbsolutePath()).ignoreBy(100).setTargetDir(photoDir).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(File file) {
                String path = file.getAbsolutePath();

                // Deletes only the file passed in; a converted JPEG copy stays in photoDir.
                if (isDeleteOriginal) originalFile.delete();
                final JmMessage message = new JmMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal());
                // Both lists grow on every successful compression, even if creating the SDK
                // message fails afterward.
                mPathList.add(path);
                mMsgIdList.add(message.getMsgId());
                Message msg = null;
                try {
                    msg = mConv.createSendImageMessage(new File(path));
                    message.setTag(msg);
                    msg.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                            } else {
                                message.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                JMessageClient.sendMessage(msg);
                // Image bubbles always get a time label, unlike text and voice, which go through
                // isShowTime.
                message.setTimeString(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
                message.setMediaFilePath(path);

                UserInfo myInfo = JMessageClient.getMyInfo();


                message.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                message.setUserInfo(new DefaultUser(myInfo.getUserName(), myInfo.getDisplayName(), myInfo.getAvatarFile() != null ? myInfo.getAvatarFile().getAbsolutePath() : "default"));
                // The bubble is added on the UI thread because this compression callback is not
                // guaranteed to run there.
                MessageListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.addToStart(message, true);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        }).launch();
    }
    //-------------------------------------------------------------------------------

    /**
     * 重发信息
     *
     * @param message
     */
    private void resendMessage(final JmMessage message) {
        // Reuses the original SDK Message stored as the tag, so the retry goes out under the same
        // message object.
        final Message msg = (Message) message.getTag();
        // A message that was sent from this screen still carries its first callback, which keeps
        // working for the retry. Only messages without one get the state-copying callback here.
        if (!msg.isSendCompleteCallbackExists()) {
            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    message.setMessageStatus(JmMessage.getMessageState(msg));
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
        //刷新状态为发送中
        MessageSendingOptions options = new MessageSendingOptions();
        // The retry asks for read receipts, which the first send did not.
        options.setNeedReadReceipt(true);
        JMessageClient.sendMessage(msg, options);
        // Shows whatever state the SDK reports right after the send call, before the result
        // callback arrives.
        message.setMessageStatus(JmMessage.getMessageState(msg));
        mAdapter.notifyDataSetChanged();
    }

    private String getRealPathFromURI(Uri contentURI) {
        String result;
        // A null cursor means no content provider answered, so the URI's own path is used.
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            try {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // Yields null when the provider has no DATA column or returns no rows. The cursor
                // is closed in every case.
                result = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    private void registerProximitySensorListener() {
        try {
            // The wake lock is created up front but not acquired. It is only taken when
            // onSensorChanged sees the phone near the ear during playback.
            mPowerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);

            mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

            // Devices without a proximity sensor return null here. The surrounding try catches any
            // exception the registration throws.
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        final AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        try {
            // With a wired or Bluetooth headset in use, proximity changes are ignored entirely.
            if (audio.isBluetoothA2dpOn() || audio.isWiredHeadsetOn()) {
                return;
            }
            if (mAdapter.getMediaPlayer().isPlaying()) {
                // A reading at the sensor's maximum range means nothing is near: the adapter gets
                // 0 and the screen is turned on. A closer reading gives the adapter 2, replays the
                // current voice clip and turns the screen off.
                if (event.values[0] >= mSensor.getMaximumRange()) {
                    mAdapter.setAudioPlayByEarPhone(0);
                    setScreenOn();
                } else {
                    mAdapter.setAudioPlayByEarPhone(2);
                    ViewHolderController.getInstance().replayVoice();
                    setScreenOff();
                }
            } else {
                // When no voice clip is playing, any screen-off lock still held is released so the
                // screen comes back on.
                if (null != mWakeLock && mWakeLock.isHeld()) {
                    mWakeLock.release();
                    mWakeLock = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 息屏
     */
    private void setScreenOff() {
        // Lazily recreates the lock, because setScreenOn and onSensorChanged both null it out. It
        // is acquired only if not already held, so repeated near readings take it only once.
        if (null == mWakeLock) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    /**
     * 亮屏
     */
    private void setScreenOn() {
        if (null != mWakeLock) {
            // Turning reference counting off makes this single release free the lock no matter how
            // often it was acquired.
            mWakeLock.setReferenceCounted(false);
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * 检查时间间隔是否显示
     *
     * @param message1 较旧的消息
     * @param message2 较新的消息
     * @return 是否显示时间标签
     */
    private boolean isShowTime(Message message1, Message message2) {

        // message1 is the older message. With no older message there is nothing to compare, so a
        // label is shown.
        if (message1 == null) {
            return true;
        }

        long time = message2.getCreateTime() - message1.getCreateTime();
        if (time > TIME_INTERVAL) {
            return true;
        }
        return false;
    }

    private boolean isShowTime(JmOriginalMessage message1, JmOriginalMessage message2) {

        if (message1 == null) {
            return true;
        }

        try {
            // Server times look like 20240101093000.123456. With six S digits, SimpleDateFormat
            // reads the fraction as a millisecond count, so the parsed time can drift by up to
            // about 16 minutes from the true value.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss.SSSSSS");
            Date date1 = sdf.parse(message1.getCreateTime());
            Date date2 = sdf.parse(message2.getCreateTime());

            long time = date2.getTime() - date1.getTime();
            return time > TIME_INTERVAL;

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Any parse failure falls through to showing the label.
        return true;
    }

    /**
     * 检查时间间隔是否显示
     *
     * @param currentTime 当前时间
     * @return 是否显示时间标签
     */
    private boolean isShowTime(long currentTime) {
        // Compares a new message's time with the newest bubble at position 0. An empty list or a
        // null entry always shows the label.
        if (mAdapter.getMessageList().size() == 0) {
            return true;
        }
        JmMessage msg = mAdapter.getMessageList().get(0);
        if (msg == null) {
            return true;
        }
        long time = currentTime - msg.getCreateTime();
        if (time > TIME_INTERVAL) {
            return true;
        }
        return false;
    }


    private String getLastMsgTime() {
        // Formats the oldest displayed message's time to millisecond precision as the server's
        // endTime. With an empty list it uses the current time, so the newest server page is
        // fetched.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss.SSS");
        if (mAdapter.getItemCount() == 0) {
            return sdf.format(new Date());
        }
        JmMessage msg = mAdapter.getMessageList().get(mAdapter.getItemCount() - 1);
        return sdf.format(new Date(msg.getCreateTime()));

    }

    private long getLastMsgId() {
        // Returns the id of the oldest displayed message, or 0 for an empty list.
        // loadNextPageFromServer uses it to drop the boundary duplicate.
        if (mAdapter.getItemCount() == 0) {
            return 0;
        }
        JmMessage msg = mAdapter.getMessageList().get(mAdapter.getItemCount() - 1);

        return msg.getId();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private void scrollToBottom() {
        // Position 0 is the newest message at the bottom of the list. The scroll runs 200 ms after
        // the call, on the main looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mChatView.getMessageListView().smoothScrollToPosition(0);
            }
        }, 200);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ChatInputView chatInputView = mChatView.getChatInputView();
                // A touch on the chat area closes the open input menu, hides the keyboard and
                // drops focus. Focus is cleared only when a focused view and the keyboard service
                // both exist.
                if (chatInputView.getMenuState() == View.VISIBLE) {
                    chatInputView.dismissMenuLayout();
                }
                try {
                    View view = getCurrentFocus();
                    if (mImm != null && view != null) {
                        mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        v.clearFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the list can still scroll and handle
        // clicks.
        return false;
    }


    /**
     * 极光IM接收到消息事件
     *
     * @param event
     */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        // Only single-chat messages are considered, and only those from the current partner are
        // shown. The unread count is reset for any single-chat message, even one from someone
        // else.
        if (message.getTargetType() == ConversationType.single) {
            UserInfo userInfo = (UserInfo) message.getTargetInfo();
            String userName = userInfo.getUserName();
            String appKey = userInfo.getAppKey();
            if (userName.equals(targetUserName)) {
                receiveNewMessage(message);
            }

            mConv.resetUnreadCount();
        }
    }

    /**
     * 极光IM离线消息同步事件
     *
     * @param event
     */
    public void onEventMainThread(OfflineMessageEvent event) {
        Conversation conversation = event.getConversation();
        // Offline messages synced for this partner are added one by one, newest at position 0, and
        // the unread count is then cleared.
        if (conversation.getType().equals(ConversationType.single)) {
            UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
            String userName = userInfo.getUserName();
            String appKey = userInfo.getAppKey();
            if (userName.equals(targetUserName)) {
                List<Message> messages = event.getOfflineMessageList();
                if (messages != null && messages.size() > 0) {
                    for (Message msg : messages) {
                        receiveNewMessage(msg);
                    }
                }
                mConv.resetUnreadCount();
            }
        }
    }

    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        // Read-receipt changes are only logged; the id and count read here do not change any
        // bubble.
        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> status = event.getMessageReceiptMetas();
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta s : status) {
            Log.e("onEventMainThread", "消息已读事件 ====> " + event.toString());
            long serverMsgId = s.getServerMsgId();
            int unReceiptCnt = s.getUnReceiptCnt();
        }
    }

    private void receiveNewMessage(Message message) {
        if (message.getTargetType() == ConversationType.single) {
            // A new message's label is decided against the newest bubble already shown, then the
            // message is placed at position 0 with a scroll to it.
            JmMessage msg = messageTransfer(message, isShowTime(message.getCreateTime()));
            mAdapter.addToStart(msg, true);
        }
    }

    @Override
    public void loadData(int what, String[] url, String api, RequestMethod method) {

    }

    @Override
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in registerReceiver and initData. The wake lock is not
        // touched here.
        super.onDestroy();
        unregisterReceiver(mReceiver);
        mSensorManager.unregisterListener(this);
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * Listens for ACTION_HEADSET_PLUG broadcasts while the activity is alive.
     */
    private class HeadsetDetectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    // For this broadcast the platform sends state 0 when a headset is unplugged
                    // and 1 when it is plugged in. The value goes to the adapter as is.
                    int state = intent.getIntExtra("state", 0);
                    mAdapter.setAudioPlayByEarPhone(state);
                }
            }
        }
    }

}
