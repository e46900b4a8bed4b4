// Stand-in for the Mob video SDK (com.mob.videosdk), a content SDK that is not rebuilt: the base of a custom controller drawn over each video.
package com.mob.videosdk;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AbstractVideoControllerView extends FrameLayout {

    public AbstractVideoControllerView(Context context) {
        super(context);
    }

    public abstract void onBind(String videoId, int adapterPosition);

    public abstract void onProgressUpdate(String videoId, int adapterPosition, int progress, int duration);

    public abstract void onShareClick(String videoId, int adapterPosition, String title, String text, String url);

    public abstract void onLikeClick(String videoId, int adapterPosition, boolean isLike);
}
