/*
 * Builds PaperItem entries for a three-pad UST 3A strip, taking six ints per pad, an HSV triple
 * then an RGB triple, stored as comma-joined strings.
 */
package com.tornedex.check.bean;

import java.util.List;

public class Hst3aPaper extends Paper{
    public static String[] CODE={
            "BC",//缓冲能力
            "PH",//酸碱度
            "TDB",//蛀牙细菌
    };

    public static String[] NAME={
            "缓冲能力",//缓冲能力
            "酸碱度",//酸碱度
            "蛀牙细菌",//蛀牙细菌
    };

    public Hst3aPaper() {
        super();
        this.setModel("UST 3A");
    }

    public List<PaperItem> creatItemList(int[] labArr){
        List<PaperItem> list = super.getItemList();
        // 18 is 3 pads times 6; e.g. pad i = 1 (PH) reads HSV from 6-8 and RGB from 9-11. No gear,
        // value or test time is set here.
        if(labArr.length >=18) {
            for (int i = 0; i < labArr.length/6; i++) {
                PaperItem item = new PaperItem();
                item.setItemCode(CODE[i]);
                item.setItemName(NAME[i]);
                String hsv_gears = labArr[i * 6] + "," + labArr[i * 6 + 1] + "," + labArr[i * 6 + 2];
                String rgb_gears = labArr[i * 6 + 3] + "," + labArr[i * 6 + 4] + "," + labArr[i * 6 + 5];
                item.setHsv(hsv_gears);
                item.setRgb(rgb_gears);
                list.add(item);
            }
        }
        return list;
    }
}
