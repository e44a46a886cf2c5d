/*
 * Gson fills these classes by field name, so result, list, testTime and result must keep the names
 * of the JSON keys. Any key missing from the reply leaves its field null.
 */
package com.tornedex.check.bean;

import java.util.List;

/**
 * A whole detectListHC reply as UcMainManageActivity parses it with Gson: result.list holds the
 * urine records, newest first.
 */
public class UcData {
    private ResultResult result;

    public ResultResult getResult() {
        return result;
    }

    public void setResult(ResultResult result) {
        this.result = result;
    }

    /**
     * Static so Gson can build it without an enclosing UcData instance; the same holds for
     * ListResult.
     */
    public static class ResultResult {
        /**
         * Null when the reply has no list key, so check it before iterating; its order is the
         * reply's order.
         */
        private List<ListResult> list;

        public List<ListResult> getList() {
            return list;
        }

        public void setList(List<ListResult> list) {
            this.list = list;
        }

        public static class ListResult {
            private String testTime;  //测量时间 yyyyMMddHHmmss
            private String result;  //测量结果

            public String getTestTime() {
                return testTime;
            }

            public void setTestTime(String testTime) {
                this.testTime = testTime;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }
    }
}
