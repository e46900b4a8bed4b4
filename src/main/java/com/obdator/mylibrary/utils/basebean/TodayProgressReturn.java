/*
 * Carries today's state of a task: whether one is left to complete, a progress number, an output
 * string and a nested list of completed entries. The outer object wraps a DataBeanX, which in turn
 * wraps the DataBean list, so callers reach the entries through getData().getData(). Either level
 * can be null when the reply did not set it, since no default objects are created here.
 */
package com.obdator.mylibrary.utils.basebean;

import java.util.List;

/**
 * Today's progress on the user's medal task.
 */
public class TodayProgressReturn {

    /**
     * A boolean, so it reads false when absent, which looks the same as "nothing left to do".
     */
    private boolean have_task_to_complete;
    private int progress;
    private String today_output;
    private DataBeanX data;

    public boolean isHave_task_to_complete() {
        return have_task_to_complete;
    }

    public void setHave_task_to_complete(boolean have_task_to_complete) {
        this.have_task_to_complete = have_task_to_complete;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getToday_output() {
        return today_output == null ? "" : today_output;
    }

    public void setToday_output(String today_output) {
        this.today_output = today_output;
    }

    /**
     * Unlike the string getter above, this returns null when nothing was set, so check it before
     * reaching the inner list.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The days of the task.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        /**
         * May be null as well as empty; nothing here substitutes an empty list.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One completed watch: seconds watched, progress it gave, when (seconds).
         */
        public static class DataBean {

            private int duration;
            private int progress;
            /**
             * Held as a long, unlike its int neighbours, so a timestamp in seconds fits without
             * narrowing.
             */
            private long complete_time;

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public long getComplete_time() {
                return complete_time;
            }

            public void setComplete_time(long complete_time) {
                this.complete_time = complete_time;
            }
        }
    }
}
