/*
 * Serializable holder for one user's account and profile data: ids, token, group and level,
 * profile text, status flags and social counters. Five string getters, for name, phone, token,
 * desc and daren_level_name, turn null into an empty string. Every other getter returns its field
 * as stored, so other strings may be null and the ints read 0 until set. Some fields, such as
 * phone, real_name, deviceid and is_auth, are declared further down next to their accessors
 * instead of in the top block. Setters store values unchanged.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

public class LoginInfos implements Serializable {

    /**
     * Level and social counters; each int reads 0 until set.
     */
    private int daren_level;
    private int followsCount;
    private int fansCount;
    /**
     * Named with a get prefix, so its accessors become getGetLikesCount and setGetLikesCount, and
     * renaming the field means renaming both.
     */
    private int getLikesCount;
    private int worksCount;
    private int likeVideoCount;
    /**
     * uid : 用户id
     * username :
     * name : 昵称
     * adminid :
     * groupid : 2
     * levelid : 3
     * status : 2
     * overdue :
     * regip : 注册ip
     * regtime : 0
     * randcode : 0
     * ismobile : 1
     * token : 登录token
     * real_name : 姓名
     * googlecode :
     * googleoff : 1 1没绑定谷歌验证码 2绑定了
     * isactive : 1
     * teamlave : 邀请码处有N个赠送
     * gesture_pwd : 手势密码
     * order_cancel_nums : 当天交易失败的数量 -3次是 用户内测账号
     * joy_number: 欢乐号,
     * update_time
     */

    private int uid;
    private String username;
    private String name;
    private int adminid;
    private int groupid;
    private int levelid;
    private int status;
    private int overdue;
    private String regip;
    /**
     * Times here, regtime and update_time, are plain ints and read 0 until set.
     */
    private int regtime;
    private int randcode;
    private int ismobile;
    private String token;
    private String googlecode;
    private int googleoff;
    private int isactive;
    private int teamlave;
    private String gesture_pwd;
    private int order_cancel_nums;
    private String yaoqingma;
    private int joy_number;
    private int update_time;
    //1男 2 女
    private int sex;
    private int area_id;
    private String avatar;
    //描述
    private String desc;
    //出生日期
    private String birth;
    //所在地
    private String area;

    /**
     * The matching name is a separate field, daren_level_name, so setting one does not change the
     * other.
     */
    public int getDaren_level() {
        return daren_level;
    }

    public void setDaren_level(int daren_level) {
        this.daren_level = daren_level;
    }

    public String getYaoqingma() {
        return yaoqingma;
    }

    public void setYaoqingma(String yaoqingma) {
        this.yaoqingma = yaoqingma;
    }

    public int getJoy_number() {
        return joy_number;
    }

    public void setJoy_number(int joy_number) {
        this.joy_number = joy_number;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String phone;

    /**
     * Returns "" rather than null, but the setter keeps null as given, so the field itself can
     * still be null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    /**
     * Returned raw; an unset avatar is null, not empty, unlike the name above.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAdminid() {
        return adminid;
    }

    public void setAdminid(int adminid) {
        this.adminid = adminid;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getLevelid() {
        return levelid;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public String getRegip() {
        return regip;
    }

    public void setRegip(String regip) {
        this.regip = regip;
    }

    public int getRegtime() {
        return regtime;
    }

    public void setRegtime(int regtime) {
        this.regtime = regtime;
    }

    public int getRandcode() {
        return randcode;
    }

    public void setRandcode(int randcode) {
        this.randcode = randcode;
    }

    public int getIsmobile() {
        return ismobile;
    }

    public void setIsmobile(int ismobile) {
        this.ismobile = ismobile;
    }

    /**
     * Because null becomes "", a null check on the result never fires, and an absent token shows
     * up as an empty string.
     */
    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGooglecode() {
        return googlecode;
    }

    public void setGooglecode(String googlecode) {
        this.googlecode = googlecode;
    }

    /**
     * Reads 0 when unset, which is neither 1 nor 2 from the list above.
     */
    public int getGoogleoff() {
        return googleoff;
    }

    public void setGoogleoff(int googleoff) {
        this.googleoff = googleoff;
    }

    public int getIsactive() {
        return isactive;
    }

    public void setIsactive(int isactive) {
        this.isactive = isactive;
    }

    public int getTeamlave() {
        return teamlave;
    }

    public void setTeamlave(int teamlave) {
        this.teamlave = teamlave;
    }

    /**
     * No null fallback: returns null when no gesture password is stored.
     */
    public String getGesture_pwd() {
        return gesture_pwd;
    }

    public void setGesture_pwd(String gesture_pwd) {
        this.gesture_pwd = gesture_pwd;
    }

    /**
     * Plain int; per the field note above, -3 marks a kind of account rather than a count, so
     * values can be negative.
     */
    public int getOrder_cancel_nums() {
        return order_cancel_nums;
    }

    public void setOrder_cancel_nums(int order_cancel_nums) {
        this.order_cancel_nums = order_cancel_nums;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    /**
     * Raw code; 0 means unset, which is neither of the two values listed on the field.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    /**
     * Same null-to-empty rule as getName, which getBirth and getArea below do not apply.
     */
    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returned raw as a string; no date parsing happens here.
     */
    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Returned raw, unlike getName, so it may be null.
     */
    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Null becomes "", while getLevel_name just below returns null unchanged.
     */
    public String getDaren_level_name() {
        return daren_level_name == null ? "" : daren_level_name;
    }

    public void setDaren_level_name(String daren_level_name) {
        this.daren_level_name = daren_level_name;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    private String real_name;
    private String daren_level_name;
    private String level_name;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    private String yaoqingmaright;

    public String getYaoqingmaright() {
        return yaoqingmaright;
    }

    public void setYaoqingmaright(String yaoqingmaright) {
        this.yaoqingmaright = yaoqingmaright;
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

    public int getGetLikesCount() {
        return getLikesCount;
    }

    public void setGetLikesCount(int getLikesCount) {
        this.getLikesCount = getLikesCount;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }

    public int getLikeVideoCount() {
        return likeVideoCount;
    }

    public void setLikeVideoCount(int likeVideoCount) {
        this.likeVideoCount = likeVideoCount;
    }

    private String updpassstatus;

    /**
     * A string, unlike the int status fields, and returned raw.
     */
    public String getUpdpassstatus() {
        return updpassstatus;
    }

    public void setUpdpassstatus(String updpassstatus) {
        this.updpassstatus = updpassstatus;
    }

    private String deviceid;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    //实名认证 1 未认证   2 手机号认证  3人工认证    4已认证
    private int is_auth;

    /**
     * Raw code; 0 means never set, which falls outside the 1 to 4 values listed on the field.
     */
    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }
}
