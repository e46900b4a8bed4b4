package com.obdator.mylibrary.utils.basebean;

/**
 * A change of the activity index: type 1 adds, 2 takes away.
 */
public class LivenessLogBean {

    /**
     * 1 adds to the activity index and 2 takes away from it. The sign is implied by this type, not
     * stored in amount.
     */
    private int type;
    private String note;
    /**
     * Text, so it keeps the precision it was sent with. Show or parse it together with type to get
     * the direction.
     */
    private String amount;
    /**
     * A status string whose values are not defined here. It reads as "" when absent.
     */
    private String status;
    /**
     * A raw long time value. The getter does no formatting or unit conversion.
     */
    private long create_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
