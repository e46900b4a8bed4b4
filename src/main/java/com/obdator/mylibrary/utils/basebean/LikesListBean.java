package com.obdator.mylibrary.utils.basebean;

/**
 * A like received: who liked, when (seconds) and which video.
 */
public class LikesListBean {

    private UserBean user;
    private long create_time;
    private VideoBean video;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * The user who liked.
     */
    public static class UserBean {

        private int uid;
        private String name;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * The liked video.
     */
    public static class VideoBean {

        private int id;
        private int uid;
        private String v_desc;
        private String v_cover_url;
        private int v_likes;
        private int v_play;
        private String play_url;
        private long created_at;
        private String v_tags;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getV_desc() {
            return v_desc == null ? "" : v_desc;
        }

        public void setV_desc(String v_desc) {
            this.v_desc = v_desc;
        }

        public String getV_cover_url() {
            return v_cover_url == null ? "" : v_cover_url;
        }

        public void setV_cover_url(String v_cover_url) {
            this.v_cover_url = v_cover_url;
        }

        public int getV_likes() {
            return v_likes;
        }

        public void setV_likes(int v_likes) {
            this.v_likes = v_likes;
        }

        public int getV_play() {
            return v_play;
        }

        public void setV_play(int v_play) {
            this.v_play = v_play;
        }

        public String getPlay_url() {
            return play_url == null ? "" : play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public String getV_tags() {
            return v_tags == null ? "" : v_tags;
        }

        public void setV_tags(String v_tags) {
            this.v_tags = v_tags;
        }
    }
}
