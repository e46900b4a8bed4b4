/*
 * Draws the overlay for one item of the video SDK's player: it inflates view_video_controller into
 * itself and opens a CommentDialog when the comment area is tapped. On bind it strips marker text
 * from the title and description, and on a like change it switches the heart icon. The context
 * passed to the constructor must be a FragmentActivity, since the comment tap casts it and the
 * dialog later uses it as an Activity.
 */
package com.obdator.joyTok.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.utils.AppAnim;
import com.obdator.mylibrary.utils.view.musicbutton.RotateNoteView;
import com.mob.videosdk.AbstractVideoControllerView;

/**
 * 自定义播放view
 */
public class VideoControllerView extends AbstractVideoControllerView {
    private TextView mtv_likes;
    private RelativeLayout mrl_zan;
    private View lottie_anim;
    private TextView mtv_name;
    private TextView mtv_info;
    private RotateNoteView rotate_note_fl;

    public VideoControllerView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.view_video_controller, this);
        mrl_zan = view.findViewById(R.id.mrl_zan);
        lottie_anim = view.findViewById(R.id.lottie_anim);
        mtv_likes = view.findViewById(R.id.mtv_likes);
        mtv_name = view.findViewById(R.id.mtv_name);
        mtv_info = view.findViewById(R.id.mtv_info);
        // Each tap creates a new CommentDialog and shows it through the activity's support
        // FragmentManager with an empty tag.
        view.findViewById(R.id.mrl_pinlun).setOnClickListener(v->{
            //打开评论弹窗
            CommentDialog commentDialog = new CommentDialog(context);
            commentDialog.setCancelable(true);
            commentDialog.show(((FragmentActivity) context).getSupportFragmentManager(),"");
        });

    }

    /**
     * @param videoId          后台id
     * @param adapterPosition adapter的position
     */
    @Override
    public void onBind(String videoId, int adapterPosition) {
        // Works on the text the views already hold when bind runs: it trims that text and removes
        // every copy of the marker, so a name "A【测试】" becomes "A".
        AppLog.sout("id视频"+videoId+"   "+adapterPosition);
        if (mtv_name != null) {
            String s = mtv_name.getText().toString().trim();
            // Text is rewritten only when the marker is present, so unmarked text keeps its
            // untrimmed form.
            if (s.contains("【测试】")) {
                mtv_name.setText(s.replaceAll("【测试】", ""));
            }
        }
        if (mtv_info != null) {
            String s = mtv_info.getText().toString().trim();
            if (s.contains("【测试专用 请勿外发】")) {
                mtv_info.setText(s.replaceAll("【测试专用 请勿外发】", ""));
            }
        }

    }

    /**
     * @param videoId          后台id
     * @param adapterPosition adapter的position
     * @param progress         当前播放进度
     * @param duration         总时长
     */
    @Override
    public void onProgressUpdate(String videoId, int adapterPosition, int progress, int duration) {
    }



    /**
     * @param videoId          后台id
     * @param adapterPosition adapter的position
     * @param title            视频标题
     * @param info             视频简介
     * @param Tag              视频标签
     */
    @Override
    public void onShareClick(String videoId, int adapterPosition, String title, String info, String Tag) {

    }

    @Override
    public void onLikeClick(String videoId, int adapterPosition, boolean isLike) {
        // The toast text and the selected state both follow isLike. Only a like plays the growing
        // animation, while an unlike just swaps the background back.
        Toast.makeText(getContext(), isLike ? "点赞" : "取消点赞", Toast.LENGTH_SHORT).show();
        lottie_anim.setSelected(isLike);
        if (isLike) {
            lottie_anim.setBackgroundResource(R.mipmap.love_p);
            AppAnim.viewBig(lottie_anim);
        } else {
            lottie_anim.setBackgroundResource(R.mipmap.love_s);

        }
    }


}
