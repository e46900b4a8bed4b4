// Stand-in for the Aliyun player SDK (com.aliyun.player), a renderer that is not rebuilt: the cache settings.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public int mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
