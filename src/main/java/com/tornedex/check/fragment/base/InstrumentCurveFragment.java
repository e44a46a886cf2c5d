/*
 * A base screen that plots measurements over a chosen period on a CustomLineChart. Four period
 * buttons set startTime and endTime from DataTools, mark their own label as active, and call the
 * abstract loadData(start, end). Subclasses implement that method to fetch data and draw it
 * through showLineChart or addLineChart, which pass the shared xaxisDate labels to the chart.
 * initData starts with the last week.
 */
package com.tornedex.check.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.tornedex.check.R;
import com.tornedex.check.util.DataTools;
import com.tornedex.check.view.CustomLineChart;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.utils.SPUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public abstract class InstrumentCurveFragment extends BaseFragment {
    /**
     * The bounds of the last requested range, kept public so subclasses can read them.
     */
    public String endTime; //搜索时间点
    public String startTime; //搜索时间点
    protected TextView earlyWeekText;
    protected TextView nearlyOneMonthText;
    protected TextView nearlyThreeMonthText;
    protected TextView nearlySixMonthText;
    protected LinearLayout project;
    protected Button projectButton;
    protected CustomLineChart lineChart;
    /**
     * The x-axis labels passed to every showLineChart and addLineChart call. The subclass fills
     * this list before drawing.
     */
    protected List<String> xaxisDate=new ArrayList<>();


    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_instrument_curve, null);
    }

    @Override
    public void initView() {
        project=rootView.findViewById(R.id.project);
        // The project row is hidden by default. Clicks on projectButton reach click, but only a
        // subclass handles them.
        project.setVisibility(View.GONE);
        projectButton=rootView.findViewById(R.id.projectButton);
        projectButton.setOnClickListener(this);
        lineChart = rootView.findViewById(R.id.lineChartView);
        rootView.findViewById(R.id.nearlyWeek).setOnClickListener(this);
        rootView.findViewById(R.id.nearlyOneMonth).setOnClickListener(this);
        rootView.findViewById(R.id.nearlyThreeMonth).setOnClickListener(this);
        rootView.findViewById(R.id.nearlySixMonth).setOnClickListener(this);

        earlyWeekText=rootView.findViewById(R.id.nearlyWeekText);
        nearlyOneMonthText=rootView.findViewById(R.id.nearlyOneMonthText);
        nearlyThreeMonthText=rootView.findViewById(R.id.nearlyThreeMonthText);
        nearlySixMonthText=rootView.findViewById(R.id.nearlySixMonthText);

        initLineChart();
    }

    @Override
    public void initData() {
        // The marker is set before the first loadData call.
        setMarkerView();
        startTime = DataTools.getLastWeekDateTime();
        endTime = DataTools.getNowTime();

        // Only the week label starts out active, to match the starting range.
        earlyWeekText.setActivated(true);
        loadData(startTime, endTime);
    }

    private void initLineChart(){
        lineChart.init();
    }

    public void initXAxis(){
        lineChart.initXAxis();
    }

    public void initLeftYAxis(int min, int max, int count){
        lineChart.initLeftYAxis(min,max,count);
    }

    public void showLineChart(List<Entry> values, int schemeColor, String cardioName) {
        lineChart.showLineChart(values,xaxisDate,schemeColor,cardioName);
    }
    public void addLineChart(List<Entry> values, int schemeColor, String cardioName) {
        lineChart.addLineChart(values,xaxisDate,schemeColor,cardioName);
    }
    public void clearLineChartValues() {
        lineChart.clearLineChart();
    }

    public LineDataSet getLineDataSet(int index){
        return lineChart.getLineDataSet(index);
    }

    public void invalidate() {
        lineChart.invalidate();
    }

    public void setMarkerView(){
        lineChart.setMarkerView();
    }
    //获取会员编号
    public String getMemberName() {
        return SPUtils.getInstance().getString("memberNo");
    }


    @Override
    public void click(int res) {
        // Each branch recomputes endTime as now, so the range ends at the moment of the click.
        // Each branch also activates exactly one of the four labels.
        if (res == R.id.nearlyWeek) {
            //近一周
            startTime = DataTools.getLastWeekDateTime();
            endTime = DataTools.getNowTime();
            loadData(startTime, endTime);

            earlyWeekText.setActivated(true);
            nearlyOneMonthText.setActivated(false);
            nearlyThreeMonthText.setActivated(false);
            nearlySixMonthText.setActivated(false);
        }  else if (res == R.id.nearlyOneMonth) {
            //近一个月
            startTime = DataTools.getLastOneMonthDateTime();
            endTime = DataTools.getNowTime();
            loadData(startTime, endTime);


            earlyWeekText.setActivated(false);
            nearlyOneMonthText.setActivated(true);
            nearlyThreeMonthText.setActivated(false);
            nearlySixMonthText.setActivated(false);
        } else if (res == R.id.nearlyThreeMonth) {
            //近三个月
            startTime = DataTools.getLastThreeMonthDateTime();
            endTime = DataTools.getNowTime();
            loadData(startTime, endTime);

            earlyWeekText.setActivated(false);
            nearlyOneMonthText.setActivated(false);
            nearlyThreeMonthText.setActivated(true);
            nearlySixMonthText.setActivated(false);
        } else if (res == R.id.nearlySixMonth) {
            //近六个月
            startTime = DataTools.getLastSixMonthDateTime();
            endTime = DataTools.getNowTime();
            loadData(startTime, endTime);

            earlyWeekText.setActivated(false);
            nearlyOneMonthText.setActivated(false);
            nearlyThreeMonthText.setActivated(false);
            nearlySixMonthText.setActivated(true);
        }
    }

    @Override
    public void loadData(int what, String[] rspString, String serverDate, RequestMethod requestMethod) {

    }

    /**
     * Called with DataTools range strings on start and on each period click. This is separate from
     * the response callback above.
     */
    public abstract void loadData( String startTime, String endTime);
}
