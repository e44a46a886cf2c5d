/*
 * Turns per-pad color readings from an HC-12TA strip into PaperItem entries appended to the list
 * from getItemList. Each pad takes nine consecutive ints, a Lab triple, an HSV triple and an RGB
 * triple, stored as comma-joined strings. raList holds one gear index per pad, which is stored as
 * the gear and also used to look up the display value in the HC_12TA table of HcPaperTable. The
 * two-array overload also records a second set of readings in the c-prefixed fields.
 */
package com.tornedex.check.bean;

import com.tornedex.check.table.HcPaperTable;
import com.tornedex.check.util.DateUtils;

import java.util.List;

public class Hc12taPaper extends Paper{
    /**
     * Pad codes in reading order; index i here, in NAME and in raList all refer to the same pad.
     */
    public static String[] CODE={
            "WBC",//白细胞
            "NIT",//亚硝酸盐
            "MA",//微量白蛋白
            "CR",//肌酐
            "KET",//酮体
            "URO",   //尿胆原
            "BIL",   //胆红素
            "GLU",	//葡萄糖
            "PRO",	//蛋白质
            "SG",	//尿比重
            "PH",	//酸碱度
            "BLD",	//隐血
            "CARD1",	//标识卡1
            "CARD2",   //标识卡2
    };

    public static String[] NAME={
        "白细胞",//白细胞
        "亚硝酸盐",//亚硝酸盐
        "微量白蛋白",//微量白蛋白
        "肌酐",//肌酐
        "酮体",//酮体
        "尿胆原",//尿胆原
        "胆红素",//胆红素
        "葡萄糖",//葡萄糖
        "蛋白质",//蛋白质
        "尿比重",//尿比重
        "酸碱度",//酸碱度
        "隐血",//隐血
        "标识卡1",//标识卡1
        "标识卡2",//标识卡2
    };

    public Hc12taPaper() {
        super();
        this.setModel("HC-12TA");
    }
    public List<PaperItem> creatItemList(int[] labArr,int[] raList){
        List<PaperItem> list=super.getItemList();
        // 126 is 14 pads times 9 values, one pad per CODE entry; shorter input adds nothing and
        // the list is returned as it was. Input must hold 126 to 134 values so that length/9
        // equals the 14 entries in CODE and NAME.
        if(labArr.length >=126) {
            HcPaperTable.StripType stripType = HcPaperTable.StripType.HC_12TA;
            for (int i = 0; i < labArr.length / 9; i++) {
                PaperItem item = new PaperItem();
                item.setTestTime(DateUtils.hh_mmFormTransHHmmss(DateUtils.getCurrentDateHHmm()));
                item.setItemCode(CODE[i]);
                item.setItemName(NAME[i]);
                // For pad i the slice starts at i*9, e.g. i = 2 ("MA") reads Lab from 18-20, HSV
                // from 21-23 and RGB from 24-26.
                String lab_gears = labArr[i * 9] + "," + labArr[i * 9 + 1] + "," + labArr[i * 9 + 2];
                String hsv_gears = labArr[i * 9 + 3] + "," + labArr[i * 9 + 4] + "," + labArr[i * 9 + 5];
                String rgb_gears = labArr[i * 9 + 6] + "," + labArr[i * 9 + 7] + "," + labArr[i * 9 + 8];
                item.setLab(lab_gears);
                item.setHsv(hsv_gears);
                item.setRgb(rgb_gears);
                item.setGear("" + raList[i]);
                // The value is looked up only for pads within the table's length, and raList[i]
                // must be a valid index into that pad's gear array, or the lookup throws.
                if (i < stripType.getLength())
                    item.setValue(stripType.getItems()[i].getEngear()[raList[i]]);
                list.add(item);
            }
        }
        return list;
    }

    public List<PaperItem> creatItemList(int[] labArr1, int[] labArr2,int[] raList){
        List<PaperItem> list=super.getItemList();
        // Only labArr2 is length-checked, so labArr1 needs at least as many values; labArr1 fills
        // the c-prefixed fields and labArr2 the plain ones, with the same nine-value layout.
        if(labArr2.length >=126) {
            HcPaperTable.StripType stripType = HcPaperTable.StripType.HC_12TA;
            for (int i = 0; i < labArr2.length / 9; i++) {
                PaperItem item = new PaperItem();
                item.setTestTime(DateUtils.hh_mmFormTransHHmmss(DateUtils.getCurrentDateHHmm()));
                item.setItemCode(CODE[i]);
                item.setItemName(NAME[i]);
                String c_lab_gears = labArr1[i * 9] + "," + labArr1[i * 9 + 1] + "," + labArr1[i * 9 + 2];
                String c_hsv_gears = labArr1[i * 9 + 3] + "," + labArr1[i * 9 + 4] + "," + labArr1[i * 9 + 5];
                String c_rgb_gears = labArr1[i * 9 + 6] + "," + labArr1[i * 9 + 7] + "," + labArr1[i * 9 + 8];
                item.setClab(c_lab_gears);
                item.setChsv(c_hsv_gears);
                item.setCrgb(c_rgb_gears);
                String lab_gears = labArr2[i * 9] + "," + labArr2[i * 9 + 1] + "," + labArr2[i * 9 + 2];
                String hsv_gears = labArr2[i * 9 + 3] + "," + labArr2[i * 9 + 4] + "," + labArr2[i * 9 + 5];
                String rgb_gears = labArr2[i * 9 + 6] + "," + labArr2[i * 9 + 7] + "," + labArr2[i * 9 + 8];
                item.setLab(lab_gears);
                item.setHsv(hsv_gears);
                item.setRgb(rgb_gears);
                item.setGear("" + raList[i]);
                if (i < stripType.getLength())
                    item.setValue(stripType.getItems()[i].getEngear()[raList[i]]);
                list.add(item);
            }
        }
        return list;
    }
}
