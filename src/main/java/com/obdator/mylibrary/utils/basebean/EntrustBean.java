/*
 * Data holder for one entrust record: amounts, prices, fees and quantities are strings, while ids,
 * times and status codes are ints that read 0 until set. Seven string getters (entrust, nums,
 * donenums, price, fees, receivednums, nodonenums) return "0" when the field is null or empty, so
 * callers can show or parse them without a null check. The other string getters, for fee, rate,
 * coinname, tocoinname, ids and dealnums, return the stored value, which may be null. Every setter
 * stores its argument unchanged.
 */
package com.obdator.mylibrary.utils.basebean;

import android.text.TextUtils;

public class EntrustBean {
    private String fee; //	手续费
    private String rate; //	手续费率
    private int huobientrustid; //	火币接口-匹配成功的订单id
    private int excpairs;//什么交易对
    private String price; //	单价(积分价格)
    private int inputtime; //	委托时间
    private int type;    //用于自己判断 买卖
    private int id;
    private int huobiaccountid; 	//火币接口-用户绑定的id
    private int coin_id; //	积分id
    private int limittime;//	是否设置关闭时间
    private int updatetime;//	更新时间
    private String ids;//四个积分id平台
    private int smstatus;//	发送信件状态 1待成功撮合后发送 2 发送流转短信 3发送售卖短信
    private int tocoin_id;
    private String tocoinname;
    private String nums; //	数量-委托
    private int status; //	状态-推送状态
    private String receivednums; //	剩余OUC
    private int uid;
    private String dealnums;//已成交食量
    private String donenums;//已取消数量
    private String entrust; //	委托金额
    private int matchtype;//撮合类型 1--风控撮合  2-火币撮合
    private String coinname;
    private String fees;//	本次撮合手续费
    private int flag;//0-- 没有馈赠任务     1--有馈赠任务
    private String nodonenums;//未成交数量

    public String getEntrust() {
        // TextUtils.isEmpty is true for both null and "", so either becomes "0", while a stored
        // "12.5" comes back as "12.5". The field itself keeps whatever the setter stored.
        return TextUtils.isEmpty(entrust)?"0":entrust;
    }

    public void setEntrust(String entrust) {
        this.entrust = entrust;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInputtime() {
        return inputtime;
    }

    public void setInputtime(int inputtime) {
        this.inputtime = inputtime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCoin_id() {
        return coin_id;
    }

    public void setCoin_id(int coin_id) {
        this.coin_id = coin_id;
    }

    /**
     * Returned raw, so an unset name is null rather than empty.
     */
    public String getCoinname() {
        return coinname;
    }

    public void setCoinname(String coinname) {
        this.coinname = coinname;
    }

    public String getNums() {
        return TextUtils.isEmpty(nums)?"0":nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getDonenums() {
        return TextUtils.isEmpty(donenums)?"0":donenums;
    }

    public void setDonenums(String donenums) {
        this.donenums = donenums;
    }

    public String getPrice() {
        return TextUtils.isEmpty(price)?"0":price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getTocoin_id() {
        return tocoin_id;
    }

    public void setTocoin_id(int tocoin_id) {
        this.tocoin_id = tocoin_id;
    }

    public String getTocoinname() {
        return tocoinname;
    }

    public void setTocoinname(String tocoinname) {
        this.tocoinname = tocoinname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * No fallback here, unlike getFees below, so an unset fee comes back as null.
     */
    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFees() {
        return TextUtils.isEmpty(fees)?"0":fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    /**
     * Returns null when unset, whereas ExcInfoBean.getRate turns the same case into "0".
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getExcpairs() {
        return excpairs;
    }

    public void setExcpairs(int excpairs) {
        this.excpairs = excpairs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Raw code; an unset record reads 0, outside the 1 to 3 range listed on the field.
     */
    public int getSmstatus() {
        return smstatus;
    }

    public void setSmstatus(int smstatus) {
        this.smstatus = smstatus;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Likewise reads 0 when unset, which is neither of the two matching types listed on the field.
     */
    public int getMatchtype() {
        return matchtype;
    }

    public void setMatchtype(int matchtype) {
        this.matchtype = matchtype;
    }

    public int getHuobientrustid() {
        return huobientrustid;
    }

    public void setHuobientrustid(int huobientrustid) {
        this.huobientrustid = huobientrustid;
    }

    public int getHuobiaccountid() {
        return huobiaccountid;
    }

    public void setHuobiaccountid(int huobiaccountid) {
        this.huobiaccountid = huobiaccountid;
    }

    /**
     * An unset flag reads 0, which the field comment treats as the case with no gift task.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getLimittime() {
        return limittime;
    }

    public void setLimittime(int limittime) {
        this.limittime = limittime;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Same fallback as getEntrust: null or "" reads as "0".
     */
    public String getReceivednums() {
        return TextUtils.isEmpty(receivednums)?"0":receivednums;
    }

    public void setReceivednums(String receivednums) {
        this.receivednums = receivednums;
    }

    /**
     * The one quantity getter without the "0" fallback, so dealnums may come back null even when
     * nums and nodonenums read "0".
     */
    public String getDealnums() {
        return dealnums;
    }

    public void setDealnums(String dealnums) {
        this.dealnums = dealnums;
    }

    public String getNodonenums() {
        return TextUtils.isEmpty(nodonenums)?"0":nodonenums;
    }

    public void setNodonenums(String nodonenums) {
        this.nodonenums = nodonenums;
    }
}
