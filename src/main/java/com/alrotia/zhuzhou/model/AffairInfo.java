/*
 * Holds one flat record with no nested list and no Result or Msg envelope, unlike the other
 * classes in this package. Setters take lower-camel-case parameters and assign straight to the
 * capitalized fields, and getters return them unchanged. toString builds a single line from most
 * fields, and that line is what appears wherever an instance is printed or concatenated into a
 * string.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 事项办理信息Bean
 */
public class AffairInfo implements Serializable {
    /**
     * Two String code fields and an int AffairId sit side by side; nothing here keeps
     * CurrAffairCode and AffairCode in step, so each must be set on its own.
     */
    private String CurrAffairCode;
    private int AffairId;
    private String AffairCode;
    /**
     * Int fields such as TownCode start at 0 and String fields such as TownName at null; the class
     * does not tie TownCode to TownName, so setting one leaves the other as it was.
     */
    private int TownCode;
    private String TransTime;
    private int DocmentType;
    private String DocmentName;
    private String DocmentNumber;
    private String AcceptPersonName;
    /**
     * Stored as an int with no range check, so any int value goes in and comes back out unchanged.
     */
    private int AcceptPersonSex;
    /**
     * Birthday and TransTime are plain Strings, so their format is whatever the caller sets; no
     * parsing or validation happens here.
     */
    private String AcceptPersonBirthday;
    private String AcceptPersonPhone;
    private String AcceptPersonMoblePhone;
    private String ResidenceAddress;
    private String LiveAddress;
    private String TownName;

    public String getTownName() {
        return TownName;
    }

    public void setTownName(String townName) {
        // The parameter is lower case, so the bare name TownName resolves to the field and no
        // this. is needed; renaming the parameter to match the field would turn this into a
        // self-assignment that leaves the field unchanged.
        TownName = townName;
    }

    public String getDocmentName() {
        return DocmentName;
    }

    public void setDocmentName(String docmentName) {
        DocmentName = docmentName;
    }

    public String getCurrAffairCode() {
        return CurrAffairCode;
    }

    public void setCurrAffairCode(String currAffairCode) {
        CurrAffairCode = currAffairCode;
    }

    public int getAffairId() {
        return AffairId;
    }

    public void setAffairId(int affairId) {
        AffairId = affairId;
    }

    public String getAffairCode() {
        return AffairCode;
    }

    public void setAffairCode(String affairCode) {
        AffairCode = affairCode;
    }

    public int getTownCode() {
        return TownCode;
    }

    public void setTownCode(int townCode) {
        TownCode = townCode;
    }

    public String getTransTime() {
        return TransTime;
    }

    public void setTransTime(String transTime) {
        TransTime = transTime;
    }

    public int getDocmentType() {
        return DocmentType;
    }

    public void setDocmentType(int docmentType) {
        DocmentType = docmentType;
    }

    public String getDocmentNumber() {
        return DocmentNumber;
    }

    public void setDocmentNumber(String docmentNumber) {
        DocmentNumber = docmentNumber;
    }

    public String getAcceptPersonName() {
        return AcceptPersonName;
    }

    public void setAcceptPersonName(String acceptPersonName) {
        AcceptPersonName = acceptPersonName;
    }

    public int getAcceptPersonSex() {
        return AcceptPersonSex;
    }

    public void setAcceptPersonSex(int acceptPersonSex) {
        AcceptPersonSex = acceptPersonSex;
    }

    public String getAcceptPersonBirthday() {
        return AcceptPersonBirthday;
    }

    public void setAcceptPersonBirthday(String acceptPersonBirthday) {
        AcceptPersonBirthday = acceptPersonBirthday;
    }

    public String getAcceptPersonPhone() {
        return AcceptPersonPhone;
    }

    public void setAcceptPersonPhone(String acceptPersonPhone) {
        AcceptPersonPhone = acceptPersonPhone;
    }

    public String getAcceptPersonMoblePhone() {
        return AcceptPersonMoblePhone;
    }

    public void setAcceptPersonMoblePhone(String acceptPersonMoblePhone) {
        AcceptPersonMoblePhone = acceptPersonMoblePhone;
    }

    public String getResidenceAddress() {
        return ResidenceAddress;
    }

    public void setResidenceAddress(String residenceAddress) {
        ResidenceAddress = residenceAddress;
    }

    public String getLiveAddress() {
        return LiveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        LiveAddress = liveAddress;
    }

    /**
     * Fields are appended in declaration order, except that DocmentName and TownName are not
     * included, so two instances differing only in those fields print the same text.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as the word null, for
        // example an unset TransTime gives TransTime='null', while ints print bare, so an unset
        // AffairId gives AffairId=0.
        return "AffairInfo{" +
                "CurrAffairCode='" + CurrAffairCode + '\'' +
                ", AffairId=" + AffairId +
                ", AffairCode='" + AffairCode + '\'' +
                ", TownCode=" + TownCode +
                ", TransTime='" + TransTime + '\'' +
                ", DocmentType=" + DocmentType +
                ", DocmentNumber='" + DocmentNumber + '\'' +
                ", AcceptPersonName='" + AcceptPersonName + '\'' +
                ", AcceptPersonSex=" + AcceptPersonSex +
                ", AcceptPersonBirthday='" + AcceptPersonBirthday + '\'' +
                ", AcceptPersonPhone='" + AcceptPersonPhone + '\'' +
                ", AcceptPersonMoblePhone='" + AcceptPersonMoblePhone + '\'' +
                ", ResidenceAddress='" + ResidenceAddress + '\'' +
                ", LiveAddress='" + LiveAddress + '\'' +
                '}';
    }
}
