/*
 * Record of one follow-up visit to a customer about a vehicle: satisfaction, faults, urgency,
 * improvement notes and the next visit. String getters replace values flagged by
 * MyTextUtil.isNullOrEmpty with "". The two TimeStr methods turn the stored long times into
 * "yyyy-MM-dd" text through DateUtils.longToString.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;

import java.text.ParseException;

public class CustomerReturn extends BaseBean {


    /**
     * Boxed, so id and vehicleId stay null until set, unlike the long times, which default to 0.
     */
    Integer id;
    Integer vehicleId;

    String vehicleEvaluation;   //对车辆的评价
    long visitTime;           //回访时间
    String satisfact;         //满意度
    String noSatisfact;       //不满意度
    String fault;             //故障
    String emergencyDegree;   //紧急程度
    String suggestionsImprovement;  //改进建议
    String solvingSituation;        //解决情况

    long nextVisitTime;         //下次回访时间
    String visitTheme;          //回访主题
    /**
     * Read with isOne and written with setOne; toString prints it under the label isOne.
     */
    boolean isOne;

    public Integer getId() {
        return id;
    }

    public boolean isOne() {
        return isOne;
    }

    public void setOne(boolean one) {
        isOne = one;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleEvaluation() {
        // Returns "" in place of a value that MyTextUtil.isNullOrEmpty flags; each String getter
        // below follows the same rule.
        return MyTextUtil.isNullOrEmpty(vehicleEvaluation) ? "" : vehicleEvaluation;
    }

    public void setVehicleEvaluation(String vehicleEvaluation) {
        this.vehicleEvaluation = vehicleEvaluation;
    }

    public long getVisitTime() {
        // Raw stored value; the display form comes from getVisitTimeStr.
        return visitTime;
    }

    /**
     * Formats only when MyTextUtil.isNullOrEmpty does not flag the boxed visitTime. If DateUtils
     * throws a ParseException, the trace is printed and the initial "" is returned, the same
     * result as the skipped branch.
     */
    public String getVisitTimeStr() {
        String format = "";
        if (!MyTextUtil.isNullOrEmpty(getVisitTime())) {
            try {
                format = DateUtils.longToString(getVisitTime(), "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            format = "";
        }
        return format;
    }

    /**
     * Same steps as getVisitTimeStr, applied to nextVisitTime.
     */
    public String getNextVisitTimeStr() {
        String format = "";
        if (!MyTextUtil.isNullOrEmpty(getNextVisitTime())) {
            try {
                format = DateUtils.longToString(getNextVisitTime(), "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            format = "";
        }
        return format;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }

    public String getSatisfact() {
        return MyTextUtil.isNullOrEmpty(satisfact) ? "" : satisfact;
    }

    public void setSatisfact(String satisfact) {
        this.satisfact = satisfact;
    }

    public String getNoSatisfact() {
        return MyTextUtil.isNullOrEmpty(noSatisfact) ? "" : noSatisfact;
    }

    public void setNoSatisfact(String noSatisfact) {
        this.noSatisfact = noSatisfact;
    }

    public String getFault() {
        return MyTextUtil.isNullOrEmpty(fault) ? "" : fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public String getEmergencyDegree() {
        return MyTextUtil.isNullOrEmpty(emergencyDegree) ? "" : emergencyDegree;
    }

    public void setEmergencyDegree(String emergencyDegree) {
        this.emergencyDegree = emergencyDegree;
    }

    public String getSuggestionsImprovement() {
        return MyTextUtil.isNullOrEmpty(suggestionsImprovement) ? "" : suggestionsImprovement;
    }

    public void setSuggestionsImprovement(String suggestionsImprovement) {
        this.suggestionsImprovement = suggestionsImprovement;
    }

    public String getSolvingSituation() {
        return MyTextUtil.isNullOrEmpty(solvingSituation) ? "" : solvingSituation;
    }

    public void setSolvingSituation(String solvingSituation) {
        this.solvingSituation = solvingSituation;
    }

    public long getNextVisitTime() {
        // Raw stored value; the display form comes from getNextVisitTimeStr.
        return nextVisitTime;
    }

    public void setNextVisitTime(long nextVisitTime) {
        this.nextVisitTime = nextVisitTime;
    }

    public String getVisitTheme() {
        return MyTextUtil.isNullOrEmpty(visitTheme) ? "" : visitTheme;
    }

    public void setVisitTheme(String visitTheme) {
        this.visitTheme = visitTheme;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset strings show as null and unset times as 0, unlike what
        // the getters return.
        return "CustomerReturn{" +
                "id=" + id +
                ", vehicleId=" + vehicleId +
                ", vehicleEvaluation='" + vehicleEvaluation + '\'' +
                ", visitTime=" + visitTime +
                ", satisfact='" + satisfact + '\'' +
                ", noSatisfact='" + noSatisfact + '\'' +
                ", fault='" + fault + '\'' +
                ", emergencyDegree='" + emergencyDegree + '\'' +
                ", suggestionsImprovement='" + suggestionsImprovement + '\'' +
                ", solvingSituation='" + solvingSituation + '\'' +
                ", nextVisitTime=" + nextVisitTime +
                ", visitTheme='" + visitTheme + '\'' +
                ", isOne=" + isOne +
                '}';
    }
}
