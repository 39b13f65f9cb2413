/*
 * Record of one sales follow-up with a customer: content, progress, follow and next-contact dates,
 * the staff member and an intention grade. Progress and intention are stored as indexes and turned
 * into labels through string-array resources read via App.getContext(). The dates are formatted
 * with DateUtils.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseBean;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FollowRecord extends BaseBean {

    Integer id;
    String customerPhone;
    String content;
    /**
     * Index into R.array.resultArr; getProgressStateStr relies on it being set and in range.
     */
    Integer progressState;
    Date followTime;
    Date nextTime;
    String userName;
    String userPhone;
    String customerName;
    Integer intentionGrade;            //意向等级

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getContent() {
        // "" replaces a value flagged by MyTextUtil.isNullOrEmpty, as in the other String getters
        // here; customerPhone is the only String returned as stored.
        return MyTextUtil.isNullOrEmpty(content) ? "" : content;
    }

    public String getUserName() {
        return MyTextUtil.isNullOrEmpty(userName) ? "" : userName;
    }

    public void setUserName(String fllowName) {
        this.userName = fllowName;
    }

    public String getUserPhone() {
        return MyTextUtil.isNullOrEmpty(userPhone) ? "" : userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getProgressState() {
        return progressState;
    }

    public String getProgressStateStr() {
        // The array is loaded from resources again on every call.
        List<String> resultStrings = Arrays.asList(App.getContext().getResources().getStringArray(R.array.resultArr));
        // Unboxes progressState, so a null value throws NullPointerException and an index past the
        // end of the array throws IndexOutOfBoundsException. A value of 2 returns the array's
        // third entry.
        return resultStrings.get(getProgressState());
    }

    public void setProgressState(Integer progressState) {
        this.progressState = progressState;
    }

    public Date getFollowTime() {
        return followTime;
    }

    public String getFollowTimeStr() {
        // Month and day with no zero padding and no year, each followed by its 月 or 日 character;
        // "" when MyTextUtil.isNullOrEmpty flags the date.
        String s = MyTextUtil.isNullOrEmpty(getFollowTime()) ? "" : DateUtils.dateToString(getFollowTime(), "M月d日");

        return s;
    }

    public void setFollowTime(Date followTime) {
        this.followTime = followTime;
    }

    public Date getNextTime() {
        return nextTime;
    }

    public String getNextTimeStr() {
        // Full year-month-day form, unlike getFollowTimeStr, so the next contact shows its year.
        String s = MyTextUtil.isNullOrEmpty(getNextTime()) ? "" : DateUtils.dateToString(getNextTime(), "yyyy-MM-dd");

        return s;
    }

    public void setNextTime(Date nextTime) {
        this.nextTime = nextTime;
    }

    public String getCustomerName() {
        return MyTextUtil.isNullOrEmpty(customerName) ? "" : customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Integer getIntentionGrade() {
        return intentionGrade;
    }

    public String getIntentionGradeStr() {
        // When set, intentionGrade must be a valid index into intentionArr; "" when it is not set.
        List<String> intentionStrings = Arrays.asList(App.getContext().getResources().getStringArray(R.array.intentionArr));
        // Unlike getProgressStateStr, this method checks the index for null before looking it up.
        return getIntentionGrade() != null ? intentionStrings.get(getIntentionGrade()) : "";
    }

    public void setIntentionGrade(Integer intentionGrade) {
        this.intentionGrade = intentionGrade;
    }

    @Override
    public String toString() {
        // Prints the raw fields and the Date.toString output, not the formatted strings.
        return "FollowRecord{" +
                "id=" + id +
                ", customerPhone='" + customerPhone + '\'' +
                ", content='" + content + '\'' +
                ", progressState=" + progressState +
                ", followTime=" + followTime +
                ", nextTime=" + nextTime +
                ", userName='" + userName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", customerName='" + customerName + '\'' +
                ", intentionGrade=" + intentionGrade +
                '}';
    }
}
