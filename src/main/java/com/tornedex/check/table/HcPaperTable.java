/*
 * Holds fixed lookup tables for test strips. StripType lists each strip model with a numeric id, a
 * pad count and the StripItem pads it carries, in listed order. StripItem describes each pad with
 * its grade labels, a per-grade reading, a per-grade verdict and a unit. Callers resolve a strip
 * from a stored id or name, then walk getItems() to reach each pad and its grade arrays. Lookups
 * scan values() in declaration order and return null when nothing matches. Every setter writes
 * into a shared enum constant, so a change is seen by all code in the process for as long as it
 * runs.
 */
package com.tornedex.check.table;

public class HcPaperTable {

    public enum StripType{
        //尿液
        HC_2U(1,"HC_2U",2,new StripItem[]{StripItem.NIT,StripItem.WBC}),
        HC_3U(2,"HC_3U",3,new StripItem[]{StripItem.PH,StripItem.NIT,StripItem.WBC}),
        HC_4U(3,"HC_4U",4,new StripItem[]{StripItem.PRO,StripItem.GLU,StripItem.WBC,StripItem.NIT}),
        HC_6U(4,"HC_6U",6,new StripItem[]{StripItem.GLU,StripItem.PRO,StripItem.PH,StripItem.BLD,StripItem.WBC,StripItem.NIT}),
        HC_ACR(5,"HC_ACR",3,new StripItem[]{StripItem.CR,StripItem.MA,StripItem.ACR}),
        HC_4K(6,"HC_4K",4,new StripItem[]{StripItem.PRO,StripItem.SG,StripItem.PH,StripItem.BLD}),
        HC_5K(7,"HC_5K",6,new StripItem[]{StripItem.MA,StripItem.CR,StripItem.PRO,StripItem.PH,StripItem.BLD,StripItem.ACR}),
        HC_6K(8,"HC_6K",7,new StripItem[]{StripItem.MA,StripItem.CR,StripItem.PRO,StripItem.SG,StripItem.PH,StripItem.BLD,StripItem.ACR}),


        HC_1S(9,"HC_1S",1,new StripItem[]{StripItem.KET}),
        HC_3S(10,"HC_3S",3,new StripItem[]{StripItem.PRO,StripItem.KET, StripItem.BLD}),
        HC_4S(11,"HC_4S",4,new StripItem[]{StripItem.PRO,StripItem.KET,StripItem.URO, StripItem.BLD}),
        HC_6S(12,"HC_6S",6,new StripItem[]{StripItem.KET,StripItem.URO,StripItem.PRO, StripItem.SG, StripItem.PH,StripItem.BLD}),
        HC_1D(13,"HC_1D",1,new StripItem[]{StripItem.GLU}),
        HC_2D(14,"HC_2D",2,new StripItem[]{StripItem.GLU,StripItem.KET}),
        HC_4D(15,"HC_4D",4,new StripItem[]{StripItem.PRO,StripItem.PH,StripItem.GLU,StripItem.KET}),
        HC_6D(16,"HC_6D",6,new StripItem[]{StripItem.WBC,StripItem.KET,StripItem.GLU,StripItem.PRO, StripItem.BIL, StripItem.BLD}),
        HC_8T(17,"HC_8T",8,new StripItem[]{StripItem.WBC,StripItem.KET,StripItem.NIT,StripItem.GLU,StripItem.PRO, StripItem.SG,StripItem.PH,StripItem.BLD}),
        HC_10T(18,"HC_10T",10,new StripItem[]{StripItem.WBC,StripItem.KET,StripItem.NIT,StripItem.URO, StripItem.BIL,StripItem.GLU,StripItem.PRO, StripItem.SG, StripItem.PH,StripItem.BLD}),
        HC_10TA(19,"HC_10TA",11,new StripItem[]{StripItem.MA, StripItem.CR, StripItem.WBC,StripItem.KET,StripItem.NIT,StripItem.GLU,StripItem.PRO, StripItem.SG,StripItem.PH,StripItem.BLD, StripItem.ACR}),
        HC_12TA(20,"HC_12TA",13,new StripItem[]{StripItem.WBC, StripItem.NIT, StripItem.MA, StripItem.CR,StripItem.KET,StripItem.URO, StripItem.BIL, StripItem.GLU, StripItem.PRO, StripItem.SG,StripItem.PH, StripItem.BLD, StripItem.ACR}),
        /**
         * Id 46 breaks the 1 to 20 run, but the 13 pads are the same as HC_12TA's, in the same
         * order.
         */
        CHECK_STRIP(46,"CHECK_STRIP",13,new StripItem[]{StripItem.WBC, StripItem.NIT, StripItem.MA, StripItem.CR,StripItem.KET,StripItem.URO, StripItem.BIL,  StripItem.GLU, StripItem.PRO, StripItem.SG,StripItem.PH, StripItem.BLD,  StripItem.ACR}),


        /**
         * These three have length 0 and null items, so a caller must check getItems() for null
         * before iterating.
         */
        LINEAR_COLOR_STRIP(253,"LINEAR_COLOR_STRIP",0,null),
        COLOR_STRIP(254,"COLOR_STRIP",0,null),
        LINEAR_STRIP(255,"LINEAR_STRIP",0,null);

        /**
         * Distinct per constant; this is the key that getItemByValue matches.
         */
        private int value;
        /**
         * As declared, this always equals the constant's own identifier, and getItemByName matches
         * on it.
         */
        private String name;
        private int length;
        private StripItem[] items;


        private StripType(int value, String name, int length,StripItem[] items) {
            this.value = value;
            this.name = name;
            this.length=length;
            this.items=items;
        }

        public int getValue() {
            return value;
        }

        /**
         * Writes to the shared constant, so it also changes what getItemByValue finds.
         */
        public void setValue(int value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Pad count; 0 for the three constants without pads.
         */
        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        /**
         * Linear scan that returns the first constant with this id, or null. For example, 46 gives
         * CHECK_STRIP and 21 gives null.
         */
        public  static StripType getItemByValue(int value){
            for(StripType type: StripType.values()){
                if(type.value==value){
                    return type;
                }
            }
            return null;
        }

        public StripItem[] getItems() {
            return items;
        }

        /**
         * Replaces the pad array on the shared constant. getItems returns this same array object,
         * so edits made through either one reach every caller.
         */
        public void setItems(StripItem[] items) {
            this.items = items;
        }

        /**
         * Compares with type.name.equals(name), so matching is case-sensitive and a null argument
         * returns null rather than throwing.
         */
        public  static StripType getItemByName(String name){
            for(StripType type: StripType.values()){
                if(type.name.equals(name)){
                    return type;
                }
            }
            return null;
        }
    }


    public enum StripItem{
        /**
         * Five grades, and only index 0 ("-") has the verdict "正常"; the four higher grades all map
         * to "异常".
         */
        WBC(1,"WBC","白细胞",new String[]{"-", "+-", "+1", "+2", "+3"}, new String[]{"阴性", "弱阳性", "阳性", "阳性","阳性"}, new String[]{"正常", "异常", "异常", "异常","异常"},"CELL/μL"),
        KET(2,"KET","酮体",new String[]{"-", "+-", "+1", "+2", "+3"}, new String[]{"阴性", "弱阳性", "阳性", "阳性","阳性"}, new String[]{"正常", "异常", "异常", "异常","异常"},"mmol/L"),
        NIT(3,"NIT","亚硝酸盐",new String[]{"-", "+"}, new String[]{"阴性", "阳性"}, new String[]{"正常", "异常"},""),
        URO(4,"URO","尿胆原",new String[]{"Nor", "+1", "+2", "+3"}, new String[]{"正常", "阳性", "阳性","阳性"}, new String[]{"正常", "异常", "异常","异常"},"μmol/L"),
        BIL(5,"BIL", "胆红素",new String[]{"-", "+1", "+2", "+3"}, new String[]{"阴性", "阳性","阳性", "阳性"}, new String[]{"正常", "异常","异常", "异常"},"μmol/L"),
        PRO(6,"PRO", "蛋白质",new String[]{"-",  "+-", "+1", "+2","+3"}, new String[]{"阴性", "弱阳性", "阳性","阳性", "阳性"}, new String[]{"正常", "异常", "异常","异常", "异常"},"g/L"),
        GLU(7,"GLU", "葡萄糖",new String[]{"-",  "+-", "+1", "+2","+3","+4"}, new String[]{"阴性", "弱阳性", "阳性","阳性", "阳性","阳性"}, new String[]{"正常", "异常", "异常","异常", "异常","异常"},"mmol/L"),
        SG(8,"SG",  "尿比重",new String[]{"1.005", "1.010", "1.015", "1.020","1.025","1.030"}, new String[]{"低", "正常", "正常","正常", "正常", "高"}, new String[]{"异常", "正常", "正常","正常", "正常", "异常"},""),
        BLD(9,"BLD", "隐血",new String[]{"-","+-", "+1", "+2","+3"}, new String[]{"阴性", "弱阳性", "阳性","阳性", "阳性"}, new String[]{"正常", "异常", "异常","异常", "异常"},"CELL/μL"),
        /**
         * Nine grades. Indexes 0, 1, 6, 7 and 8 have the verdict "异常", and indexes 2 to 5 ("6.0"
         * to "7.5") have "正常".
         */
        PH(10,"PH",  "酸碱度",new String[]{"5.0", "5.5", "6.0", "6.5", "7.0","7.5", "8.0", "8.5","9.0"}, new String[]{"偏酸", "偏酸", "正常","正常", "正常", "正常", "偏碱", "偏碱","偏碱"}, new String[]{"异常", "异常", "正常","正常", "正常", "正常", "异常", "异常","异常"},""),
        MA(11,"MA", "微白蛋白",new String[]{"10","30","80", "150"}, new String[]{"正常", "异常","异常", "异常"}, new String[]{"正常", "异常","异常", "异常"},"mg/L"),
        CR(12,"CR", "肌酐",new String[]{"0.9","4.4","8.8", "17.6", "26.4"}, new String[]{"偏低", "正常","正常","正常", "偏高"}, new String[]{"异常",  "正常","正常","正常", "异常"},"mmol/L"),
        ACR(13,"ACR", "ACR",new String[]{"Nor","+1", "+2"}, new String[]{"正常", "阳性", "阳性"}, new String[]{"正常", "异常","异常"},"mg/mmol");

        private int value;
        private String code;
        private String name;
        /**
         * Grade labels. Index i here lines up with index i in zhgear and diagnoses, and every
         * constant gives the three arrays the same length.
         */
        private String[] engear;
        private String[] zhgear;
        /**
         * Per-grade verdict, parallel to engear. For CR, index 0 "0.9" and index 4 "26.4" map to
         * "异常", and the middle three map to "正常".
         */
        private String[] diagnoses;
        private String unit;

        private StripItem(int value, String code, String name, String[] engear, String[] zhgear, String[] diagnoses,String unit) {
            this.value = value;
            this.code = code;
            this.name = name;
            this.engear = engear;
            this.zhgear = zhgear;
            this.diagnoses = diagnoses;
            this.unit=unit;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String[] getEngear() {
            return engear;
        }

        public void setEngear(String[] engear) {
            this.engear = engear;
        }

        public String[] getZhgear() {
            return zhgear;
        }

        public void setZhgear(String[] zhgear) {
            this.zhgear = zhgear;
        }

        public String[] getDiagnoses() {
            return diagnoses;
        }

        public void setDiagnoses(String[] diagnoses) {
            this.diagnoses = diagnoses;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Case-sensitive scan by code. A null argument returns null because the stored code is the
         * receiver of equals.
         */
        public static StripItem getItemByCode(String code){
            for(StripItem type: StripItem.values()){
                if (type.code.equals(code)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Builds a new array in declaration order on each call. Its length is the constant count,
         * 13, and element 0 is "WBC"; callers may change it without touching the enum.
         */
        public static String[] getCodeArray(){
            String[] codeArray = new String[StripItem.values().length];
            int i =0;
            for(StripItem type: StripItem.values()){
                codeArray[i++]=type.getCode();
            }
            return codeArray;
        }

    }
}
