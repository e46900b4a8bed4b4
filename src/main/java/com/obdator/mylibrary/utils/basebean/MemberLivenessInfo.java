/*
 * Holds one member's profile and activity figures as private fields, each read and written only
 * through its own getter and setter, with no checks or computed values. The liveness counts,
 * recommend counts and level fields sit side by side but are never related to one another in code,
 * so each setter changes only its own field. Unset fields stay at Java defaults: 0 for ints and
 * null for Strings.
 */
package com.obdator.mylibrary.utils.basebean;

public class MemberLivenessInfo {
    private int uid;
    private String phone;
    /**
     * Unlike the int liveness counters below, add_liveness is a String, so any arithmetic on it
     * requires parsing first, and it is null if never set.
     */
    private String add_liveness;
    private int experience;
    private int level_id;
    /**
     * created_at, updated_at and regtime are ints, so the values given to them must fit in 32
     * bits.
     */
    private int created_at;
    private int updated_at;
    private String username;
    private int regtime;
    private String avatar;
    private int joy_number;
    private int real_name_auth;
    private int daren_level_id;
    private String daren_level_name;
    private int valid_recommend_cnt;
    private int base_liveness_cnt;
    private int liveness_total;
    private int recommend_cnt;
    private int league_liveness_cnt;
    private int hero_liveness_cnt;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Returns the stored total only; nothing here adds up the base, league and hero counts, so the
     * total and its parts agree only if whoever fills the object keeps them so.
     */
    public int getLiveness_total() {
        return liveness_total;
    }

    public void setLiveness_total(int liveness_total) {
        this.liveness_total = liveness_total;
    }

    public int getBase_liveness_cnt() {
        return base_liveness_cnt;
    }

    public void setBase_liveness_cnt(int base_liveness_cnt) {
        this.base_liveness_cnt = base_liveness_cnt;
    }

    public int getLeague_liveness_cnt() {
        return league_liveness_cnt;
    }

    public void setLeague_liveness_cnt(int league_liveness_cnt) {
        this.league_liveness_cnt = league_liveness_cnt;
    }

    public int getHero_liveness_cnt() {
        return hero_liveness_cnt;
    }

    public void setHero_liveness_cnt(int hero_liveness_cnt) {
        this.hero_liveness_cnt = hero_liveness_cnt;
    }

    public int getRecommend_cnt() {
        return recommend_cnt;
    }

    public void setRecommend_cnt(int recommend_cnt) {
        this.recommend_cnt = recommend_cnt;
    }

    /**
     * Kept apart from recommend_cnt; no code here ties the two, so valid_recommend_cnt may be set
     * higher or lower than it.
     */
    public int getValid_recommend_cnt() {
        return valid_recommend_cnt;
    }

    public void setValid_recommend_cnt(int valid_recommend_cnt) {
        this.valid_recommend_cnt = valid_recommend_cnt;
    }

    /**
     * The level id and the level name are independent fields; setting one does not update the
     * other.
     */
    public int getDaren_level_id() {
        return daren_level_id;
    }

    public void setDaren_level_id(int daren_level_id) {
        this.daren_level_id = daren_level_id;
    }

    public String getDaren_level_name() {
        return daren_level_name;
    }

    public void setDaren_level_name(String daren_level_name) {
        this.daren_level_name = daren_level_name;
    }

    /**
     * real_name_auth is a plain int with no codes defined in this class, and its setter stores any
     * value.
     */
    public int getReal_name_auth() {
        return real_name_auth;
    }

    public void setReal_name_auth(int real_name_auth) {
        this.real_name_auth = real_name_auth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAdd_liveness() {
        return add_liveness;
    }

    public void setAdd_liveness(String add_liveness) {
        this.add_liveness = add_liveness;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getRegtime() {
        return regtime;
    }

    public void setRegtime(int regtime) {
        this.regtime = regtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getJoy_number() {
        return joy_number;
    }

    public void setJoy_number(int joy_number) {
        this.joy_number = joy_number;
    }
}
