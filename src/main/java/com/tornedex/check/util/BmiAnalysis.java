/*
 * Turns a body-composition JSON response into a BmiData record with one BmiItemData per BmiTable
 * item. The response must carry code "0" and a details object, which supplies the score, weight
 * and device MAC; the test time, member number and optional target weight come from DataTools and
 * SPUtils. Each item's value is then graded against its interval array from the same details
 * object, which picks a section label, a gap text and a reminder string from the item's tables.
 * Any missing key, bad number or out-of-range index is caught and yields null, as does a code
 * other than "0".
 */
package com.tornedex.check.util;

import android.content.Context;

import com.tornedex.check.R;
import com.tornedex.check.bean.BmiData;
import com.tornedex.check.bean.BmiItemData;
import com.tornedex.check.table.BmiTable;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.utils.SPUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BMI数据解析
 */
public class BmiAnalysis {

    /**
     * json字符串解析
     */
    public static BmiData jsonToBmiData(Context context, String jsonString) {
        BmiData bmiData = new BmiData();
        try {
            // A code other than "0" goes to the else branch and returns null; the string is parsed
            // again on the next line to reach details.
            if (new JSONObject(jsonString).getString("code").equals("0")) {
                JSONObject bmiJsonObject = new JSONObject(jsonString).getJSONObject("details");
                /**
                 * 设置分数和体重
                 */
                bmiData.setFraction(bmiJsonObject.getString("score"));
                bmiData.setWeight(bmiJsonObject.getString("weight"));
                bmiData.setTestTime(DataTools.getNowTime());
                bmiData.setMemberNo(SPUtils.getInstance().getString("memberNo"));
                bmiData.setModel(InstrumentTable.Model.SC130.getCode());
                // The device id is the SC130 model code, an underscore, then the MAC with its
                // colons stripped, so "12:34" becomes "1234".
                bmiData.setDeviceId(InstrumentTable.Model.SC130.getCode() + "_" + bmiJsonObject.getJSONObject("deviceInfo").getString("deviceMac").replace(":", ""));
                /**
                 * 设置理想体重和目标体重
                 */
                float idealWeight = Float.parseFloat(bmiJsonObject.getString("idealWeight"));
                float weight = Float.parseFloat(bmiJsonObject.getString("weight"));
                // An empty stored target means none is set, and the gap is then measured against
                // the ideal weight from the response instead.
                String targetWeight = SPUtils.getInstance().getString("targetWeight", "");
                if (!targetWeight.equals("")) {
                    if (Float.parseFloat(targetWeight) > weight) {
                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        // Both directions use the same wording with the positive difference, and
                        // "#.##" drops trailing zeros, so a target of 60 and a weight of 57.5 give
                        // "2.5".
                        bmiData.setTotalResult("距离目标体重还差" + decimalFormat.format(Float.parseFloat(targetWeight) - weight) + "kg");
                    } else if (Float.parseFloat(targetWeight) < weight) {
                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        bmiData.setTotalResult("距离目标体重还差" + decimalFormat.format(weight - Float.parseFloat(targetWeight)) + "kg");
                    } else {
                        bmiData.setTotalResult("理想体重，继续保持");
                    }
                } else {
                    if (idealWeight > weight) {
                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        bmiData.setTotalResult("距离理想体重还差" + decimalFormat.format(idealWeight - weight) + "kg");
                    } else if (idealWeight < weight) {
                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        bmiData.setTotalResult("距离理想体重还差" + decimalFormat.format(weight - idealWeight) + "kg");
                    } else {
                        bmiData.setTotalResult("理想体重，继续保持");
                    }
                }
                /**
                 * 设置项名、项值、项单位、正常区间
                 */
                //酮体
                BmiItemData ketoneBodyItemData = new BmiItemData();
                ketoneBodyItemData.setCode(BmiTable.Item.KETONE_BODY.getKey());
                ketoneBodyItemData.setName(BmiTable.Item.KETONE_BODY.getName());
                ketoneBodyItemData.setUnit(BmiTable.Item.KETONE_BODY.getUnit());
                bmiData.getItemList().add(ketoneBodyItemData);
                for (BmiTable.Item item : BmiTable.Item.values()) {
                    BmiItemData bmiItemData = new BmiItemData();
                    String code = item.getKey();
                    String code2 = item.getKeyRange();
                    bmiItemData.setCode(code);
                    bmiItemData.setName(item.getName());
                    bmiItemData.setUnit(item.getUnit());
                    /**
                     * 除了酮体
                     */
                    if (!bmiItemData.getCode().equals(BmiTable.Item.KETONE_BODY.getKey())) {

                        /**
                         * 体型和营养状况
                         */
                        if (bmiItemData.getCode().equals(BmiTable.Item.BODY_SHAPE.getKey()) || bmiItemData.getCode().equals(BmiTable.Item.STATE_OF_NUTRITION.getKey())) {
                            // Body shape and nutrition arrive as 1-based numbers, and both the
                            // value and the section index are shifted to 0-based, so "3" stores
                            // value "2" and section 2.
                            bmiItemData.setValue("" + (Integer.parseInt(bmiJsonObject.getString(code))-1));
                            bmiItemData.setResult(item.getSections()[Integer.parseInt(bmiJsonObject.getString(code))-1]);
                            if (bmiItemData.getCode().equals(BmiTable.Item.STATE_OF_NUTRITION.getKey())) {
                                // Only nutrition gets a reminder here, indexed the same 0-based
                                // way as its section.
                                bmiItemData.setHealthRemind(context.getResources().getString(item.getReminds()[Integer.parseInt(bmiJsonObject.getString(code))-1]));
                            }
                        } else {
                            // US symbols keep '.' as the decimal separator, so the later
                            // Float.parseFloat of this value works in any locale; 23.456 is stored
                            // as "23.46".
                            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            bmiItemData.setValue(decimalFormat.format(bmiJsonObject.getDouble(code)));
                        }
                        /**
                         * 去脂体重
                         */
                        if (bmiItemData.getCode().equals(BmiTable.Item.FAT_FREE_BODY_WEIGHT.getKey())) {
                            bmiItemData.setHealthRemind(context.getResources().getString(BmiTable.Item.FAT_FREE_BODY_WEIGHT.getReminds()[0]));
                        }
                        /**
                         * 体重控制量
                         */
                        if (bmiItemData.getCode().equals(BmiTable.Item.WEIGHT_T_CONTROL.getKey())) {
                            // The sign of the rounded value picks the advice: positive means lose
                            // weight and negative means gain; Math.abs of -2.5 with unit kg gives
                            // "2.5kg".
                            float c = Float.parseFloat(bmiItemData.getValue());
                            if (c == 0) {
                                bmiItemData.setHealthRemind(BaseApplication.getContex().getResources().getString(R.string.weight_to_control_tip1));
                            } else {
                                if (c > 0) {
                                    bmiItemData.setGapStandard("高于标准值" + Math.abs(c) + item.getUnit());
                                    bmiItemData.setResult("减重");
                                } else if (c < 0) {
                                    bmiItemData.setGapStandard("低于标准值" + Math.abs(c) + item.getUnit());
                                    bmiItemData.setResult("增重");
                                }
                                bmiItemData.setHealthRemind(String.format(BaseApplication.getContex().getResources().getString(R.string.weight_to_control_tip2),
                                        Math.abs(c) + item.getUnit(), bmiItemData.getResult()));
                            }
                        }
                        /**
                         * 脂肪控制量和肌肉控制量
                         */
                        if (bmiItemData.getCode().equals(BmiTable.Item.FAT_TO_CONTROL.getKey()) || bmiItemData.getCode().equals(BmiTable.Item.MUSCLE_TO_CONTROL.getKey())) {
                            // Reminder 0 is for a zero control amount, and reminder 1 is for any
                            // non-zero amount.
                            if (Float.parseFloat(bmiItemData.getValue()) == 0) {
                                bmiItemData.setHealthRemind(context.getResources().getString(item.getReminds()[0]));
                            } else {
                                bmiItemData.setHealthRemind(context.getResources().getString(item.getReminds()[1]));
                            }
                        }
                        /**
                         * 都有区间的设置正常区间
                         */
                        if (code2 != null) {
                            JSONArray intervalArray = bmiJsonObject.getJSONArray(code2);
                            String[] intervals = new String[intervalArray.length()];
                            for (int j = 0; j < intervalArray.length(); j++) {
                                intervals[j] = intervalArray.getString(j);
                            }
                            bmiItemData.setIntervals(intervals);
                            // The normal range is the span between the boundaries at index and
                            // index+1 of the interval array taken from details.
                            int index = item.getStandardIndex();
                            float standard1 = Float.parseFloat(bmiItemData.getIntervals()[index]);
                            float standard2 = Float.parseFloat(bmiItemData.getIntervals()[index + 1]);
                            float value = Float.parseFloat(bmiItemData.getValue());
                            /**
                             * 比较设置设置结果和健康提醒
                             */
                            if (value < standard1) {//偏低
                                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                                bmiItemData.setGapStandard("低于标准值" + decimalFormat.format(standard1 - value) + item.getUnit());
                                // Walks down from the boundary below the normal range and takes
                                // the first boundary not above the value; with intervals
                                // [10,18.5,24,28], index 1 and value 12, x=0 matches and section 0
                                // is used. A value below every boundary leaves the result and
                                // reminder unchanged.
                                for (int x = index - 1; x >= 0; x--) {
                                    if (Float.parseFloat(bmiItemData.getIntervals()[x]) <= value) {
                                        bmiItemData.setResult(item.getSections()[x]);
                                        bmiItemData.setHealthRemind(context.getResources().getString(item.getReminds()[x]));
                                        break;
                                    }
                                }
                            } else if (value > standard2) {//偏高
                                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                                bmiItemData.setGapStandard("高于标准值" + decimalFormat.format(value - standard2) + item.getUnit());

                                // Walks up from the boundary above the normal range to the first
                                // one not below the value and uses section x-1; with the same
                                // intervals and value 26, x=3 matches and section 2 is used.
                                for (int x = index + 2; x < intervalArray.length(); x++) {
                                    if (Float.parseFloat(bmiItemData.getIntervals()[x]) >= value) {
                                        bmiItemData.setResult(item.getSections()[x - 1]);
                                        bmiItemData.setHealthRemind(context.getResources().getString(item.getReminds()[x - 1]));
                                        break;
                                    }
                                }
                                //优秀，gap置空
                                if("优".equals(bmiItemData.getResult())){
                                    bmiItemData.setGapStandard(null);
                                }
                            } else {
                                // Inside the range, the reminder at the standard index is used and
                                // the result stays as set earlier.
                                bmiItemData.setHealthRemind(context.getResources().getString(item.getReminds()[index]));
                            }
                        }
                        // Each non-ketone item is appended here in enum order, after the ketone
                        // entry.
                        bmiData.getItemList().add(bmiItemData);
                    }
                }

            } else {
                return null;
            }
        } catch (Exception e) {
            // Missing keys, unparsable numbers, out-of-bounds section or interval indexes and
            // unknown resource ids all end here and yield null rather than a partial record.
            e.printStackTrace();
            return null;
        }
        return bmiData;
    }
}
