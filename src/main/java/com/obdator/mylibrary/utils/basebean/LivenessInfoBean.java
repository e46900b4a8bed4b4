/*
 * Holds three liveness values as strings: a total, a base and an added amount. Getters return
 * fields as set, so each is null until assigned, and nothing here derives the total from the other
 * two.
 */
package com.obdator.mylibrary.utils.basebean;

public class LivenessInfoBean {

    private String total_liveness;
    private String base_liveness;
    private String add_liveness;

    public String getTotal_liveness() {
        return total_liveness;
    }

    public void setTotal_liveness(String total_liveness) {
        this.total_liveness = total_liveness;
    }

    public String getBase_liveness() {
        return base_liveness;
    }

    public void setBase_liveness(String base_liveness) {
        this.base_liveness = base_liveness;
    }

    public String getAdd_liveness() {
        return add_liveness;
    }

    public void setAdd_liveness(String add_liveness) {
        this.add_liveness = add_liveness;
    }
}
