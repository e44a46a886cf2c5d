/*
 * Lets the user set the temperature reminder's vibration, mute, ringtone and interval, each kept
 * in SPUtils under its own "temp...Setting" key. initData loads these values into the switches and
 * labels, and the switch listener and both picker callbacks write them back on each change.
 * Choosing a ringtone also previews it: stopAudio releases the current MediaPlayer and playAudio
 * builds a new one from an asset file. onDestroy releases the player when the screen closes.
 */
package com.tornedex.check.activity.temppatch;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tornedex.check.R;
import com.tornedex.check.table.TempTable;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.SPUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TempRemindSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private LinearLayout ringing_tone_ll;
    private LinearLayout time_interval_ll;
    private TextView ringing_tone_tv;
    private TextView time_interval_tv;
    private Switch shock_sw;
    private Switch mute_sw;
    private SPUtils spUtils;
    /**
     * The single preview player; it is null until playAudio first runs and again after stopAudio
     * releases it.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_remind_setting);
    }

    @Override
    public void initView() {
        ringing_tone_ll = (LinearLayout) this.findViewById(R.id.ringing_tone_ll);
        ringing_tone_ll.setOnClickListener(this);
        time_interval_ll = (LinearLayout) this.findViewById(R.id.time_interval_ll);
        time_interval_ll.setOnClickListener(this);
        ringing_tone_tv = (TextView) this.findViewById(R.id.ringing_tone_tv);
        time_interval_tv = (TextView) this.findViewById(R.id.time_interval_tv);

        shock_sw = (Switch) this.findViewById(R.id.shock_sw);
        shock_sw.setOnCheckedChangeListener(this);
        mute_sw = (Switch) this.findViewById(R.id.mute_sw);
        mute_sw.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // spUtils must be set before the setChecked calls below, because the listeners attached in
        // initView fire onCheckedChanged, which writes through spUtils.
        spUtils = SPUtils.getInstance();
        // Vibration defaults to on and mute to off when nothing is stored.
        boolean shockSw = spUtils.getBoolean("tempVibrationSetting", true);
        shock_sw.setChecked(shockSw);
        boolean muteSw = spUtils.getBoolean("tempMuteSetting", false);
        mute_sw.setChecked(muteSw);

        String ringingTone = spUtils.getString("tempRingingToneSetting");
        // Only a non-empty stored name replaces the layout's text; the interval label below
        // follows the same rule.
        if(!ringingTone.equals("")) {
            ringing_tone_tv.setText(ringingTone);
        }

        String tempTimeInterval = spUtils.getString("tempTimeIntervalSetting");
        if(!tempTimeInterval.equals("")) {
            time_interval_tv.setText(tempTimeInterval);
        }
    }

    @Override
    public void loadData(int what, String[] httpUrls, String filter, RequestMethod mode) {

    }

    @Override
    public void click(int viewId) {
        if(viewId == R.id.ringing_tone_ll) {
            showRingingTonePickerView();
        } else if(viewId == R.id.time_interval_ll) {
            showTimeIntervalPickerView();
        }
    }

    /**
     * 选择铃声
     */
    private void showRingingTonePickerView() {
        // The picker returns an index into this same list, so setPicker must receive this list.
        final List<String> options1Items = TempTable.RingingTone.getNames();
        //条件选择器的使用
        com.bigkoo.pickerview.OptionsPickerView pvOptions = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                ringing_tone_tv.setText(tx);
                spUtils.put("tempRingingToneSetting", tx);
                // stopAudio must come first because playAudio returns at once while a player is
                // still playing, so the new tone would not be heard. playAudio reads the name back
                // from SPUtils, which is why the put comes before it.
                stopAudio();
                playAudio();
            }
        })
                .setTitleText("\u9009\u62e9\u94c3\u58f0")
                .setDividerColor(mContext.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mContext.getResources().getColor(R.color.mainColor))
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * 播放音频
     */
    private void playAudio() {
        if(mediaPlayer != null) {
            if(mediaPlayer.isPlaying()) {
                return;
            }
        }

        //根据铃声名称获取铃声对象
        TempTable.RingingTone ringingTone = TempTable.RingingTone.getRingingToneByName(spUtils.getString("tempRingingToneSetting", TempTable.RingingTone.ONE.getName()));
        if(ringingTone == null) {
            return;
        }

        try {
            mediaPlayer = new MediaPlayer();
            //指定音源
            AssetManager assetMg = this.getAssets();
            // AssetManager.openFd works only for assets stored uncompressed in the package; the
            // offset and length pick this file's bytes out of it.
            AssetFileDescriptor fileDescriptor = assetMg.openFd(ringingTone.getResourceName());
            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            } finally {
                // The descriptor is closed whether or not setDataSource throws.
                fileDescriptor.close();
            }
            //准备播放
            mediaPlayer.prepare();
            //指定音频流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置为不循环
            mediaPlayer.setLooping(false);
            //开启播放
            mediaPlayer.start();
        } catch(IOException e) {
            // An IOException from openFd, setDataSource or prepare is only logged, and no sound
            // plays.
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    private void stopAudio() {
        // Releasing frees the native player, and nulling the field makes the next playAudio create
        // a new instance instead of using a released one.
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 选择提醒间隔
     */
    private void showTimeIntervalPickerView() {
        // The chosen label itself is stored, not a minute count, and initData shows it back
        // unchanged.
        final List<String> options1Items = new ArrayList<>();
        String[] timeIntervalArr = {"15\u5206\u949f", "30\u5206\u949f", "45\u5206\u949f", "60\u5206\u949f"};
        for(int i=0; i< timeIntervalArr.length; i++) {
            options1Items.add(timeIntervalArr[i]);
        }
        //条件选择器的使用
        com.bigkoo.pickerview.OptionsPickerView pvOptions = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                time_interval_tv.setText(tx);
                spUtils.put("tempTimeIntervalSetting", tx);
            }
        })
                .setTitleText("\u9009\u62e9\u63d0\u9192\u95f4\u9694")
                .setDividerColor(mContext.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mContext.getResources().getColor(R.color.mainColor))
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes its checked state under its own key; shock_sw maps to the vibration
        // setting.
        if(buttonView.getId() == R.id.shock_sw) {
            if(isChecked){
                spUtils.put("tempVibrationSetting", true);
            } else {
                spUtils.put("tempVibrationSetting", false);
            }
        } else if(buttonView.getId() == R.id.mute_sw) {
            if(isChecked){
                spUtils.put("tempMuteSetting", true);
            } else {
                spUtils.put("tempMuteSetting", false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any preview player that is still alive once the screen is destroyed.
        stopAudio();
    }
}
