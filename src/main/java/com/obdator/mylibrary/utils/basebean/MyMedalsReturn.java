/*
 * Describes one medal task the user holds, as shown by MyMedalFragment. The whole-day counts are
 * ints, while the activity and completion values arrive as text. The string getters turn null into
 * "".
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * A medal task the user holds, with its period and how far it is done.
 */
public class MyMedalsReturn {

    private int id;
    private String image;
    private String medal_name;
    /**
     * The task period in days. MyMedalFragment shows it as 任务周期: N天.
     */
    private int period;
    /**
     * The days left before the task expires. It is shown as N天后到期.
     */
    private int remained_days;
    private String liveness;
    /**
     * A fraction in text form. MyMedalFragment parses it as a double, multiplying by 100 for the
     * label and by 10000 for the bar. For example, "0.25" shows 完成度25.0% and a bar of 2500 out of
     * 10000.
     */
    private String complete_ratio;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMedal_name() {
        return medal_name == null ? "" : medal_name;
    }

    public void setMedal_name(String medal_name) {
        this.medal_name = medal_name;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getRemained_days() {
        return remained_days;
    }

    public void setRemained_days(int remained_days) {
        this.remained_days = remained_days;
    }

    public String getLiveness() {
        return liveness == null ? "" : liveness;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public String getComplete_ratio() {
        return complete_ratio == null ? "" : complete_ratio;
    }

    public void setComplete_ratio(String complete_ratio) {
        this.complete_ratio = complete_ratio;
    }
}
