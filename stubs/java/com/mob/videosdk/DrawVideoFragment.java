// Stand-in for the Mob video SDK (com.mob.videosdk), a content SDK that is not rebuilt: the SDK's video page. It shows the controller view it is given, bound to its first (empty) item,
// and keeps the listeners; as nothing is fetched, no video plays.
package com.mob.videosdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class DrawVideoFragment extends Fragment {

    private Class<? extends AbstractVideoControllerView> controllerViewClass;
    private VideoSdk.OnLikeClickListener likeClickListener;
    private VideoSdk.OnShareClickListener shareClickListener;
    private VideoSdk.ProgressListener progressListener;
    private VideoSdk.VideoListener videoListener;
    private FrameLayout root;

    public static DrawVideoFragment newInstance() {
        return new DrawVideoFragment();
    }

    public void setControllerViewClass(Class<? extends AbstractVideoControllerView> viewClass) {
        controllerViewClass = viewClass;
        bindController();
    }

    public void setOnLikeClickListener(VideoSdk.OnLikeClickListener listener) {
        likeClickListener = listener;
    }

    public void setOnShareClickListener(VideoSdk.OnShareClickListener listener) {
        shareClickListener = listener;
    }

    public void setProgressListener(VideoSdk.ProgressListener listener) {
        progressListener = listener;
    }

    public void setVideoListener(VideoSdk.VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        bindController();
        return root;
    }

    private void bindController() {
        if (root == null || controllerViewClass == null || getActivity() == null) {
            return;
        }
        try {
            AbstractVideoControllerView controller = controllerViewClass
                    .getConstructor(android.content.Context.class).newInstance(getActivity());
            root.removeAllViews();
            root.addView(controller);
            controller.onBind("", 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
