/*
 * Holds one test-result row as four strings, day, week, description and status, each with a getter
 * and setter; the fields are package-private, so code in this package can also read them directly.
 */
package com.tornedex.check.bean;

public class TestResultList {

    String tsetDate_week;
    String tsetDate_day;
    String testDescription;
    String testStatus;
    /**
     * The constructor takes the day before the week, the reverse of the field order, so callers
     * must pass arguments in this parameter order.
     */
    public TestResultList(String testDate_day ,String testDate_week,String testDescription,String testStatus){
        this.tsetDate_day = testDate_day;
        this.tsetDate_week =testDate_week;
        this.testDescription = testDescription;
        this.testStatus = testStatus;
    }

    public String getTsetDate_day() {
        return tsetDate_day;
    }

    public void setTsetDate_day(String tsetDate_day) {
        this.tsetDate_day = tsetDate_day;
    }

    public String getTsetDate_week() {
        return tsetDate_week;
    }

    public void setTsetDate_week(String tsetDate_week) {
        this.tsetDate_week = tsetDate_week;
    }

    public String getTestDescription() {
        return testDescription;
    }

    public void setTestDescription(String testDescription) {
        this.testDescription = testDescription;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }
}
