// Stand-in for the Aliyun player SDK (com.aliyun.player), a renderer that is not rebuilt: the player settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mClearFrameWhenStop;
}
