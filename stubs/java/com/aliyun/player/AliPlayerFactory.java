// Stand-in for the Aliyun player SDK (com.aliyun.player), a renderer that is not rebuilt: makes the players.
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {

    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new StandInPlayer();
    }
}
