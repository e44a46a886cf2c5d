package com.tornedex.circle.bean;

import java.util.List;

/**
 * The answer of health/queryAdviceSubType as a whole: result.list holds the report types, each
 * with its name, its code and whether the user has ticked it.
 */
public class ReportTypeBean {
    private ResultResult result;

    public ResultResult getResult() {
        return result;
    }

    public static class ResultResult {
        private List<ListResult> list;

        public List<ListResult> getList() {
            return list;
        }

        public static class ListResult {
            private String name;
            private String code;
            private boolean checked;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public boolean getChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
