package com.tornedex.check.util;

import com.tornedex.check.table.InstrumentTable;

public class TempUtils {

    /**
     * Both limits are read once, when the class loads.
     */
    public static double TEMP_THRESHOLD_LOW = InstrumentTable.Type.TEMP.getMin();

    public static double TEMP_THRESHOLD_HIGH = InstrumentTable.Type.TEMP.getMax();

    /**
     * Below or above the range gives "<min" or ">max" with no decimals. In range gives two
     * decimals. Non-numeric input is returned unchanged.
     */
    public static String dispaly(String keshifengzhi){
        try{
            double leixingfenzhi = Double.parseDouble(keshifengzhi);
            if (leixingfenzhi < TEMP_THRESHOLD_LOW) {
                keshifengzhi = "<" + String.format("%.0f", TEMP_THRESHOLD_LOW);
            } else if (leixingfenzhi > TEMP_THRESHOLD_HIGH) {
                keshifengzhi = ">" + String.format("%.0f", TEMP_THRESHOLD_HIGH);
            } else {
                keshifengzhi = String.format("%.2f", leixingfenzhi);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return keshifengzhi;
    }
}
