/*
 * Carries one order across screens: the goods list, totals, fee amounts, remarks, payment and send
 * types, sender, receiver and net point, passed between activities as an Intent extra. Most fields
 * start at 0 or empty text, and many setters only overwrite when MyTextUtil.isNullOrEmpty does not
 * flag the argument, so a flagged value keeps the previous one. The other setters assign
 * unconditionally and can store null. getNetPoint and getSendCus never return null, but the fresh
 * object they may return is not stored back.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;
import com.raltelin.copyright.utils.MyTextUtil;

import java.util.List;

public class IntentData extends BaseBean {
    /**
     * Null until setGoodsMsgList is called; the getter hands back the stored list itself, so
     * changes made through it are seen here.
     */
    private List<GoodsMsg> goodsMsgList;
    /**
     * Unlike most fields, sumVolume has no default and stays null until setSumVolume receives a
     * value that MyTextUtil.isNullOrEmpty does not flag.
     */
    private String sumVolume;
    /**
     * These defaults let getters return a value before any setter runs, but fields whose setter
     * assigns without the guard, such as xianfu or sumYingShouNum, can still become null.
     */
    private String whereAddress = "";
    private Integer sumYingShouNum = 0;
    private Integer sumXianShouNum = 0;
    /**
     * Package-private, so classes in this package can read or write it directly without the
     * setter; OtherMsgActivity tests it with > 0 to decide whether bank details are needed.
     */
    Integer zhuanZhangMoney = 0;
    private Integer xianshou = 0;
    private Integer yinghshou = 0;
    private Integer xianfu = 0;
    private Integer sumNumbers = 0;
    private Integer sunWeight = 0;
    private Integer tifu = 0;
    private Integer tihuofee = 0;
    private Integer huifu = 0;
    private Integer dianfu = 0;
    private Integer songhuofee = 0;
    private Integer daishou = 0;
    private Integer daishoufee = 0;
    private Integer laowufee = 0;
    private Integer baijiafee = 0;
    private Integer baojia = 0;
    private String remark = "";
    private String ticketRemark = "";
    private String typeMoneyString = "";
    private String typePayString = "";
    private String sendTypeString = "";
    /**
     * Both customers and the net point start as null; their getters differ in how they handle
     * that, as noted below.
     */
    private PHCustom sendCus;
    private PHCustom receiceCus;
    private NetPoint netPoint;

    public Integer getLaowufee() {
        return laowufee;
    }

    public void setLaowufee(Integer laowufee) {
        this.laowufee = laowufee;
    }

    public Integer getXianfu() {
        return xianfu;
    }

    public String getTypeMoneyString() {
        return typeMoneyString;
    }

    public void setTypeMoneyString(String typeMoneyString) {
        this.typeMoneyString = typeMoneyString;
    }

    public String getTypePayString() {
        return typePayString;
    }

    public void setTypePayString(String typePayString) {
        this.typePayString = typePayString;
    }

    public String getSendTypeString() {
        return sendTypeString;
    }

    public void setSendTypeString(String sendTypeString) {
        this.sendTypeString = sendTypeString;
    }

    /**
     * Stores the argument unconditionally, null included, unlike the guarded setters further down.
     */
    public void setXianfu(Integer xianfu) {
        this.xianfu = xianfu;
    }

    public Integer getXianshou() {
        return xianshou;
    }

    public void setXianshou(Integer xianshou) {
        this.xianshou = xianshou;
    }

    public Integer getYinghshou() {
        return yinghshou;
    }

    public void setYinghshou(Integer yinghshou) {
        this.yinghshou = yinghshou;
    }

    public Integer getTifu() {
        return tifu;
    }

    /**
     * Keeps the previous value, initially 0, whenever MyTextUtil.isNullOrEmpty flags the argument;
     * the fee, count, weight, volume, remark and address setters below use the same guard.
     * Example: setTifu(5) followed by a flagged setTifu call leaves getTifu() at 5.
     */
    public void setTifu(Integer tifu) {
        if (!MyTextUtil.isNullOrEmpty(tifu)) {
            this.tifu = tifu;
        }
    }

    public Integer getTihuofee() {
        return tihuofee;
    }

    public void setTihuofee(Integer tihuofee) {
        if (!MyTextUtil.isNullOrEmpty(tihuofee)) {
            this.tihuofee = tihuofee;
        }
    }

    public Integer getHuifu() {
        return huifu;
    }

    public void setHuifu(Integer huifu) {
        if (!MyTextUtil.isNullOrEmpty(huifu)) {
            this.huifu = huifu;
        }
    }

    public Integer getDianfu() {
        return dianfu;
    }

    public void setDianfu(Integer dianfu) {
        if (!MyTextUtil.isNullOrEmpty(dianfu)) {
            this.dianfu = dianfu;
        }
    }

    public Integer getSonghuofee() {
        return songhuofee;
    }

    public void setSonghuofee(Integer songhuofee) {
        if (!MyTextUtil.isNullOrEmpty(songhuofee)) {
            this.songhuofee = songhuofee;
        }
    }

    public Integer getDaishou() {
        return daishou;
    }

    public void setDaishou(Integer daishou) {
        if (!MyTextUtil.isNullOrEmpty(daishou)) {
            this.daishou = daishou;
        }
    }

    public Integer getDaishoufee() {
        return daishoufee;
    }

    public void setDaishoufee(Integer daishoufee) {
        if (!MyTextUtil.isNullOrEmpty(daishoufee)) {
            this.daishoufee = daishoufee;
        }
    }

    public Integer getBaojia() {
        return baojia;
    }

    public void setBaojia(Integer baojia) {
        if (!MyTextUtil.isNullOrEmpty(baojia)) {
            this.baojia = baojia;
        }
    }

    public Integer getBaijiafee() {
        return baijiafee;
    }

    public void setBaijiafee(Integer baijiafee) {
        if (!MyTextUtil.isNullOrEmpty(baijiafee)) {
            this.baijiafee = baijiafee;
        }
    }

    public Integer getSumNumbers() {
        return sumNumbers;
    }

    public void setSumNumbers(Integer sumNumbers) {
        if (!MyTextUtil.isNullOrEmpty(sumNumbers)) {
            this.sumNumbers = sumNumbers;
        }
    }

    public Integer getSunWeight() {
        return sunWeight;
    }

    public void setSunWeight(Integer sunWeight) {
        if (!MyTextUtil.isNullOrEmpty(sunWeight)) {
            this.sunWeight = sunWeight;
        }
    }

    public String getSumVolume() {
        return sumVolume;
    }

    public void setSumVolume(String sumVolume) {
        if (!MyTextUtil.isNullOrEmpty(sumVolume)) {
            this.sumVolume = sumVolume;
        }
    }

    public String getTicketRemark() {
        return ticketRemark;
    }

    public void setTicketRemark(String ticketRemark) {
        if (!MyTextUtil.isNullOrEmpty(ticketRemark)) {
            this.ticketRemark = ticketRemark;
        }
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Any argument the check flags leaves the earlier remark in place, so this setter cannot be
     * used to reset the remark.
     */
    public void setRemark(String remark) {
        if (!MyTextUtil.isNullOrEmpty(remark)) {
            this.remark = remark;
        }
    }

    public Integer getZhuanZhangMoney() {
        return zhuanZhangMoney;
    }

    /**
     * Assigns without the guard, so null is stored as given and any caller that unboxes
     * getZhuanZhangMoney() must allow for it.
     */
    public void setZhuanZhangMoney(Integer zhuanZhangMoney) {
        this.zhuanZhangMoney = zhuanZhangMoney;
    }

    public Integer getSumYingShouNum() {
        return sumYingShouNum;
    }

    public void setSumYingShouNum(Integer sumYingShouNum) {
        this.sumYingShouNum = sumYingShouNum;
    }

    public Integer getSumXianShouNum() {
        return sumXianShouNum;
    }

    public void setSumXianShouNum(Integer sumXianShouNum) {
        this.sumXianShouNum = sumXianShouNum;
    }

    public NetPoint getNetPoint() {
        // Returns a new empty NetPoint when none is set, so callers never get null; that new
        // instance is not stored, so changes made to it are not kept here.
        return netPoint == null ? new NetPoint() : netPoint;
    }

    public void setNetPoint(NetPoint netPoint) {
        this.netPoint = netPoint;
    }

    public String getWhereAddress() {
        return whereAddress;
    }

    public void setWhereAddress(String whereAddress) {
        if (!MyTextUtil.isNullOrEmpty(whereAddress)) {
            this.whereAddress = whereAddress;
        }
    }

    public PHCustom getSendCus() {
        // Tests sendCus with MyTextUtil.isNullOrEmpty rather than a plain null check; whenever it
        // is flagged, a fresh PHCustom is returned and not stored, so setters called on that
        // result do not change this IntentData.
        return MyTextUtil.isNullOrEmpty(sendCus) ? new PHCustom() : sendCus;
    }

    public void setSendCus(PHCustom sendCus) {
        this.sendCus = sendCus;
    }

    public PHCustom getReceiceCus() {
        // Unlike getSendCus, returns the field as stored, so the result is null until
        // setReceiceCus is called.
        return receiceCus;
    }

    public void setReceiceCus(PHCustom receiceCus) {
        this.receiceCus = receiceCus;
    }

    public List<GoodsMsg> getGoodsMsgList() {
        return goodsMsgList;
    }

    public void setGoodsMsgList(List<GoodsMsg> goodsMsgList) {
        this.goodsMsgList = goodsMsgList;
    }

}
