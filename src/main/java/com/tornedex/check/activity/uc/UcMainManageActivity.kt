/*
 * Shows the member's recent urine test results as a line chart and opens the history screen and
 * the device selection screen. Each time the screen resumes, loadData posts a request for the
 * first page of up to seven records for the stored member number. A successful reply is parsed
 * with Gson into UcData and passed to getEntityList. That method rebuilds the shared xaxisDate and
 * ucDataList lists along with the chart entries. The chart's selection listener later reads
 * ucDataList by the tapped point's x value, so the lists must stay in the same order as the
 * entries.
 */
package com.tornedex.check.activity.uc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.jmessage.support.google.gson.Gson
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.tornedex.check.R
import com.tornedex.check.activity.DeviceSelectActivity
import com.tornedex.check.bean.UcData
import com.tornedex.check.databinding.ActivityUcMainManageBinding
import com.tornedex.check.http.RequestUrl
import com.tornedex.check.table.InstrumentTable
import com.tornedex.common.base.BaseActivity
import com.tornedex.common.base.BaseApplication
import com.tornedex.common.http.HttpListener
import com.tornedex.common.http.NetHelper
import com.tornedex.common.utils.SPUtils
import com.tornedex.common.utils.ToastUtils
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * 尿液检测

 */
class UcMainManageActivity : BaseActivity() {

    private lateinit var binding: ActivityUcMainManageBinding

    /**
     * Axis labels in MM-dd form, one per chart point in x order, cleared and refilled by
     * getEntityList on each non-empty load.
     */
    private val xaxisDate: MutableList<String> = ArrayList()
    /**
     * Read by position in the chart selection listener, so it is filled in step with the chart
     * entries.
     */
    private val ucDataList: MutableList<UcData> = ArrayList()

    override fun setContent(savedInstanceState: Bundle?) {
        binding = ActivityUcMainManageBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    override fun initView() {
        findViewById<TextView>(R.id.title)!!.text = "尿液"
        //点击更多
        binding.more.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(mContext, UcDataManageActivity::class.java))
            }

        })
        binding.measure.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent: Intent = Intent(this@UcMainManageActivity, DeviceSelectActivity::class.java)
                // The UC type code tells the device selection screen which kind of instrument to
                // offer.
                intent.putExtra(DeviceSelectActivity.TYPE, InstrumentTable.Type.UC.code)
                startActivity(intent)
            }

        })
        initLineChart()
    }

    private fun initLineChart() {
        binding.lineChart.init()
        binding.lineChart.initXAxis()
        binding.lineChart.initLeftYAxis(5, InstrumentTable.Type.UC.min, InstrumentTable.Type.UC.max)
        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Chart x values are the 0-based positions assigned in getEntityList, so they
                // index ucDataList directly; the size check rejects any index past the list.
                val position = e?.x?.toInt()
                if (position != null && ucDataList.isNotEmpty() && position < ucDataList.size){
                    dispalyView(ucDataList[position])
                }
            }

            override fun onNothingSelected() {
            }

        })
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so results refresh after returning from a measurement or from the
        // history screen.
        loadData()
    }

    override fun onRestart() {
        super.onRestart()
        // After onRestart Android also calls onResume, so returning to this screen sends the
        // request twice.
        loadData()
    }

    fun loadData() {
        var json: JSONObject = JSONObject()
        try {
            // Only the first page of at most seven records is requested, which caps the number of
            // chart points at seven.
            json.put("page", 1 )
            json.put("limit", 7)
            json.put("memberNo", SPUtils.getInstance().getString("memberNo"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        NetHelper.getInstance().request(mContext, 1,  RequestUrl.newInstance(mContext)!!.getDetectListUc(), json, RequestMethod.POST, getString(R.string.string_loading), object : HttpListener {
            override fun onSucceed(what: Int, jsonObject: JSONObject?) {
                try {
                    var status: Int? = jsonObject?.getInt("status")
                    // Only status 0 is handled; any other status, or a missing one, is ignored
                    // without a message.
                    if (status != null && status == 0) {
                        var dataArray = jsonObject!!.getJSONObject("result").getJSONArray("list")
                        // An empty list clears the chart and returns before parsing, so xaxisDate
                        // and ucDataList keep their contents from the previous load.
                        if (dataArray == null || dataArray.length() == 0){
                            binding.lineChart.clearLineChart()
                            return
                        }
                        // The whole response is mapped, so UcData's result.list mirrors the JSON
                        // list.
                        var ucData: UcData = Gson().fromJson(jsonObject.toString(), UcData::class.java)
                        if (ucData != null){
                            dispalyView(ucData)
                        }
                        //绘图
                        var list:List<Entry>? = getEntityList(ucData)
                        if (list != null){
                            binding.lineChart.showLineChart(list, xaxisDate, mContext.getColor(R.color.mainColor), "尿液")
                        }else{
                            // A null list means the parsed list was empty, so the server's
                            // errorMsg is shown instead.
                            ToastUtils.showShort(jsonObject.getString("errorMsg"))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http))
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailed(what: Int, response: Response<JSONObject>) {

                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http))
            }

        })
    }

    private fun getEntityList(ucData: UcData): List<Entry>? {
        var list: List<UcData.ResultResult.ListResult>? = ucData.result.list
        var result: MutableList<Entry> = ArrayList()
        xaxisDate.clear()
        ucDataList.clear()
        // A null return leaves both shared lists empty.
        if (list == null || list.size == 0) return null
        var testTime: String
        var result1 = 0f
        var x: Int = 0
        try{
            // Walks from the last record to index 0, so the last record in the list becomes x=0.
            for (i in list.size-1 downTo 0){
                testTime = list[i].testTime
                // The first eight characters of testTime are compared as year, month and day. A
                // point is added only where the day differs from the record at the next lower
                // index, so each run of neighbours from the same day keeps only its lowest-index
                // record. Example: if indices 0 and 1 share a day and index 2 does not, index 2
                // becomes x=0, index 1 is skipped, and index 0 becomes x=1.
                if (i - 1 >= 0 && ((testTime.substring(0, 4)+ "-"+ testTime.substring(4, 6) +"-"+ testTime.substring(6, 8)) != (list[i-1].testTime.substring(0, 4)+ "-"+ list[i-1].testTime.substring(4, 6) +"-"+ list[i-1].testTime.substring(6, 8)))){
                    result1 = list[i].result.toFloat()
                    result!!.add(Entry(x.toFloat(), result1))
                    // x grows only when a point is added, so x values stay contiguous and match
                    // positions in xaxisDate.
                    x++
                    xaxisDate.add(testTime.substring(4, 6) +"-"+ testTime.substring(6, 8))
                    ucData.result.list[i]?.let { ucDataList.add(ucData) }
                }else if (i - 1 < 0){
                    result1 = list[i].result.toFloat()
                    result!!.add(Entry(x.toFloat(), result1))
                    x++
                    xaxisDate.add(testTime.substring(4, 6) +"-"+ testTime.substring(6, 8))
                    ucData.result.list[i]?.let { ucDataList.add(ucData) }
                }
            }
        }catch (e:JSONException){
            e.printStackTrace()
        }

        return result
    }

    private fun dispalyView(ucData: UcData) {

    }

    override fun loadData(what: Int, value: Array<String>, msg: String, method: RequestMethod) {
    }

    override fun click(clickId: Int) {

    }
}
