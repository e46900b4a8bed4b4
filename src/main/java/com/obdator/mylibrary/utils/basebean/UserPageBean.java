/*
 * Holds the profile shown on a user's page: identity and text fields, sex as an int, three
 * counters and a follow flag. String getters map null to "", and the ints default to 0 when
 * absent, so a missing counter shows as zero rather than failing.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * A user's page: profile, counters and whether the viewer follows.
 */
public class UserPageBean {

    private int uid;
    private String avatar;
    private String name;
    private String joy_number;
    private String desc;
    private String area;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String birth;
    /**
     * A bare int code; this class gives no meaning to its values.
     */
    private int sex;
    /**
     * The field name itself starts with "get", so its accessors are getGetLikesCount and
     * setGetLikesCount; any mapping by field or property name has to use these spellings.
     */
    private int getLikesCount;
    private int followsCount;
    private int fansCount;
    /**
     * Int flag for whether the viewer follows this user; an absent value reads as 0.
     */
    private int is_follow;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJoy_number() {
        return joy_number == null ? "" : joy_number;
    }

    public void setJoy_number(String joy_number) {
        this.joy_number = joy_number;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getArea() {
        return area == null ? "" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBirth() {
        return birth == null ? "" : birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getGetLikesCount() {
        return getLikesCount;
    }

    public void setGetLikesCount(int getLikesCount) {
        this.getLikesCount = getLikesCount;
    }

    public int getFollowsCount() {
        return followsCount;
    }

    public void setFollowsCount(int followsCount) {
        this.followsCount = followsCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
