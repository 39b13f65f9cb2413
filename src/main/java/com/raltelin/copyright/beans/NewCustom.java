/*
 * Carries one customer record and turns its raw fields into display text. Most String getters swap
 * a value that MyTextUtil.isNullOrEmpty flags for a fallback: an empty string, a single space, or
 * a placeholder sentence for the address. The Integer codes intentionGrade, informationType and
 * contactType become labels by indexing string arrays read through App.getContext() resources. The
 * long timestamps are formatted as yyyy-MM-dd by DateUtils, and isNewRegister checks registerTime
 * against the label DateUtils gives for the current day. Setters store values as given, all
 * fallback and formatting happens on read, and toString prints the raw fields.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseBean;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;

import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

public class NewCustom extends BaseBean {
    private String companyUser;
    private String companyAddress;
    private String companyAdmin;
    private String adminPhone;
    private String focus;
    /**
     * The Integer fields (intentionGrade, state, counts, types) are null when not set, while the
     * long timestamps and the int id below default to zero.
     */
    private Integer intentionGrade;
    private String phone;
    private String remark;
    private String purchasIntention;
    private Integer state;
    private Integer followCount;
    private Integer vehicleCount;
    private Integer informationType;
    private long followTime;
    private Integer shiftState;
    private long registerTime;
    private long modified;
    private String reception;
    private int id;
    private String shiftPhone;
    private String address;
    private String name;
    private Integer contactType;
    private String receptionName;

    /**
     * Returns an empty string in place of a value isNullOrEmpty rejects, so callers can render it
     * without a null check.
     */
    public String getCompanyUser() {
        return MyTextUtil.isNullOrEmpty(companyUser) ? "" : companyUser;
    }

    public void setCompanyUser(String companyUser) {
        this.companyUser = companyUser;
    }

    public String getCompanyAddress() {
        return MyTextUtil.isNullOrEmpty(companyAddress) ? "" : companyAddress;
    }

    public String getCompanyAdmin() {
        return MyTextUtil.isNullOrEmpty(companyAdmin) ? "" : companyAdmin;
    }

    public String getAdminPhone() {
        return MyTextUtil.isNullOrEmpty(adminPhone) ? "" : adminPhone;
    }

    /**
     * Falls back to a single space, not an empty string, as do getPhone, getRemark and
     * getPurchasIntention; a caller testing for emptiness will see this space as text.
     */
    public String getFocus() {
        return MyTextUtil.isNullOrEmpty(focus) ? " " : focus;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyAdmin(String companyAdmin) {
        this.companyAdmin = companyAdmin;
    }

    public void setAdminPhone(String adminPhone) {
        this.adminPhone = adminPhone;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public Integer getIntentionGrade() {
        return intentionGrade;
    }

    /**
     * Returns the intentionArr entry at position intentionGrade; for example, a grade of 2 yields
     * the third string. A null grade gives the fixed placeholder text, and a grade outside the
     * array's range makes List.get throw IndexOutOfBoundsException.
     */
    public String getIntentionGradeStr() {
        // Needs App.getContext() to be available, because the label list is loaded from app
        // resources on every call.
        List<String> intentionStrings = Arrays.asList(App.getContext().getResources().getStringArray(R.array.intentionArr));
        String s;
        if (getIntentionGrade() != null) {
            int index = getIntentionGrade();
            s = intentionStrings.get(index);
        } else {
            s = "没有该数据";
        }
        return s;
    }

    public Integer getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(Integer vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public Integer getFollowCount() {
        return followCount;
    }

    public void setFollowCount(Integer followCount) {
        this.followCount = followCount;
    }

    public void setIntentionGrade(Integer intentionGrade) {
        this.intentionGrade = intentionGrade;
    }

    public String getPhone() {
        return MyTextUtil.isNullOrEmpty(phone) ? " " : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return MyTextUtil.isNullOrEmpty(remark) ? " " : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPurchasIntention() {
        return MyTextUtil.isNullOrEmpty(purchasIntention) ? " " : purchasIntention;
    }

    public void setPurchasIntention(String purchasIntention) {
        this.purchasIntention = purchasIntention;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getInformationType() {
        return informationType;
    }

    /**
     * Same lookup as getIntentionGradeStr, but against informationArr: null yields the
     * placeholder, and the index must lie inside the array.
     */
    public String getInformationTypeStr() {
        List<String> informationStrings = Arrays.asList(App.getContext().getResources().getStringArray(R.array.informationArr));
        String s;
        if (getInformationType() != null) {
            int index = getInformationType();
            s = informationStrings.get(index);
        } else {
            s = "没有该数据";
        }
        return s;
    }

    public void setInformationType(Integer informationType) {
        this.informationType = informationType;
    }

    public long getFollowTime() {
        return followTime;
    }

    /**
     * Formats followTime as a yyyy-MM-dd date via DateUtils. If MyTextUtil.isNullOrEmpty flags the
     * value, or DateUtils throws ParseException (whose trace is only printed), the result is the
     * empty string set at the start.
     */
    public String getFollowTimeStr() {
        String str = "";
        if (!MyTextUtil.isNullOrEmpty(getFollowTime())) {
            try {
                str = DateUtils.longToString(getFollowTime(), "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            str = "";
        }
        return str;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }

    public Integer getShiftState() {
        return shiftState;
    }

    public void setShiftState(Integer shiftState) {
        this.shiftState = shiftState;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    /**
     * Same formatting as getFollowTimeStr, applied to registerTime; yields an empty string when
     * the check rejects the value or parsing fails.
     */
    public String getRegisterTimeStr() {
        String str = "";
        if (!MyTextUtil.isNullOrEmpty(getRegisterTime())) {
            try {
                str = DateUtils.longToString(getRegisterTime(), "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            str = "";
        }
        return str;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    /**
     * Unlike most String getters here, returns the field unchanged, so it may be null;
     * getShiftPhone behaves the same.
     */
    public String getReception() {
        return reception;
    }

    public void setReception(String reception) {
        this.reception = reception;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShiftPhone() {
        return shiftPhone;
    }

    public void setShiftPhone(String shiftPhone) {
        this.shiftPhone = shiftPhone;
    }

    /**
     * Falls back to a full placeholder sentence rather than an empty string, so an address with no
     * value still shows text.
     */
    public String getAddress() {
        return MyTextUtil.isNullOrEmpty(address) ? "暂无该客户详细地址信息" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return MyTextUtil.isNullOrEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getContactType() {
        return contactType;
    }

    /**
     * Maps contactType through the contactArr resource in the same way as the other code-to-label
     * methods; null yields the placeholder text.
     */
    public String getContactTypeStr() {
        List<String> contactStrings = Arrays.asList(App.getContext().getResources().getStringArray(R.array.contactArr));
        String s;
        if (getContactType() != null) {
            int index = getContactType();
            s = contactStrings.get(index);
        } else {
            s = "没有该数据";
        }
        return s;
    }

    public void setContactType(Integer contactType) {
        this.contactType = contactType;
    }

    public String getReceptionName() {
        return MyTextUtil.isNullOrEmpty(receptionName) ? "" : receptionName;
    }

    public void setReceptionName(String receptionName) {
        this.receptionName = receptionName;
    }

    /**
     * True only when registerTime passes the isNullOrEmpty check and DateUtils.longToStringFuture
     * returns exactly the string 今天; any other returned label gives false.
     */
    public boolean isNewRegister() {
        if (!MyTextUtil.isNullOrEmpty(getRegisterTime())) {
            if (DateUtils.longToStringFuture(getRegisterTime()).equals("今天")) {
                return true;
            }
        }
        return false;
    }


    @Override
    public String toString() {
        // Prints the raw fields, not the getter results, so null strings appear as null here while
        // the getters would show their fallbacks.
        return "NewCustom{" +
                "intentionGrade=" + intentionGrade +
                ", phone='" + phone + '\'' +
                ", remark='" + remark + '\'' +
                ", purchasIntention='" + purchasIntention + '\'' +
                ", state=" + state +
                ", followCount=" + followCount +
                ", vehicleCount=" + vehicleCount +
                ", informationType=" + informationType +
                ", followTime=" + followTime +
                ", shiftState=" + shiftState +
                ", registerTime=" + registerTime +
                ", modified=" + modified +
                ", reception='" + reception + '\'' +
                ", id=" + id +
                ", shiftPhone='" + shiftPhone + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", contactType=" + contactType +
                ", receptionName='" + receptionName + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", companyAdmin='" + companyAdmin + '\'' +
                ", companyUser='" + companyUser + '\'' +
                ", adminPhone='" + adminPhone + '\'' +
                ", focus='" + focus + '\'' +
                '}';
    }
}
