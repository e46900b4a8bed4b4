// Stand-in for the Aliyun player SDK (com.aliyun.player), a renderer that is not rebuilt: a player over a list of sources, each under a uid.
package com.aliyun.player;

public interface AliListPlayer extends IPlayer {
    void setPreloadCount(int count);

    void addUrl(String url, String uid);

    void moveTo(String uid);

    void clear();
}
