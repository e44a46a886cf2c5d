/*
 * Keeps the local instrument list as JSON in SPUtils under the key "localDevices". Reading it
 * falls back to the models that need no binding when nothing is stored. A filter by type builds on
 * that read.
 */
package com.tornedex.check.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LocalDevicesUtils {

    public static String LOCAL_DEVICES = "localDevices";

    public static List<Instrument> getLocalDevices() {
        List<Instrument> resData = new ArrayList<>();

        // An empty or missing value sends control to the fallback branch. The fallback result is
        // not written back, so each call recomputes it until saveLocalDevices stores a list.
        String dateJson = SPUtils.getInstance().getString(LOCAL_DEVICES);

        if (!StringUtils.isEmpty(dateJson)) {
            resData = JSON.parseObject(dateJson, new TypeReference<List<Instrument>>() {
            });
        } else {
            // Each model becomes an Instrument carrying only its type code and model code.
            List<InstrumentTable.Model> modelList = InstrumentTable.Model.getModelsUnNeedBind();
            if(modelList!=null && modelList.size() > 0){
                for(InstrumentTable.Model model:modelList){
                    Instrument instrument = new Instrument();
                    instrument.setType(model.getType().getCode());
                    instrument.setModel(model.getCode());
                    resData.add(instrument);
                }
            }
        }
        return resData;
    }

    public static void saveLocalDevices(List<Instrument> instrumentList){
        String resData = JSON.toJSONString(instrumentList);
        SPUtils.getInstance().put(LOCAL_DEVICES, resData);
    }

    /**
     * Returns null when the full list is null or empty, but an empty list when entries exist and
     * none match the type.
     */
    public static List<Instrument> getLocalDevices(String type){
        List<Instrument> resData = new ArrayList<>();

        List<Instrument> instrumentList = getLocalDevices();

        if(instrumentList == null || instrumentList.size() == 0){
            return null;
        }

        for(Instrument instrument : instrumentList){
            // Calls equals on the stored type, so an entry with a null type throws here.
            if(instrument.getType().equals(type)){
                resData.add(instrument);
            }
        }

        return resData;
    }

}
