/*
 * Describes one received like. It reuses HomeVideoListBeans.UserBean for the liker and
 * HomeVideoListBeans for the video, so both nested objects share the feed's getters. Neither of
 * the nested getters here guards against null.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * A like received: who liked, when (seconds) and which video.
 */
public class LikesListBean {

    private HomeVideoListBeans.UserBean user;
    /**
     * Seconds, so multiply by 1000 before passing it to anything that takes milliseconds. For
     * example, 90 becomes 90000.
     */
    private long create_time;
    private HomeVideoListBeans video;

    public HomeVideoListBeans.UserBean getUser() {
        return user;
    }

    public void setUser(HomeVideoListBeans.UserBean user) {
        this.user = user;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public HomeVideoListBeans getVideo() {
        return video;
    }

    public void setVideo(HomeVideoListBeans video) {
        this.video = video;
    }
}
