/*
 * Holds one doctor's profile as plain string fields, each with a getter and a setter that do no
 * checks or conversion. Every field starts null and stays null until it is set, so callers that
 * show them must allow for null.
 */
package com.tornedex.chat.bean;

/**
 * A doctor as queryDoctorList and queryDoctorDetail give it; username is the doctor's IM account.
 */
public class Doctor {
    private String username;
    private String realName;
    private String title;
    private String department;
    private String hospital;
    /**
     * Holds the picture as a string reference, not as image data.
     */
    private String userPic;
    private String introduce;
    private String expertise;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }
}
