package com.tornedex.check.util;

import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.utils.SPUtils;

public class TempUtils {

    /**
     * Both limits are read once, when the class loads.
     */
    public static double TEMP_THRESHOLD_LOW = InstrumentTable.Type.TEMP.getMin();

    public static double TEMP_THRESHOLD_HIGH = InstrumentTable.Type.TEMP.getMax();

    /**
     * A value in ℃, shown in the chosen unit. Below or above the range gives "<min" or ">max"
     * with no decimals. In range gives two decimals. Non-numeric input is returned unchanged.
     */
    public static String dispaly(String keshifengzhi){
        try{
            double leixingfenzhi = Double.parseDouble(keshifengzhi);
            if (leixingfenzhi < TEMP_THRESHOLD_LOW) {
                keshifengzhi = "<" + String.format("%.0f", inUnit(TEMP_THRESHOLD_LOW));
            } else if (leixingfenzhi > TEMP_THRESHOLD_HIGH) {
                keshifengzhi = ">" + String.format("%.0f", inUnit(TEMP_THRESHOLD_HIGH));
            } else {
                keshifengzhi = String.format("%.2f", inUnit(leixingfenzhi));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return keshifengzhi;
    }

    /**
     * The unit chosen in the patch settings, "℃" (the default) or "℉".
     */
    public static String unit() {
        return SPUtils.getInstance().getString("tempUnitSetting", "℃");
    }

    private static double inUnit(double celsius) {
        return "℉".equals(unit()) ? celsius * 9 / 5 + 32 : celsius;
    }
}
