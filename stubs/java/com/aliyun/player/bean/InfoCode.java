// Stand-in for the Aliyun player SDK (com.aliyun.player), a renderer that is not rebuilt: the kinds of play information.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition, BufferedPosition, CacheSuccess, CacheError
}
