/*
 * Carries one vehicle sale record, with buyer, lender, dealer and specification fields plus a list
 * of Custom entries. Most String getters replace a value that MyTextUtil.isNullOrEmpty flags with
 * an empty string, carNumber falls back to a fixed unknown label, and a few getters return the raw
 * field. getPurchaseModeStr turns the purchaseMode code into one of two payment labels, and
 * getCreatedStr formats the created timestamp through DateUtils. Setters store values unchanged,
 * and toString prints the raw fields, including the customs list.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;

import java.text.ParseException;
import java.util.List;

public class NewVehicle extends BaseBean {
    /**
     * The int id and long timestamps default to zero when not set, while purchaseMode, an Integer,
     * defaults to null.
     */
    private int id;
    private String purchaser;
    private String customerPhone;
    private String customerName;
    private String carNumber;
    private Integer purchaseMode;
    private String lenderName;
    private String lenderPhone;
    private String partnerName;
    private String dealer;
    /**
     * ticketopeningDate is a long while ticketopeningTime further down is a String; the two are
     * stored separately and neither is derived from the other here.
     */
    private long ticketopeningDate;
    private String cartType;
    private String drivingForm;
    private String proclamationModel;
    private String internalModel;
    private String vanNumber;
    private String chassisNumber;
    private String cab;
    private String colour;
    private String engineManufacturer;
    private String engineModel;
    /**
     * horsepower and speedRatio are Strings, so no numeric check or conversion happens in this
     * class.
     */
    private String horsepower;
    private String transmissionCase;
    private String speedRatio;
    private long created;
    private long modified;
    private String purchaseModel;
    private String ticketopeningTime;
    /**
     * The getter returns this same list reference, so changes a caller makes to it affect the
     * bean.
     */
    private List<Custom> customs;

    public List<Custom> getCustoms() {
        return customs;
    }

    public void setCustoms(List<Custom> customs) {
        this.customs = customs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Each getter of this shape returns an empty string for a value isNullOrEmpty rejects, so
     * display code receives text rather than null.
     */
    public String getPurchaser() {
        return MyTextUtil.isNullOrEmpty(purchaser) ? "" : purchaser;
    }

    public void setPurchaser(String purchaser) {
        this.purchaser = purchaser;
    }

    public String getCustomerPhone() {
        return MyTextUtil.isNullOrEmpty(customerPhone) ? "" : customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    /**
     * Returns the field as is, so it may be null, unlike the neighbouring customer getters that
     * fall back to an empty string.
     */
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Substitutes the label 未知 for a value isNullOrEmpty rejects, so a vehicle without a carNumber
     * still shows text.
     */
    public String getCarNumber() {
        return MyTextUtil.isNullOrEmpty(carNumber) ? "未知" : carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public Integer getPurchaseMode() {
        return purchaseMode;
    }

    /**
     * Code 1 maps to the full-payment label and every other value to the installment label; for
     * example, 2 and 0 both give installment. purchaseMode must be non-null, because comparing it
     * with 1 unboxes the Integer.
     */
    public String getPurchaseModeStr() {
        return getPurchaseMode() == 1 ? "全额付款" : "分期付款";
    }

    public void setPurchaseMode(Integer purchaseMode) {
        this.purchaseMode = purchaseMode;
    }

    public String getLenderName() {
        return MyTextUtil.isNullOrEmpty(lenderName) ? "" : lenderName;
    }

    public void setLenderName(String lenderName) {
        this.lenderName = lenderName;
    }

    public String getLenderPhone() {
        return MyTextUtil.isNullOrEmpty(lenderPhone) ? "" : lenderPhone;
    }

    public void setLenderPhone(String lenderPhone) {
        this.lenderPhone = lenderPhone;
    }

    public String getPartnerName() {
        return MyTextUtil.isNullOrEmpty(partnerName) ? "" : partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getDealer() {
        return MyTextUtil.isNullOrEmpty(dealer) ? "" : dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    /**
     * Returned as a raw long with no formatted variant, unlike created, which has getCreatedStr.
     */
    public long getTicketopeningDate() {
        return ticketopeningDate;
    }

    public void setTicketopeningDate(long ticketopeningDate) {
        this.ticketopeningDate = ticketopeningDate;
    }

    public String getCartType() {
        return MyTextUtil.isNullOrEmpty(cartType) ? "" : cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public String getDrivingForm() {
        return MyTextUtil.isNullOrEmpty(drivingForm) ? "" : drivingForm;
    }

    public void setDrivingForm(String drivingForm) {
        this.drivingForm = drivingForm;
    }

    public String getProclamationModel() {
        return MyTextUtil.isNullOrEmpty(proclamationModel) ? "" : proclamationModel;
    }

    public void setProclamationModel(String proclamationModel) {
        this.proclamationModel = proclamationModel;
    }

    public String getInternalModel() {
        return MyTextUtil.isNullOrEmpty(internalModel) ? "" : internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public String getVanNumber() {
        return MyTextUtil.isNullOrEmpty(vanNumber) ? "" : vanNumber;
    }

    public void setVanNumber(String vanNumber) {
        this.vanNumber = vanNumber;
    }

    public String getChassisNumber() {
        return MyTextUtil.isNullOrEmpty(chassisNumber) ? "" : chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public String getCab() {
        return MyTextUtil.isNullOrEmpty(cab) ? "" : cab;
    }

    public void setCab(String cab) {
        this.cab = cab;
    }

    public String getColour() {
        return MyTextUtil.isNullOrEmpty(colour) ? "" : colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getEngineManufacturer() {
        return MyTextUtil.isNullOrEmpty(engineManufacturer) ? "" : engineManufacturer;
    }

    public void setEngineManufacturer(String engineManufacturer) {
        this.engineManufacturer = engineManufacturer;
    }

    public String getEngineModel() {
        return MyTextUtil.isNullOrEmpty(engineModel) ? "" : engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public String getHorsepower() {
        return MyTextUtil.isNullOrEmpty(horsepower) ? "" : horsepower;
    }

    public void setHorsepower(String horsepower) {
        this.horsepower = horsepower;
    }

    public String getTransmissionCase() {
        return MyTextUtil.isNullOrEmpty(transmissionCase) ? "" : transmissionCase;
    }

    public void setTransmissionCase(String transmissionCase) {
        this.transmissionCase = transmissionCase;
    }

    public String getSpeedRatio() {
        return MyTextUtil.isNullOrEmpty(speedRatio) ? "" : speedRatio;
    }

    public void setSpeedRatio(String speedRatio) {
        this.speedRatio = speedRatio;
    }

    public long getCreated() {
        return created;
    }

    /**
     * Formats created as yyyy-MM-dd through DateUtils. The result is an empty string when
     * isNullOrEmpty flags the value, or when DateUtils throws ParseException, whose stack trace is
     * printed and otherwise dropped.
     */
    public String getCreatedStr() {
        String str = "";
        if (!MyTextUtil.isNullOrEmpty(getCreated())) {
            try {
                str = DateUtils.longToString(getCreated(), "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            str = "";
        }
        return str;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    /**
     * Returns the raw field, possibly null; purchaseModel is a separate String from the Integer
     * purchaseMode and is not consulted by getPurchaseModeStr.
     */
    public String getPurchaseModel() {
        return purchaseModel;
    }

    public void setPurchaseModel(String purchaseModel) {
        this.purchaseModel = purchaseModel;
    }

    /**
     * Returned unchanged, possibly null, with no formatting, unlike getCreatedStr.
     */
    public String getTicketopeningTime() {
        return ticketopeningTime;
    }

    public void setTicketopeningTime(String ticketopeningTime) {
        this.ticketopeningTime = ticketopeningTime;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so empty or null strings print as they are instead of the getter
        // fallbacks, and customs is rendered by the list's own toString.
        return "NewVehicle{" +
                "id=" + id +
                ", purchaser='" + purchaser + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", customerName='" + customerName + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", purchaseMode=" + purchaseMode +
                ", lenderName='" + lenderName + '\'' +
                ", lenderPhone='" + lenderPhone + '\'' +
                ", partnerName='" + partnerName + '\'' +
                ", dealer='" + dealer + '\'' +
                ", ticketopeningDate=" + ticketopeningDate +
                ", cartType='" + cartType + '\'' +
                ", drivingForm='" + drivingForm + '\'' +
                ", proclamationModel='" + proclamationModel + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", vanNumber='" + vanNumber + '\'' +
                ", chassisNumber='" + chassisNumber + '\'' +
                ", cab='" + cab + '\'' +
                ", colour='" + colour + '\'' +
                ", engineManufacturer='" + engineManufacturer + '\'' +
                ", engineModel='" + engineModel + '\'' +
                ", horsepower='" + horsepower + '\'' +
                ", transmissionCase='" + transmissionCase + '\'' +
                ", speedRatio='" + speedRatio + '\'' +
                ", created=" + created +
                ", modified=" + modified +
                ", purchaseModel='" + purchaseModel + '\'' +
                ", ticketopeningTime='" + ticketopeningTime + '\'' +
                ", customs=" + customs +
                '}';
    }
}
