/*
 * A base screen for entering or showing one instrument test result. initView finds the value,
 * date, time and note rows and sends their clicks to click. initData then fills in the current
 * date and time and reads the mode and the Instrument from the fragment arguments, so it needs the
 * views from initView. Clicks open text dialogs, a list dialog or date and time pickers, and each
 * writes its choice back into a TextView. Save checks that the chosen time is not later than now
 * before calling uploadData, an empty hook for subclasses. getResult classifies a value against a
 * Standard's range.
 */
package com.tornedex.check.fragment.base;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tornedex.check.R;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.dialog.InputDialog;
import com.tornedex.check.dialog.ListDialog;
import com.tornedex.check.table.GluProjectTable;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.common.utils.TwoDecimalInputFilter;
import com.tornedex.user.bean.Standard;
import com.tornedex.user.database.StandardDao;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Calendar;
import java.util.Date;

/**
 * 仪器结果录入
 */
public class InstrumentAddResultFragment extends BaseFragment {
    /**
     * These mode values arrive in the arguments under "function". Of the three, only
     * DETAILS_VIEW_FUNCTION changes behaviour here, by hiding the save button.
     */
    public static int TESTING_RESULT_FUNCTION = 1; //测试结果查看
    public static int MANUAL_ADD_FUNCTION = 2;  //手动录入测试结果
    public static int DETAILS_VIEW_FUNCTION = 3; //只做展示

    /**
     * This keeps the manual-entry mode only when there are no arguments. With arguments but no
     * "function" key, getInt returns 0, which matches none of the modes.
     */
    public int function = MANUAL_ADD_FUNCTION;

    protected Button saveButton;

    /**
     * These rows send their clicks to this fragment, but click here has no branch for them. The
     * same is true of remind, remark and healthTips, so a subclass override must handle those ids.
     */
    protected LinearLayout firstLinear;
    protected LinearLayout secondLinear;
    protected LinearLayout thirdLinear;
    protected LinearLayout fourthLinear;

    protected LinearLayout testDateLinear;
    protected LinearLayout testTimeLinear;

    protected LinearLayout resultLinear;
    protected LinearLayout resultListLinear;
    protected TextView healthTips;

    protected TextView titleView;
    //result value title
    protected TextView firstTitleView;
    protected TextView secondTitleView;
    protected TextView thirdTitleView;
    protected TextView fourthTitleView;

    //result values
    protected TextView firstValueView;
    protected TextView secondValueView;
    protected TextView thirdValueView;
    protected TextView fourthValueView;

    //result values unit
    protected TextView firstUnitView;
    protected TextView secondUintView;
    protected TextView thirdUintView;
    protected TextView fourthUintView;

    protected TextView timeTextView;
    protected TextView dateTextView;


    protected LinearLayout quantumLinear;
    protected LinearLayout remindLinear;
    //内容
    protected LinearLayout medicationLinear;
    protected LinearLayout sportLinear;
    protected LinearLayout foodLinear;
    protected LinearLayout remarkLinear;

    protected TextView medicationTextView;
    protected TextView sportTextView;
    protected TextView foodTextView;
    protected TextView quantumTextView;

    //仪器
    protected Instrument instrument;
    public StandardDao standardDao;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_instrument_add_result, null);
    }

    @Override
    public void initView() {
        saveButton = rootView.findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        firstLinear = rootView.findViewById(R.id.first);
        firstLinear.setOnClickListener(this);
        secondLinear = rootView.findViewById(R.id.second);
        secondLinear.setOnClickListener(this);
        thirdLinear = rootView.findViewById(R.id.third);
        thirdLinear.setOnClickListener(this);
        fourthLinear = rootView.findViewById(R.id.fourth);
        fourthLinear.setOnClickListener(this);

        testDateLinear = rootView.findViewById(R.id.testDate);
        testDateLinear.setOnClickListener(this);
        testTimeLinear = rootView.findViewById(R.id.testTime);
        testTimeLinear.setOnClickListener(this);

        resultLinear = rootView.findViewById(R.id.result);
        resultListLinear = rootView.findViewById(R.id.listResult);

        quantumLinear = rootView.findViewById(R.id.quantum);
        quantumLinear.setOnClickListener(this);
        remindLinear = rootView.findViewById(R.id.remind);
        remindLinear.setOnClickListener(this);
        remarkLinear = rootView.findViewById(R.id.remark);
        remarkLinear.setOnClickListener(this);
        medicationLinear = rootView.findViewById(R.id.medication);
        medicationLinear.setOnClickListener(this);
        sportLinear = rootView.findViewById(R.id.sport);
        sportLinear.setOnClickListener(this);
        foodLinear = rootView.findViewById(R.id.food);
        foodLinear.setOnClickListener(this);

        titleView = rootView.findViewById(R.id.title);
        firstTitleView = rootView.findViewById(R.id.firstTitle);
        secondTitleView = rootView.findViewById(R.id.secondTitle);
        thirdTitleView = rootView.findViewById(R.id.thirdTitle);
        fourthTitleView = rootView.findViewById(R.id.fourthTitle);
        firstValueView = rootView.findViewById(R.id.firstValue);
        secondValueView = rootView.findViewById(R.id.secondValue);
        thirdValueView = rootView.findViewById(R.id.thirdValue);
        fourthValueView = rootView.findViewById(R.id.fourthValue);
        firstUnitView = rootView.findViewById(R.id.firstUnit);
        secondUintView = rootView.findViewById(R.id.secondUnit);
        thirdUintView = rootView.findViewById(R.id.thirdUnit);
        fourthUintView = rootView.findViewById(R.id.fourthUnit);
        timeTextView = rootView.findViewById(R.id.timeText);
        dateTextView = rootView.findViewById(R.id.dateText);

        medicationTextView = rootView.findViewById(R.id.medicationText);
        sportTextView = rootView.findViewById(R.id.sportText);
        foodTextView = rootView.findViewById(R.id.foodText);
        quantumTextView = rootView.findViewById(R.id.quantumText);

        healthTips = rootView.findViewById(R.id.healthTips);
        healthTips.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The DAO is created here rather than in initView, so it is null until initData runs.
        standardDao = new StandardDao(mContext);

        // The current timestamp is split at its space: the first token is the date and the second
        // is the time. Save later joins them back together with a single space.
        dateTextView.setText(DateUtils.getCurrentDateHHmm().split(" ")[0]);
        timeTextView.setText(DateUtils.getCurrentDateHHmm().split(" ")[1]);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing.
            function = bundle.getInt("function");
            if (function == DETAILS_VIEW_FUNCTION) {
                saveButton.setVisibility(View.GONE);
            }
            instrument = (Instrument) bundle.getSerializable("instrument");
        }
    }

    //获取会员编号
    public String getMemberName() {
        // The member number is read from the shared preferences key "memberNo".
        return SPUtils.getInstance().getString("memberNo");
    }

    /**
     * 根据标准值判断检测结果
     */
    public String getResult(Standard standard, String inputValue) {
        double value;
        String resultType = StandardEnum.ResultType.ABNORMAL.getCode();
        if (inputValue.equals(getString(R.string.input))){
            return resultType;
        }else {
            value=Double.parseDouble(inputValue);
        }
        if (value < standard.getMin()
                ||
                value > standard.getMax()) {
            resultType = StandardEnum.ResultType.ABNORMAL.getCode();
        } else {
            resultType = StandardEnum.ResultType.NORMAL.getCode();
        }
        return resultType;
    }

    @Override
    public void click(int res) {
        if (res == R.id.save) {
            // Comparing strings gives time order only because the pickers write zero-padded
            // year-MM-dd and HH:mm, in the same layout as getCurrentDateHHmm. For example, "09:05"
            // sorts before "10:00". Equality, meaning the same minute, is accepted.
            String dateTimeString = dateTextView.getText().toString() + " " + timeTextView.getText().toString();
            if (dateTimeString.compareTo(DateUtils.getCurrentDateHHmm()) <= 0) {
                uploadData();
            } else {
                ToastUtils.showShort("测试时间大于当前时间");
            }
        } else if (res == R.id.testDate) {
            // The date picker's max date blocks future days, but not a future time later today.
            // That case is caught by the check on save.
            showDataPickerDialog(mContext, 2);
        } else if (res == R.id.testTime) {
            showTimePickerDialog(mContext, 2);
        } else if (res == R.id.medication) {
            inputDialog(medicationTextView);
        } else if (res == R.id.sport) {
            inputDialog(sportTextView);
        } else if (res == R.id.food) {
            inputDialog(foodTextView);
        } else if (res == R.id.quantum) {
            openListDialog();
        }
    }

    /**
     * 输入对话框
     */
    public void inputDialog(TextView textView) {
        InputDialog inputDialog = new InputDialog(mContext, getString(R.string.please_input_content), "") {
            @Override
            public void ensure(String str) {
                textView.setText(str);
                // InputDialog does not close on confirm by itself, so the dialog is closed here.
                cancel();
            }
        };
        //限制30字
        inputDialog.setMaxLength(30);
        inputDialog.show();
    }

    /**
     * 输入对话框
     */
    public void inputDialog(TextView textView, InstrumentTable.Range range) {
        InputDialog inputDialog = new InputDialog(mContext, getString(R.string.please_input_content), "") {
            @Override
            public void ensure(String str) {
                double value=0;
                try {
                    value=Double.parseDouble(str);
                }catch (Exception e){
                    ToastUtils.showShort(""+getText(R.string.value_range)
                            + range.getMin() + " - " + range.getMax());
                    return;
                }
                if (value < range.getMin()||value > range.getMax()){
                    ToastUtils.showShort(""+getText(R.string.value_range)
                            + range.getMin() + " - " + range.getMax());
                }else {
                    textView.setText(str);
                    textView.setTextSize(30f);
                    cancel();
                }
            }
        };
        inputDialog.setEditInPutFilter(new InputFilter[]{new TwoDecimalInputFilter()});
        inputDialog.show();
    }

    /**
     * 打开列表对话框
     */
    public void openListDialog() {
        // The choices are the GluProjectTable.Type names. Choosing one writes it into the quantum
        // row and closes the list.
        String[] array = GluProjectTable.Type.getNames();
        ListDialog listDialog = new ListDialog(mContext, getString(R.string.please_select_item), array) {
            @Override
            public void setDate(int position, String data) {
                quantumTextView.setText(data);
                dismiss();
            }
        };
        listDialog.show();
    }

    /**
     * 日期选择 dialog
     */
    public void showDataPickerDialog(Context context, int themeResId) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. Month and day are padded to two
                // digits so the string comparison on save holds: month 0 and day 5 give "-01-05".
                String data = year + "-" + String.format("%02d", (month + 1))
                        + "-" + String.format("%02d", dayOfMonth);
                dateTextView.setText(data);
            }
        },
                // 设置初始日期
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        DatePicker picker = datePickerDialog.getDatePicker();
        // Limiting the picker to now blocks days after today only.
        picker.setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    /**
     * 时间选择 dialog
     */
    public void showTimePickerDialog(Context context, int themeResId) {
        Calendar mCalendar = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(context, themeResId, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The third constructor argument selects the 24-hour clock. Both fields are
                // zero-padded, so hour 9 and minute 5 become "09:05".
                timeTextView.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
            }
        }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);
        // true表示24小时模式,false表示12小时模式
        dialog.show();
    }

    /**
     * 上传数据
     */
    public void uploadData() {
    }


    /**
     * Finish the current page
     */
    public void finish() {
        // The host activity is finished only when the fragment was given arguments; otherwise the
        // call does nothing.
        if (getArguments() != null) {
            getLifecycleActivity().finish();
        }
    }

    @Override
    public void loadData(int what, String[] rspString, String serverDate, RequestMethod requestMethod) {
    }
}
