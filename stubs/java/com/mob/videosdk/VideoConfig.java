// Stand-in for the Mob video SDK (com.mob.videosdk), a content SDK that is not rebuilt: its settings.
package com.mob.videosdk;

public class VideoConfig {
    final String appId;
    final boolean debug;

    private VideoConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public VideoConfig build() {
            return new VideoConfig(this);
        }
    }
}
