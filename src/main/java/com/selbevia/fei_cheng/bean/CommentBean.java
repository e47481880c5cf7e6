/*
 * Mutable record for one rating entry. It holds ids for the class, the creator, the user and the
 * entry itself, a creation time kept as a string, and five integer scores: effectiveness, method,
 * attitude, satisfaction and content suitability. It does no validation or computation. Each
 * getter returns exactly what its setter last stored.
 */
package com.selbevia.fei_cheng.bean;

public class CommentBean {

    /**
     * Every int field starts at 0 until its setter runs, so an unset id or score reads as 0, the
     * same value as an explicit 0.
     */
    private int classId;
    private int creator;
    /**
     * Stored as an unparsed String: no format or time zone is checked here, and it stays null
     * until setCreateTime is called.
     */
    private String createTime;
    /**
     * The score fields, here through contentSuitability with id and userId between them, take any
     * int with no range check.
     */
    private int teachingEffectiveness;
    private int teachingMethod;
    private int teachingAttitude;
    private int id;
    private int satisfaction;
    private int userId;
    private int contentSuitability;

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTeachingEffectiveness(int teachingEffectiveness) {
        this.teachingEffectiveness = teachingEffectiveness;
    }

    public void setTeachingMethod(int teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public void setTeachingAttitude(int teachingAttitude) {
        this.teachingAttitude = teachingAttitude;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setContentSuitability(int contentSuitability) {
        this.contentSuitability = contentSuitability;
    }

    public int getClassId() {
        return classId;
    }

    public int getCreator() {
        return creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getTeachingEffectiveness() {
        return teachingEffectiveness;
    }

    public int getTeachingMethod() {
        return teachingMethod;
    }

    public int getTeachingAttitude() {
        return teachingAttitude;
    }

    public int getId() {
        return id;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public int getUserId() {
        return userId;
    }

    public int getContentSuitability() {
        return contentSuitability;
    }
}
