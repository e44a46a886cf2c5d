/*
 * Pairs an int icon identifier with a paper name, both set through the constructor and changeable
 * through setters.
 */
package com.tornedex.check.bean;

public class TestPaper {
    private int testPaperIcon;
    private String PaperName;
    public TestPaper(int testPaperIcon, String PaperName){
        this.testPaperIcon = testPaperIcon;
        this.PaperName = PaperName;
    }

    public int getTestPaperIcon() {
        return testPaperIcon;
    }

    public void setTestPaperIcon(int testPaperIcon) {
        this.testPaperIcon = testPaperIcon;
    }

    public String getPaperName() {
        return PaperName;
    }

    public void setPaperName(String paperName) {
        PaperName = paperName;
    }
}
