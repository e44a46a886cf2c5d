/*
 * Groups the enums that pair a code string with an Android string resource id, so each item has a
 * stable code and a display text. Display text is not stored: every getName, getTips, getNurseTips
 * and getNurseTipsDes call resolves its id through BaseApplication.getContex().getString, so the
 * result comes from the resources current at that call. Type, ResultType, BpLevel and TempLevel
 * add static lookups that scan values() in declaration order and return the first match, or null
 * when nothing matches. BpLevel and TempLevel also carry an int value that rises by one per
 * constant in declaration order.
 */
package com.tornedex.user.enums;

import com.tornedex.common.base.BaseApplication;
import com.tornedex.user.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StandardEnum {
    /**
     * The isShow flag decides whether a type appears in getNames; TEMP is the only one created
     * with it false.
     */
    public enum Type implements Serializable {
        GLU("GLU",R.string.glu_standard,true),
        BP("BP",R.string.bp_standard,true),
        TEMP("TEMP",R.string.temp_standard,false),
        BF("BF",R.string.bf_standard,true),
        HGB("HGB",R.string.hgb_standard,true),
        UA("UA", R.string.ua_standard,true),
        ;
        private String name;
        private String code;
        private int nameId;
        private boolean isShow;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Resolves nameId on every call, so the returned text can differ between calls if the
         * resources in use change.
         */
        public String getName() {
            return BaseApplication.getContex().getString(nameId);
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public int getNameId() {
            return nameId;
        }

        public void setNameId(int nameId) {
            this.nameId = nameId;
        }

        /**
         * Stores code, resource id and visibility only; the display text is left to getName, which
         * reads nameId each time.
         */
        Type(String code, int nameId, boolean isShow) {
            this.code = code;
            this.nameId = nameId;
            this.isShow = isShow;
        }
        /**
         * Matches against the resolved display text, not the code, so the argument must be the
         * text from the current resources; hidden types such as TEMP still match, and a null or
         * unknown name returns null.
         */
        public static Type getTypeByName(String name) {
            for (Type type : Type.values()) {
                if (type.getName().equals(name)) {
                    return type;
                }
            }
            return null;
        }
        /**
         * Builds a new list on each call with only the isShow types in declaration order, so it
         * yields the texts of GLU, BP, BF, HGB and UA, five entries.
         */
        public static List<String> getNames(){
            List<String> typeNames = new ArrayList<>();
            for(StandardEnum.Type type : StandardEnum.Type.values()){
                if(type.isShow) {
                    typeNames.add(type.getName());
                }
            }
            return typeNames;
        }
    }

    /**
     * Each code equals the code of the RangeEnum constant with the same name.
     */
    public enum BfProject {
        TC("TC",R.string.tc_name),
        TG("TG",R.string.tg_name),
        HDL("HDL",R.string.hdl_name),
        LDL("LDL",R.string.ldl_name);
        private String name;
        private String code;
        private int nameId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return BaseApplication.getContex().getString(nameId);
        }

        public void setName(String name) {
            this.name = name;
        }

        BfProject(String code, int nameId) {
            this.code = code;
            this.nameId = nameId;
        }
    }

    /**
     * SBP and DBP codes likewise equal the codes of the RangeEnum constants with the same names.
     */
    public enum BpProject {
        SBP("SBP",R.string.sbp_name),
        DBP("DBP",R.string.dbp_name);
        private String name;
        private String code;
        private int nameId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return BaseApplication.getContex().getString(nameId);
        }

        public void setName(String name) {
            this.name = name;
        }

        BpProject(String code, int nameId) {
            this.code = code;
            this.nameId = nameId;
        }
    }

    /**
     * Unlike most enums here, the codes differ from the constant names, e.g. BEFORE_BED uses
     * "bSleep", so any code comparison must use these strings.
     */
    public enum GluProject {
        BEFORE_MEAL("before",R.string.before_meal),
        AFTER_MEAL("after",R.string.after_meal),
        BEFORE_BED("bSleep",R.string.before_bed);
        private String name;
        private String code;
        private int nameId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return BaseApplication.getContex().getString(nameId);
        }

        public void setName(String name) {
            this.name = name;
        }

        GluProject(String code, int nameId) {
            this.code = code;
            this.nameId = nameId;
        }
    }

    /**
     * Codes are a "sex-" prefix plus a suffix, with CHILDREN using the letter c rather than a
     * digit.
     */
    public enum PeopleType {
        WOMAN("sex-0",R.string.woman),
        MAN("sex-1",R.string.man),
        CHILDREN("sex-c",R.string.children);
        private String name;
        private String code;
        private int nameId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return BaseApplication.getContex().getString(nameId);
        }

        public void setName(String name) {
            this.name = name;
        }

        PeopleType(String code, int nameId) {
            this.code = code;
            this.nameId = nameId;
        }
    }

    public enum  ResultType {
        NORMAL("normal",R.string.normal),
        ABNORMAL("abnormal",R.string.abnormal),
        LOW("low",R.string.low),
        HIGH("high",R.string.high),
        NORMAL_HIGH("normalHigh",R.string.normal_high),
        LIGHT_HIGH("lightHigh",R.string.light_high),
        MEDIUM_HIGH("mediumHigh",R.string.medium_high),
        SEVERE_HIGH("severeHigh",R.string.severe_high);
        private String name;
        private String code;
        private int nameId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return BaseApplication.getContex().getString(nameId);
        }

        public void setName(String name) {
            this.name = name;
        }

        ResultType(String code, int nameId) {
            this.code = code;
            this.nameId = nameId;
        }

        /**
         * Linear scan comparing codes with equals, so the match is case-sensitive: "normal" finds
         * NORMAL while "Normal" returns null, as does a null code.
         */
        public static ResultType getResultTypeByCode(String code) {
            for (ResultType type : ResultType.values()) {
                if (type.getCode().equals(code)) {
                    return type;
                }
            }
            return null;
        }
    }
    /**
     * The value field orders the levels from 1 for NORMAL to 5 for SEVERE_HIGH, and each code is
     * also a ResultType code, so the same code can be looked up in either enum.
     */
    public enum  BpLevel{
        NORMAL(1, "normal",R.string.normal),
        NORMAL_HIGH(2, "normalHigh",R.string.normal_high),
        LIGHT_HIGH(3, "lightHigh",R.string.light_high),
        MEDIUM_HIGH(4, "mediumHigh",R.string.medium_high),
        SEVERE_HIGH(5, "severeHigh",R.string.severe_high);
        private String name;
        private int value;
        private String code;
        private int nameId;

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
            return BaseApplication.getContex().getString(nameId);
        }

        public void setName(String name) {
            this.name = name;
        }

        BpLevel(int value, String code, int nameId) {

            this.value = value;
            this.code = code;
            this.nameId = nameId;
        }

        /**
         * Same case-sensitive scan as getResultTypeByCode; "lightHigh" returns LIGHT_HIGH with
         * value 3, and any code not listed returns null.
         */
        public static BpLevel getBpGradeByCode(String code) {
            for (BpLevel type : BpLevel.values()) {
                if (type.getCode().equals(code)) {
                    return type;
                }
            }
            return null;
        }
    }
    /**
     * Holds four resource ids per level: name, tips, nurse tips and nurse tip description. Ids are
     * shared between levels: VERY_HIGH_FEVER reuses HIGH_FEVER's name and tips ids, and both
     * abnormal levels use the same name and tips ids as each other and NORMAL's nurse ids.
     */
    public enum TempLevel {
        /**
         * Value runs 1 to 7 from LOW_ABNORMAL to HIGH_ABNORMAL, so the two out-of-range levels sit
         * at both ends of the ordering.
         */
        LOW_ABNORMAL(1, "lowAbnormal",R.string.abnormal_temp,R.string.string_out_range,R.string.string_nurseDes_normalStatus,R.string.string_nureseDes_normalStatus_des),
        NORMAL(2, "normal",R.string.normal_temp,R.string.string_temp_normal,R.string.string_nurseDes_normalStatus,R.string.string_nureseDes_normalStatus_des),
        LOW_FEVER(3, "lowFever",R.string.low_fever_temp,R.string.string_temp_low_fever,R.string.string_nurseDes_lowfeverStats,R.string.string_nurseDes_lowFeverStatus_des),
        MIDDLE_FEVER(4, "middleFever",R.string.middle_fever_temp,R.string.string_temp_middleFever,R.string.string_nurseDes_middleFeverStatus,R.string.string_nurseDes_middleFeverStatus_des),
        HIGH_FEVER(5, "highFever",R.string.high_fever_temp,R.string.string_temp_highFever,R.string.string_nurseDes_highFeverStatus,R.string.string_nurseDes_highFeverStatus_des),
        VERY_HIGH_FEVER(6, "veryHighFever",R.string.high_fever_temp,R.string.string_temp_highFever,R.string.string_nurseDes_veryHighFeverStatus,R.string.string_nurseDes_veryHighFeverStatus_des),
        HIGH_ABNORMAL(7, "highAbnormal",R.string.abnormal_temp,R.string.string_out_range,R.string.string_nurseDes_normalStatus,R.string.string_nureseDes_normalStatus_des);

        private String name;
        private String tips;
        private String nurseTips;
        private String nurseTipsDes;
        private int value;
        private String code;
        private int nameId;
        private int tipsId;
        private int nurseTipsId;
        private int nurseTipsDesId;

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
            return BaseApplication.getContex().getString(nameId);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTips() {
            return BaseApplication.getContex().getString(tipsId);
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * The parameter named value shadows the int value field, so it is the String passed in
         * that fills the format argument of the nurseTipsId text through getString(int,
         * Object...).
         */
        public String getNurseTips(String value) {
            return BaseApplication.getContex().getString(nurseTipsId,value);
        }

        public void setNurseTips(String nurseTips) {
            this.nurseTips = nurseTips;
        }

        public String getNurseTipsDes() {
            return BaseApplication.getContex().getString(nurseTipsDesId);
        }

        public void setNurseTipsDes(String nurseTipsDes) {
            this.nurseTipsDes = nurseTipsDes;
        }

        TempLevel(int value, String code, int nameId, int tipsId, int nurseTipsId, int nurseTipsDesId) {
            this.value = value;
            this.code = code;
            this.nameId = nameId;
            this.tipsId = tipsId;
            this.nurseTipsId = nurseTipsId;
            this.nurseTipsDesId = nurseTipsDesId;
        }

        /**
         * Scans in declaration order and returns null for an unknown or null code; "highFever"
         * gives HIGH_FEVER with value 5.
         */
        public static TempLevel getTempGradeByCode(String code) {
            for (TempLevel type : TempLevel.values()) {
                if (type.getCode().equals(code)) {
                    return type;
                }
            }
            return null;
        }
    }
}
