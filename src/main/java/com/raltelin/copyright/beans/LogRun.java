/*
 * Work log entry for one user and job item, holding content, participants, state, result, remarks,
 * long timestamps, and start/end pairs for created and actual completion times. The getters for
 * content, remark, doResult and userName fall back to the R.string.no_content text read through
 * App.getContext(). The other getters return the stored values.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseBean;
import com.raltelin.copyright.utils.MyTextUtil;

public class LogRun extends BaseBean {


    /**
     * Primitive ids default to 0 when they are never set.
     */
    private int id;
    private int userId;             //用户id
    private int jobItemId;          //工作项目主键Id
    private String jobItemName;     //工作项目名称
    private String content;         //工作项目详情
    private String participants;    //参与人
    /**
     * Stored as a raw int; this class does not map it to a label.
     */
    private int state;              //日志状态
    private String remark;          //备注
    private String doResult;        //完成的结果
    /**
     * targetDate and targetTime are separate fields with the same description, and this class
     * derives neither from the other. realDate and realTime follow the same pattern.
     */
    private long targetDate;        //计划完成时间
    private long realDate;          //实际完成时间
    private long created;           //创建时间
    private long modified;          //修改时间
    private long targetTime;        //计划完成时间
    private long realTime;          //实际完成时间
    private String userName;        //姓名
    /**
     * A String, while the other ids here are ints.
     */
    private String companyId;
    /**
     * These four bounds are plain fields; nothing checks that a start precedes its end.
     */
    private long createdTimeStart;  //创建时间开始
    private long createdTimeEnd;    //创建时间结束
    private long realTimeStart;     //实际完成时间开始
    private long realTimeEnd;       //实际完成时间结束

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getJobItemId() {
        return jobItemId;
    }

    public void setJobItemId(int jobItemId) {
        this.jobItemId = jobItemId;
    }

    public String getContent() {
        // When MyTextUtil.isNullOrEmpty flags content, the localized no_content text is returned
        // instead, so the result is a placeholder rather than the "" used by the other beans.
        return MyTextUtil.isNullOrEmpty(content) ? App.getContext().getResources().getString(R.string.no_content) : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParticipants() {
        // Returned as stored and may be null, as are jobItemName and companyId.
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRemark() {
        // Same placeholder rule as getContent; doResult and userName use it too.
        return MyTextUtil.isNullOrEmpty(remark) ? App.getContext().getResources().getString(R.string.no_content) : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDoResult() {
        return MyTextUtil.isNullOrEmpty(doResult) ? App.getContext().getResources().getString(R.string.no_content) : doResult;
    }

    public void setDoResult(String doResult) {
        this.doResult = doResult;
    }

    public long getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(long targetDate) {
        this.targetDate = targetDate;
    }

    public long getRealDate() {
        return realDate;
    }

    public void setRealDate(long realDate) {
        this.realDate = realDate;
    }

    public long getCreated() {
        return created;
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

    public long getTargetTime() {
        return targetTime;
    }

    public void setTargetTime(long targetTime) {
        this.targetTime = targetTime;
    }

    public long getRealTime() {
        return realTime;
    }

    public void setRealTime(long realTime) {
        this.realTime = realTime;
    }

    public String getUserName() {
        return MyTextUtil.isNullOrEmpty(userName) ? App.getContext().getResources().getString(R.string.no_content) : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJobItemName() {
        return jobItemName;
    }

    public void setJobItemName(String jobItemName) {
        this.jobItemName = jobItemName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public long getCreatedTimeStart() {
        return createdTimeStart;
    }

    public void setCreatedTimeStart(long createdTimeStart) {
        this.createdTimeStart = createdTimeStart;
    }

    public long getCreatedTimeEnd() {
        return createdTimeEnd;
    }

    public void setCreatedTimeEnd(long createdTimeEnd) {
        this.createdTimeEnd = createdTimeEnd;
    }

    public long getRealTimeStart() {
        return realTimeStart;
    }

    public void setRealTimeStart(long realTimeStart) {
        this.realTimeStart = realTimeStart;
    }

    public long getRealTimeEnd() {
        return realTimeEnd;
    }

    public void setRealTimeEnd(long realTimeEnd) {
        this.realTimeEnd = realTimeEnd;
    }
}
