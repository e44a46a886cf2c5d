/*
 * Lists the kinds of test paper, each with a numeric value, a short code, a display name and two
 * drawable resource ids for its icon and gradient background.
 */
package com.tornedex.check.util;

import com.tornedex.check.R;

import java.io.Serializable;

public class PaperTable {
    /**
     * Enum constants exist once per process, so the setters below change the values every user of
     * that constant sees.
     */
    public enum PaperType implements Serializable{
        HC(1,"HC","HC尿试纸", R.mipmap.hc, R.mipmap.uc_gradual_background),
        OC(2,"OC","口腔试纸", R.mipmap.oc, R.mipmap.glu_gradual_background),
        CG(3,"CG","胶体金试纸", R.mipmap.cg, R.mipmap.bp_gradual_background),
        VM(4,"VM","目测试纸", R.mipmap.vm, R.mipmap.hgb_gradual_background);

        private int value;
        private String code;
        private String name;
        private int srcId; //图片ID
        private int gradualBackgroundId; //渐变色图id


        /**
         * The argument order is value, code, name, icon id, then gradient background id.
         */
        PaperType(int value, String code, String name, int srcId, int gradualBackgroundId){
            this.value = value;
            this.code = code;
            this.name = name;
            this.srcId=srcId;
            this.gradualBackgroundId=gradualBackgroundId;
        }

        public int getValue() {
            return value;
        }

        /**
         * None of the fields are final, so any caller can replace them at run time.
         */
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

        public int getSrcId() {
            return srcId;
        }

        public void setSrcId(int srcId) {
            this.srcId = srcId;
        }

        public int getGradualBackgroundId() {
            return gradualBackgroundId;
        }

        public void setGradualBackgroundId(int gradualBackgroundId) {
            this.gradualBackgroundId = gradualBackgroundId;
        }
    }
}
