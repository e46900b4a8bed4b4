/*
 * Carries one medal's data as private fields, each exposed through a getter and a setter that read
 * or overwrite it directly. There is no validation, no derived value and no rule linking one field
 * to another. Instances share no state and need no particular call order. Any field that is never
 * set keeps its Java default: 0 for the ints, 0.0 for liveness and null for the Strings.
 */
package com.obdator.mylibrary.utils.basebean;

public class MedalInfoReturn {
    private int id;                               //勋章ID
    private String name;                          //勋章名称
    private int medal_receive_capacity;           //可领取数量
    private int exchange_num;                     //兑换积分
    private int periodic_income_rate;             //周期收益率
    private int output_total;                     //总数量
    private int period;                           //领取周期
    /**
     * liveness is a double while every other number in the class is an int, so copying it into an
     * int field elsewhere needs an explicit cast that drops the fraction.
     */
    private double liveness;                      //活跃度
    private String image;                         //未拥有状态图标
    private String bg_image;                      //底图背景
    private String task_method;                   //获取方式
    private int is_exist;                         //库存存在 0：不存在 1：存在
    private int available;                        //购买状态 0：待购买 1：已购买
    private int valid_days;                       //剩余有效天数

    public int getIs_exist() {
        return is_exist;
    }

    /**
     * Stores any int as given; nothing limits it to the 0 and 1 described on the field, so callers
     * that branch on it must handle other values themselves.
     */
    public void setIs_exist(int is_exist) {
        this.is_exist = is_exist;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMedal_receive_capacity() {
        return medal_receive_capacity;
    }

    public void setMedal_receive_capacity(int medal_receive_capacity) {
        this.medal_receive_capacity = medal_receive_capacity;
    }

    public int getExchange_num() {
        return exchange_num;
    }

    public void setExchange_num(int exchange_num) {
        this.exchange_num = exchange_num;
    }

    public int getPeriodic_income_rate() {
        return periodic_income_rate;
    }

    public void setPeriodic_income_rate(int periodic_income_rate) {
        this.periodic_income_rate = periodic_income_rate;
    }

    public int getOutput_total() {
        return output_total;
    }

    public void setOutput_total(int output_total) {
        this.output_total = output_total;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public double getLiveness() {
        return liveness;
    }

    public void setLiveness(double liveness) {
        this.liveness = liveness;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public String getTask_method() {
        return task_method;
    }

    public void setTask_method(String task_method) {
        this.task_method = task_method;
    }

    public int getAvailable() {
        return available;
    }

    /**
     * As with is_exist, the value is stored unchecked, so codes outside 0 and 1 pass through
     * unchanged.
     */
    public void setAvailable(int available) {
        this.available = available;
    }

    public int getValid_days() {
        return valid_days;
    }

    public void setValid_days(int valid_days) {
        this.valid_days = valid_days;
    }
}
