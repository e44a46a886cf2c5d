/*
 * Builds the full addresses of the health service's endpoints by appending a fixed path to
 * Constant.BASE_URL. A single lazily created instance is shared, and each getter does a plain
 * string concatenation. Endpoints are grouped by a measurement suffix (GLU, BF, BP, HGB, UA, HC,
 * GUT, TWT, Weight) with add, list, time-list, detail and tendency variants. Every path starts
 * with "/health/", so BASE_URL should not end with a slash, or the result contains "//".
 */
package com.tornedex.check.http;

import android.content.Context;

import com.tornedex.common.constant.Constant;

public class RequestUrl {
    /**
     * The one shared instance, created on the first newInstance call and kept in this static field
     * from then on.
     */
    private static RequestUrl requestUrl;
    /**
     * The context given to the very first newInstance call, kept for as long as the singleton
     * lives.
     */
    private Context context;

    /**
     * Private so that newInstance is the only way to obtain an object.
     */
    private RequestUrl(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton: the first call builds the instance with its context, and later calls return
     * that same object whatever context they pass.
     */
    public static RequestUrl newInstance(Context context) {
        // Because of this null check, the context passed on later calls never replaces the stored
        // one.
        if (requestUrl == null) {
            requestUrl = new RequestUrl(context);
        }
        return requestUrl;
    }

    /**
     * Has no measurement suffix, unlike the typed add endpoints below such as addDetectGlu.
     */
    public String addDetect() {
        return Constant.BASE_URL + "/health/addDetect";
    }

    public String upload() {
        return Constant.BASE_URL + "/health/upload";
    }

    //血糖
    public String addDetectGlu() {
        return Constant.BASE_URL + "/health/addDetectGLU";
    }

    /**
     * The list and time-list getters of each measurement type come in pairs that differ only by
     * the "Time" segment of the path.
     */
    public String getDetectListGLU() {
        return Constant.BASE_URL + "/health/detectListGLU";
    }

    public String getDetectTimeListGLU() {
        return Constant.BASE_URL + "/health/detectTimeListGLU";
    }

    //体成份
    public String addDetectBf() {
        return Constant.BASE_URL + "/health/addDetectBF";
    }

    public String getDetectListBF() {
        return Constant.BASE_URL + "/health/detectListBF";
    }

    public String getDetectTimeListBF() {
        return Constant.BASE_URL + "/health/detectTimeListBF";
    }

    /**
     * Among the typed groups, only BF, HGB, HC, GUT, Weight and TWT have a detail endpoint here;
     * GLU, BP and UA do not.
     */
    public String getDetectDetailBf() {
        return Constant.BASE_URL + "/health/detectDetailBF";
    }

    //血压
    public String addDetectBp() {
        return Constant.BASE_URL + "/health/addDetectBP";
    }

    public String getDetectTimeListBP() {
        return Constant.BASE_URL + "/health/detectTimeListBP";
    }

    public String getDetectListBP() {
        return Constant.BASE_URL + "/health/detectListBP";
    }

    //血红蛋白
    public String addDetectHgb() {
        return Constant.BASE_URL + "/health/addDetectHGB";
    }

    public String getDetectListHGB() {
        return Constant.BASE_URL + "/health/detectListHGB";
    }

    public String getDetectTimeListHGB() {
        return Constant.BASE_URL + "/health/detectTimeListHGB";
    }

    public String getDetectDetailHgb() {
        return Constant.BASE_URL + "/health/detectDetailHGB";
    }

    //尿酸
    public String addDetectUa() {
        return Constant.BASE_URL + "/health/addDetectUA";
    }

    public String getDetectListUA() {
        return Constant.BASE_URL + "/health/detectListUA";
    }

    public String getDetectTimeListUA() {
        return Constant.BASE_URL + "/health/detectTimeListUA";
    }

    //尿常规
    public String addDetectUc() {
        // Every getter in this "Uc" group maps to a server path ending in HC, so search for HC
        // when matching calls to server routes.
        return Constant.BASE_URL + "/health/addDetectHC";
    }

    public String getDetectListUc() {
        return Constant.BASE_URL + "/health/detectListHC";
    }

    public String getDetectTimeListUc() {
        return Constant.BASE_URL + "/health/detectTimeListHC";
    }

    public String getDetectDetailUc() {
        return Constant.BASE_URL + "/health/detectDetailHC";
    }

    /**
     * Only the HC group has an item-code list endpoint.
     */
    public String getDetectItemCodeListUc() {
        return Constant.BASE_URL + "/health/detectItemCodeListHC";
    }

    public String addDetectGUT() {
        return Constant.BASE_URL + "/health/addDetectGUT";
    }

    public String getDetectListGUT() {
        return Constant.BASE_URL + "/health/detectListGUT";
    }

    /**
     * The method name lacks a "t", but the path it returns is the regular detectTimeListGUT.
     */
    public String getDetectTimeLisGUT() {
        return Constant.BASE_URL + "/health/detectTimeListGUT";
    }

    public String getDetectDetailGUT() {
        return Constant.BASE_URL + "/health/detectDetailGUT";
    }

    //绑定设备
    public String addBindDevice() {
        return Constant.BASE_URL + "/health/addBindDevice";
    }

    public String modifyBindDevice() {
        return Constant.BASE_URL + "/health/modifyBindDevice";
    }

    public String bindDeviceList() {
        return Constant.BASE_URL + "/health/bindDeviceList";
    }

    public String bindDeviceDefault() {
        return Constant.BASE_URL + "/health/bindDeviceDefault";
    }

    public String delBindDevice() {
        return Constant.BASE_URL + "/health/delBindDevice";
    }

    /**
     * The "Other" suffix has only a time-list and a delete endpoint here, with no add or list.
     */
    public String detectTimeListOther() {
        return Constant.BASE_URL + "/health/detectTimeListOther";
    }

    public String delDetectOther() {
        return Constant.BASE_URL + "/health/delDetectOther";
    }

    /**
     * Unlike the other getters, this one and userMemberList concern the user and members rather
     * than a measurement.
     */
    public String getUserInfo() {
        return Constant.BASE_URL + "/health/userInfo";
    }

    public String userMemberList() {
        return Constant.BASE_URL + "/health/userMemberList";
    }

    //修改成员
    public String modifyUserMember() {
        return Constant.BASE_URL + "/health/modifyUserMember";
    }

    //上传体重数据
    public String addDetectWeight() {
        return Constant.BASE_URL + "/health/addDetectWeight";
    }

    /*设备上传体重数据*/
    public String addDetectSelfWeight() {
        return Constant.BASE_URL + "/health/addDetectSelfWeight";
    }

    public String detectListWeight() {
        return Constant.BASE_URL + "/health/detectListWeight";
    }

    public String detectDetailWeight() {
        return Constant.BASE_URL + "/health/detectDetailWeight";
    }

    //最近一次数据
    public String lastDetailWeight() {
        return Constant.BASE_URL + "/health/lastDetailWeight";
    }

    //体重趋势
    public String detailWeightTendency() {
        return Constant.BASE_URL + "/health/detailWeightTendency";
    }

    //删除身高
    public String delDetectHeight() {
        return Constant.BASE_URL + "/health/delDetectHeight";
    }

    //删除体重
    public String delDetectWeight() {
        return Constant.BASE_URL + "/health/delDetectWeight";
    }

    /**
     * Separate from detailWeightTendency and detectTendencyWeight below, which each return their
     * own path.
     */
    public String weightCodeTendency() {
        return Constant.BASE_URL + "/health/weightCodeTendency";
    }

    //设置目标体重
    public String setTargetWeight() {
        return Constant.BASE_URL + "/health/setTargetWeight";
    }

    public String queryInstrumentResource() {
        return Constant.BASE_URL + "/health/queryInstrumentResource";
    }

    /**
     * deviceWifiConfig and queryWifiConfig are a set and query pair for the same configuration.
     */
    public String deviceWifiConfig() {
        return Constant.BASE_URL + "/health/deviceWifiConfig";
    }

    public String queryWifiConfig() {
        return Constant.BASE_URL + "/health/queryWifiConfig";
    }

    public String ossTokenGenerator() {
        return Constant.BASE_URL + "/health/ossTokenGenerator";
    }
    public String addDetectTWT(){
        return  Constant.BASE_URL  + "/health/addDetectTWT";
    }
    /**
     * Paired with addDetectTWT in the same way as addDetectSelfWeight is paired with
     * addDetectWeight.
     */
    public String addDetectSelfTWT(){
        return  Constant.BASE_URL  + "/health/addDetectSelfTWT";
    }

    //查询健康数据
    public String detectListTWT(){
        return  Constant.BASE_URL  + "/health/detectListTWT";
    }
    public String detectTimeListTWT(){
        return  Constant.BASE_URL  + "/health/detectTimeListTWT";
    }

    //详情
    public String detectDetailTWT(){
        return  Constant.BASE_URL  + "/health/detectDetailTWT";
    }

    //最近一次数据
    public String lastDetailTWT(){
        return  Constant.BASE_URL  + "/health/lastDetailTWT";
    }
    public String getArticleList(){
        return  Constant.BASE_URL  + "/health/articleList";
    }
    public String articleDetail(){
        return  Constant.BASE_URL  + "/health/articleDetail";
    }

    public String queryTempDevice(){
        return  Constant.BASE_URL  + "/health/queryTempDevice";
    }

    //最新一次
    public String detectLastOne(){
        // Has no measurement suffix, so any type selection must travel in the request rather than
        // the path.
        return  Constant.BASE_URL  + "/health/detectLastOne";
    }

    /**
     * The detectTendency getters cover BF, BP, GUT, GLU, HGB, TWT, UA and Weight, but not HC.
     */
    public String detectTendencyBF(){
        return  Constant.BASE_URL  + "/health/detectTendencyBF";
    }

    public String detectTendencyBP(){
        return  Constant.BASE_URL  + "/health/detectTendencyBP";
    }

    public String detectTendencyGUT(){
        return  Constant.BASE_URL  + "/health/detectTendencyGUT";
    }
    public String detectTendencyGLU(){
        return  Constant.BASE_URL  + "/health/detectTendencyGLU";
    }
    public String detectTendencyHGB(){
        return  Constant.BASE_URL  + "/health/detectTendencyHGB";
    }
    /**
     * Returns exactly the same address as getDetectListHGB, so a change to that path has to be
     * made in both getters.
     */
    public String detectListHGB(){
        return  Constant.BASE_URL  + "/health/detectListHGB";
    }
    public String detectTendencyTWT(){
        return  Constant.BASE_URL  + "/health/detectTendencyTWT";
    }
    public String detectTendencyUA(){
        return  Constant.BASE_URL  + "/health/detectTendencyUA";
    }
    /**
     * The Weight tendency path uses the spelled-out "Weight" rather than an uppercase code.
     */
    public String detectTendencyWeight(){
        return  Constant.BASE_URL  + "/health/detectTendencyWeight";
    }
}
