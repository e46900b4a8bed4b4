/*
 * Carries a user's liveness index: the same recommend and liveness counters as MemberLivenessInfo,
 * plus a level id, a phone and the referrer's id, name and avatar. Each field has a plain getter
 * and setter with no checks, and nothing ties the fields together. Ints default to 0 and Strings
 * to null until set.
 */
package com.obdator.mylibrary.utils.basebean;

public class MyLivenessIndexInfo {
    private int uid;
    private int recommend_cnt;
    private int valid_recommend_cnt;
    private int base_liveness_cnt;
    private int league_liveness_cnt;
    private int hero_liveness_cnt;
    private int liveness_total;
    //活跃度排名  1 初级活跃度代币 2 精英活跃度代币 3 达人活跃代币
    private int daren_level_id;
    //手机号
    private String phone;
    //推荐人id
    private int referrer_uid;
    //推荐人名字
    private String referrer_username;
    //推荐人头像
    private String referrer_avatar;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * liveness_total is stored, not summed from the base, league and hero counts, so a caller that
     * changes one part must set the total itself.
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

    public int getValid_recommend_cnt() {
        return valid_recommend_cnt;
    }

    public void setValid_recommend_cnt(int valid_recommend_cnt) {
        this.valid_recommend_cnt = valid_recommend_cnt;
    }

    public int getDaren_level_id() {
        return daren_level_id;
    }

    /**
     * Accepts any int; the 1 to 3 range noted on the field is not enforced, and an unset value
     * reads as 0, which is outside that range.
     */
    public void setDaren_level_id(int daren_level_id) {
        this.daren_level_id = daren_level_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * With no referrer set, referrer_uid reads 0, and the referrer name and avatar read null.
     */
    public int getReferrer_uid() {
        return referrer_uid;
    }

    public void setReferrer_uid(int referrer_uid) {
        this.referrer_uid = referrer_uid;
    }

    public String getReferrer_username() {
        return referrer_username;
    }

    public void setReferrer_username(String referrer_username) {
        this.referrer_username = referrer_username;
    }

    public String getReferrer_avatar() {
        return referrer_avatar;
    }

    public void setReferrer_avatar(String referrer_avatar) {
        this.referrer_avatar = referrer_avatar;
    }
}
