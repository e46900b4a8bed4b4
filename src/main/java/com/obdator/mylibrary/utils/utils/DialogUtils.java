/*
 * Builds and shows the app's modal dialogs with the AnyLayer library, one static factory per
 * dialog, each returning a DialogLayer that is already showing. Each factory works in the same
 * order: create a centered dialog layer, set whether the back key and outside touches close it,
 * register a DataBinder that finds child views by id and wires their click handlers, sometimes set
 * in and out animators, then call show(). Results reach the caller through a View.OnClickListener,
 * sometimes with the chosen value stored as the clicked view's tag. Factories that inflate their
 * own layout cast the Context to Activity. showComment opens showInput from inside its binder,
 * which stacks a second layer on top.
 */
package com.obdator.mylibrary.utils.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.obdator.mylibrary.R;
import com.obdator.mylibrary.utils.basebean.MedalInfoReturn;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.obdator.mylibrary.utils.view.TouchImageView;
import com.maning.pswedittextlibrary.MNPasswordEditText;

import java.util.ArrayList;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.ScrollCompat;

/**
 * Only static factories and two static floats live here, so there is no per-dialog state. Each
 * DialogLayer is held only by its own listeners and by the caller that receives it, so dismissing
 * a dialog after a factory returns is up to the caller.
 */
public class DialogUtils {




    /**
     * 绑定的时候输入邀请码弹窗

     * @param inviteCode 邀请码
     */
    public static DialogLayer showBindInviteCode(Context context, String inviteCode, View.OnClickListener onClickListener) {
        // The layout is passed by resource id, so AnyLayer inflates it. Its children can be
        // reached only through layer.getView inside the binder, and every id used there must exist
        // in R.layout.dialog_invite.
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(R.layout.dialog_invite)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialogbg))
                ;
        // The binder is handed the layer itself and looks up the invite-code label and both
        // buttons by id. It fills the label with inviteCode and attaches the handlers in one pass.
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {
                ((TextView)layer.getView(R.id.mtv_invitecode)).setText(inviteCode);
                layer.getView(R.id.mtv_ok).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The confirm callback receives null instead of the clicked view, and this
                        // handler does not close the layer. A caller that wants the dialog closed
                        // after confirming must call dismiss on the returned DialogLayer.
                        onClickListener.onClick(null);
                    }
                });

                layer.getView(R.id.mtv_no).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Only mtv_no closes the dialog from inside. The back key and outside
                        // touches, both enabled above, are the other ways out.
                        layer.dismiss();
                    }
                });
            }
        });

        dialog.show();
        // The layer is returned after show(), so the caller gets a visible dialog it can dismiss
        // later.
        return dialog;
    }

    /**
     *退出App
     */
    public static DialogLayer exitAppDialog(Context context, View.OnClickListener onClickListener) {
        // This follows the same setup as the invite dialog but uses the exit_app_dialog layout and
        // binds no text.
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(R.layout.exit_app_dialog)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {

                layer.getView(R.id.mtv_ok).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // As in the invite dialog, the callback is passed null and the layer stays
                        // open. Closing it, or finishing the app, is left to the listener.
                        onClickListener.onClick(null);
                    }
                });

                layer.getView(R.id.mtv_no).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        layer.dismiss();
                    }
                });
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     *检查更新
     */
    public static DialogLayer updataAppDialog(Context context, final boolean isupdate, View.OnClickListener onClickListener) {
        // When isupdate is true, neither the back key nor an outside touch closes the dialog. When
        // it is false, both do. For example, with isupdate=true the binder below also hides
        // btnCancel and its divider, so updataNow is the only control left and the caller's
        // callback is the only way forward.
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(R.layout.layout_updata)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(isupdate ? false : true)
                .cancelableOnTouchOutside(isupdate ? false : true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {
                // Both branches set visibility explicitly, so the cancel button and its divider
                // always match the cancelable flags chosen above.
                if(isupdate) {
                    layer.getView(R.id.btnCancel).setVisibility(View.GONE);
                    layer.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    layer.getView(R.id.btnCancel).setVisibility(View.VISIBLE);
                    layer.getView(R.id.line).setVisibility(View.VISIBLE);
                }

                layer.getView(R.id.updataNow).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The caller gets null as the view, and the dialog stays up until the
                        // caller dismisses it. This matters in the forced case, where nothing else
                        // can close it.
                        onClickListener.onClick(null);
                    }
                });

                // The cancel listener is attached in both cases. When btnCancel is GONE it cannot
                // be tapped, so in the forced-update case this handler never runs.
                layer.getView(R.id.btnCancel).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        layer.dismiss();
                    }
                });
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 重新加载提示dialog的布局
     */
    public static DialogLayer reLoadDateDialog(Context context,View.OnClickListener onClickListener){
        // This is a retry prompt built with the same centered, cancelable setup as the dialogs
        // above.
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(R.layout.reload_diaolog)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context,R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {
                layer.getView(R.id.mtv_ok).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Unlike the invite and exit dialogs, this passes the clicked view on. No
                        // button here dismisses the layer, so it closes only by the back key, an
                        // outside touch, or the caller.
                        onClickListener.onClick(v);
                    }
                });
            }
        });

        dialog.show();
        return dialog;
    }
    /**
     *播放错误提示dialog的布局
     */
    public static DialogLayer videoPlayErrorDialog(Context context){
        // This dialog only informs. It takes no callback, and its single button does nothing but
        // close it.
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(R.layout.video_error_diaolog)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context,R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {
                layer.getView(R.id.mtv_ok).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        layer.dismiss();
                    }
                });
            }
        });

        dialog.show();
        return dialog;
    }
    /**
     *非会员提示dialog的布局
     */
    public static DialogLayer noVipDialog(Context context, View.OnClickListener onClickListener){
        // The same centered setup is used for the non-member prompt.
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(R.layout.novip_info)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context,R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {
                // view_exit only closes the dialog. mtv_check hands its own view to the caller and
                // leaves the dialog open.
                layer.getView(R.id.view_exit).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        layer.dismiss();
                    }
                });
                layer.getView(R.id.mtv_check).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        onClickListener.onClick(v);
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }
    /**
     *获赞数提示dialog的布局
     */
    public static DialogLayer likesDialog(Context context,String userName,String likesNum){
        DialogLayer dialog = AnyLayer.dialog(context)
                .contentView(R.layout.likes_dialog)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context,R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {
                TextView mtv_message=layer.getView(R.id.mtv_message);
                // The message is built by concatenation inside curly quotes. For example, userName
                // "abc" and likesNum "12" display as “abc”共获得12个赞. A null argument would appear as
                // the text null.
                mtv_message.setText("“"+userName+"”共获得"+likesNum+"个赞");
                layer.getView(R.id.mtv_ok).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        layer.dismiss();
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 选择钱包页面 三种流水显示类型
     */
    public static DialogLayer chooseWalletShowType(final Context context, View.OnClickListener onClickListener) {
        // The layout is inflated here, not passed by id, so the same View instance can be given to
        // the bottom-slide animators below. The cast requires the context to be an Activity; any
        // other Context throws ClassCastException.
        View views = ((Activity)context).getLayoutInflater().inflate(R.layout.walletshowtype_layout, null);
        DialogLayer dialog = AnyLayer.dialog(context) //传入Activity，使用Activity的Window
                .contentView(views)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {
                layer.getView(R.id.mtv_choose1).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The choice is passed as a String tag on the clicked view: mtv_choose1
                        // gives "0", mtv_choose2 gives "1", and mtv_choose3 gives "2". The tag is
                        // set before the callback so the listener can read it, and the layer is
                        // dismissed only after the callback returns.
                        v.setTag("0");
                        onClickListener.onClick(v);
                        layer.dismiss();
                    }
                });

                layer.getView(R.id.mtv_choose2).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        v.setTag("1");
                        onClickListener.onClick(v);
                        layer.dismiss();
                    }
                });
                layer.getView(R.id.mtv_choose3).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        v.setTag("2");
                        onClickListener.onClick(v);
                        layer.dismiss();
                    }
                });
                // A tap on the root container mrl_all closes the dialog without calling back,
                // which serves as the cancel path.
                layer.getView(R.id.mrl_all).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        layer.dismiss();
                    }
                });
            }
        });

        // Both animators act on the inflated views object rather than their target argument,
        // sliding the content in from the bottom edge and out to it.
        dialog.contentAnimator(new Layer.AnimatorCreator() {//从底部滑出
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createBottomInAnim(views);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createBottomOutAnim(views);
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 输入六位密码，输满后回调
     */
    public static DialogLayer inputpsw(final Context context, View.OnClickListener onClickListener) {
        final Activity activit=(Activity)context;
        // The Activity cast serves both the layout inflater and the keyboard helpers below, so a
        // non-Activity context fails here before any dialog is built.
        View views = activit.getLayoutInflater().inflate(R.layout.input_psw_dialog, null);
        DialogLayer dialog = AnyLayer.dialog(context) //传入Activity，使用Activity的Window
                .contentView(views)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {


            @Override
            public void bindData(Layer layer) {

                // rl_all is the outer container, so tapping it closes the dialog without a result.
                layer.getView(R.id.rl_all).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        layer.dismiss();
                    }
                });

                final MNPasswordEditText mpswinput= layer.getView(R.id.mpswinput);
                mpswinput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // This watcher runs after every edit and calls back whenever the resulting
                        // length is exactly six. Deleting a digit and typing another calls back
                        // again. The dialog is not dismissed here, so the caller decides whether
                        // to close it or let the user retry.
                        if(s.length()==6){
                            // A new View that is never attached to the screen exists only to carry
                            // the entered password in its tag, because the callback type is
                            // View.OnClickListener. For example, after the sixth digit the
                            // listener reads the six-character string from v.getTag().
                            View v=new View(context);
                            v.setTag(mpswinput.getText().toString());
                            onClickListener.onClick(v);

                            // The keyboard is hidden after the callback returns, so a listener
                            // that dismisses the layer during the callback still sees the keyboard
                            // open at that moment.
                            RxDataTool.hideKeyboard(activit);
                        }


                    }
                });

            }

        });
        // Hiding the keyboard in onDismissing closes it when dismissal starts, whether the layer
        // is closed by rl_all, the back key, an outside touch, or the caller.
        dialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {
                RxDataTool.hideKeyboard(activit);
            }

            @Override
            public void onDismissed(Layer layer) {

            }
        });
        // Same bottom slide as the wallet picker, again driven by the inflated views object.
        dialog.contentAnimator(new Layer.AnimatorCreator() {//从底部滑出
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createBottomInAnim(views);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createBottomOutAnim(views);
            }
        });

        dialog.show();
        //让键盘一弹出就直接显示在对应的输入框上
        MNPasswordEditText passwordInput = dialog.getView(R.id.mpswinput);

        // Focus and the keyboard are requested only after show(), once the content is inside the
        // displayed layer. passwordInput is the same view the binder calls mpswinput.
        RxDataTool.requestFocusEt(passwordInput,activit);
        RxDataTool.openKeybord(passwordInput,context);
        return dialog;
    }

    /**
     *选择性别
     */
    public static DialogLayer chooseSex(final Context context, View.OnClickListener onClickListener) {
        // As in the other sheet-style dialogs, the context must be an Activity for this cast and
        // inflation to succeed.
        final View views = ((Activity)context).getLayoutInflater().inflate(R.layout.set_sex_dialog, null);
        DialogLayer dialog = AnyLayer.dialog(context) //传入Activity，使用Activity的Window
                .contentView(views)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {
                // The background container closes the dialog without a selection.
                layer.getView(R.id.mrl_all).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        layer.dismiss();
                    }
                });

                layer.getView(R.id.mtv_man).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Unlike chooseWalletShowType, the tag here is an Integer: 1 for mtv_man
                        // and 2 for mtv_women. A listener that casts it to String throws
                        // ClassCastException.
                        v.setTag(1);
                        onClickListener.onClick(v);
                        layer.dismiss();
                    }
                });

                layer.getView(R.id.mtv_women).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        v.setTag(2);
                        onClickListener.onClick(v);
                        layer.dismiss();
                    }
                });
            }
        });

        dialog.contentAnimator(new Layer.AnimatorCreator() {//从底部滑出
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createBottomInAnim(views);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createBottomOutAnim(views);
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     *奖章详情
     */
    public static DialogLayer taskDetails(final Context context, final MedalInfoReturn medalInfo) {
        // The medal details are read from medalInfo at bind time, so changes made to that object
        // before the layer binds still show up.
        final View views = ((Activity)context).getLayoutInflater().inflate(R.layout.task_details_dialog, null);
        DialogLayer dialog = AnyLayer.dialog(context) //传入Activity，使用Activity的Window
                .contentView(views)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(final Layer layer) {
                TextView mtv_task_level = layer.getView(R.id.mtv_task_level);
                TextView mtv_receive_bean_num= layer.getView(R.id.mtv_receive_bean_num);
                TextView mtv_reward_bean_num= layer.getView(R.id.mtv_reward_bean_num);
                TextView mtv_obtain_activity= layer.getView(R.id.mtv_obtain_activity);
                TextView mtv_simultaneous_quantity= layer.getView(R.id.mtv_simultaneous_quantity);
                TextView mtv_effective_time= layer.getView(R.id.mtv_effective_time);
                TextView mtv_validity_period= layer.getView(R.id.mtv_validity_period);
                // Each value becomes text through string concatenation, so a null getter result
                // shows as null. The numeric fields get a unit suffix; for example,
                // getValid_days() returning 30 displays 30天 and getMedal_receive_capacity()
                // returning 2 displays 2个.
                mtv_task_level.setText(medalInfo.getName()+"");
                mtv_receive_bean_num.setText(medalInfo.getExchange_num()+"颗");
                mtv_reward_bean_num.setText(medalInfo.getOutput_total()+"颗");
                mtv_obtain_activity.setText(medalInfo.getLiveness()+"");
                mtv_simultaneous_quantity.setText(medalInfo.getMedal_receive_capacity()+"个");
                mtv_effective_time.setText(medalInfo.getValid_days()+"天");
                mtv_validity_period.setText(medalInfo.getPeriod()+"天");
                // Both task_details_rl and dialog_back only dismiss. The first is wrapped in
                // NoDoubleClickListener, the second uses a plain OnClickListener.
                layer.getView(R.id.task_details_rl).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        layer.dismiss();
                    }
                });
                layer.getView(R.id.dialog_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layer.dismiss();
                    }
                });
            }
        });

        dialog.contentAnimator(new Layer.AnimatorCreator() {//从底部滑出
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createBottomInAnim(views);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createBottomOutAnim(views);
            }
        });

        dialog.show();
        return dialog;
    }
    /**
     *分享的弹窗
     */
    public static DialogLayer shareDialog(final Context context, final View shareview, final String sharetxt) {
        // shareview is the content handed to every ShareUtils target, while sharetxt is used only
        // by the copy action.
        final View views = ((Activity)context).getLayoutInflater().inflate(R.layout.share_dialog, null);
        DialogLayer dialog = AnyLayer.dialog(context) //传入Activity，使用Activity的Window
                .contentView(views)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(final Layer layer) {
                //微信朋友圈
                layer.getView(R.id.mll_wechatfriend).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Every share target dismisses first and then shares shareview only if the
                        // matching ShareUtils check returns true. If the check fails, the dialog
                        // is already gone and nothing is shared.
                        layer.dismiss();
                        if(ShareUtils.isInstallApp(context))
                            ShareUtils.shareSysWechatCircle(context,shareview,true);
                    }
                });
                //微信好友
                layer.getView(R.id.mll_wechathaoyou).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layer.dismiss();
                        // The WeChat-friend entry is gated by checkwechat rather than
                        // isInstallApp, and it shares through shareToWechatSys.
                        if(ShareUtils.checkwechat(context))
                            ShareUtils.shareToWechatSys(context,shareview);

                    }
                });
                //qq空间
                layer.getView(R.id.mll_qqzoom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layer.dismiss();
                        // The QQ-zone entry calls the same shareSysWechatCircle as the
                        // WeChat-moments entry, passing false where that one passes true. Its gate
                        // is isInstallAppZone.
                        if(ShareUtils.isInstallAppZone(context))
                            ShareUtils.shareSysWechatCircle(context,shareview,false);
                    }
                });
                //qq好友
                layer.getView(R.id.mll_qqfriend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layer.dismiss();
                        // The QQ-friend entry uses the same isInstallApp check as the
                        // WeChat-moments entry before calling shareToQQSys.
                        if(ShareUtils.isInstallApp(context))
                            ShareUtils.shareToQQSys(context,shareview);
                    }
                });

                //复制
                layer.getView(R.id.mll_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copy is the only action that works on sharetxt. It copies before
                        // dismissing, the reverse of the share entries above.
                        AppUtils.copy(context,sharetxt);
                        layer.dismiss();
                    }
                });
                layer.getView(R.id.mtv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layer.dismiss();
                    }
                });
            }
        });

        dialog.contentAnimator(new Layer.AnimatorCreator() {//从底部滑出
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createBottomInAnim(views);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createBottomOutAnim(views);
            }
        });

        dialog.show();
        return dialog;
    }
    private static float BlurRadius=25;
    private static float BlurScale=3;

    //显示大图弹框
    public static DialogLayer showBigDialog(Context context, final String imgurl) {
        // Child views are found directly on the inflated layout rather than through a DataBinder.
        // This lets the image load start before the dialog exists and lets the listeners below
        // capture the final dialog variable.
        final View views = ((Activity)context).getLayoutInflater().inflate(R.layout.fragment_check_imgs, null);
        TitleBar tib= views.findViewById(R.id.tib);
        TouchImageView miv_toucheimageview= views.findViewById(R.id.miv_toucheimageview);
        // The image at imgurl is loaded into the zoomable view before show(), so loading overlaps
        // with the dialog's entry animation.
        GlideUitls.loadImg(context,imgurl,miv_toucheimageview);

        final DialogLayer dialog = AnyLayer.dialog(context) //传入Activity，使用Activity的Window
                .contentView(views)
                .gravity(Gravity.CENTER)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialogbg))
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                ;
        // Zoom animators are used here instead of the bottom slide of the sheet-style dialogs, and
        // they act on the inflated views object.
        dialog.contentAnimator(new Layer.AnimatorCreator() {//缩放淡入
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createZoomInAnim(views);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createZoomOutAnim(views);
            }
        });
       dialog.show();
        tib.setFinish(false);
        // These listeners are attached after show() and still work, because tib and
        // miv_toucheimageview were obtained from views before the layer was built. The title bar,
        // its left image and the image itself each dismiss the same dialog.
        tib.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        tib.setOnClickToLeftImg(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        // A single tap on the image closes the viewer. This is a plain OnClickListener, not a
        // NoDoubleClickListener.
        miv_toucheimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

   //显示评论弹框
    public static DialogLayer showComment(final Context context) {
        // The context must be an Activity here, and again inside showInput when mll_input is
        // tapped.
        final View views = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_comment, null);
        DialogLayer dialog = AnyLayer.dialog(context) //传入Activity，使用Activity的Window
                .contentView(views)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.dialogbg))
                ;
        dialog.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(Layer layer) {

                layer.getView(R.id.mll_input).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // This opens a second, independent input layer over this one. The comment
                        // dialog stays open underneath and is not dismissed when the input layer
                        // closes.
                        showInput(context);
                    }
                });

                layer.getView(R.id.mrl_all).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        layer.dismiss();
                    }
                });


                // Thirty empty entries make the adapter bind thirty rows of comment_items_layout.
                // convert never reads the entry, so each row gets the same handler regardless of
                // its data.
                final ArrayList<Object> list = new ArrayList<>();
                for (int i = 0; i < 30; i++) {
                    list.add("");
                }


                RecyclerView recyclerview = layer.getView(R.id.recyclerview);
                recyclerview.setLayoutManager(
                        new LinearLayoutManager(context));
                // The adapter takes its context from the RecyclerView, which is the context the
                // layer inflated the content with.
                recyclerview.setAdapter(new CommonAdapter<Object>(recyclerview.getContext(),
                        R.layout.comment_items_layout,list) {
                    @Override
                    protected void convert(ViewHolder holder, Object object, int position) {

                        holder.getView(R.id.mll_more).setOnClickListener(new  NoDoubleClickListener(){
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Tapping mll_more in any row only shows a short toast through
                                // ToastUtils. No data is loaded.
                                ToastUtils.showShort("更多回复");
                            }
                        });
                    }
                });

                // The value returned by ScrollCompat.canScrollVertically is not kept, so this call
                // does not change how the list is set up.
                ScrollCompat.canScrollVertically(recyclerview,1);
            }
        });

        dialog.contentAnimator(new Layer.AnimatorCreator() {//从底部滑出
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createBottomInAnim(views);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createBottomOutAnim(views);
            }
        });
        dialog.show();


        return dialog;
    }

    //显示输入弹窗
    public static DialogLayer showInput(final Context context) {
        // The Activity is needed for inflation, for focusing and opening the keyboard, for
        // MySoftInputHelper.attach, and for hiding the keyboard on dismissal.
        final Activity activit=(Activity)context;
        final View views = activit.getLayoutInflater().inflate(R.layout.show_input_dialog, null);

        // input_comment is looked up from views before the layer exists, so the show callback and
        // the delayed runnable can reach it without a binder.
        final EditText input_comment= views.findViewById(R.id.input_comment);
        // Unlike the other factories, no backgroundColorInt is set here, so this layer keeps
        // AnyLayer's own background setting.
        final DialogLayer layer = AnyLayer.dialog(context) //传入Activity，使用Activity的Window
                .contentView(views)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                ;
        layer.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(final Layer boundLayer) {

                // mrl_all is the outer container, so tapping outside the input box closes the
                // layer.
                boundLayer.getView(R.id.mrl_all).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        boundLayer.dismiss();
                    }
                });
            }
        });
        layer.contentAnimator(new Layer.AnimatorCreator() {//从底部滑出
            @Override
            public Animator createInAnimator(View target) {
                return AnimatorHelper.createBottomInAnim(views);
            }

            @Override
            public Animator createOutAnimator(View target) {
                return AnimatorHelper.createBottomOutAnim(views);
            }
        });
        layer.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {

            @Override
            public void onShow(Layer shownLayer) {
                // compatSoftInput in onShow and removeSoftInput in onDismiss form a pair, so the
                // layer adjusts for the keyboard only while it is visible.
                layer.compatSoftInput(input_comment);
                // Focus and the keyboard are requested 300 ms after onShow rather than inside it.
                // A Handler built without a Looper binds to the calling thread's Looper, so this
                // must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxDataTool.requestFocusEt(input_comment,activit);
                        RxDataTool.openKeybord(input_comment,context);
                    }
                },300);
            }

            @Override
            public void onDismiss(Layer dismissedLayer) {

                layer.removeSoftInput();
            }
        });
        //软键盘收起时关闭弹窗
        final MySoftInputHelper mSoftInputHelper= MySoftInputHelper.attach(activit)
                .moveWithTranslation();
        // The helper is attached to the activity before show(), and any keyboard close it reports
        // dismisses the layer. Closing the keyboard therefore closes the input dialog as well.
        mSoftInputHelper.listener(new MySoftInputHelper.OnSoftInputListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {
                layer.dismiss();
            }
        });
        layer.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissed(Layer dismissedLayer) {
                // onDismissed detaches the helper so a later keyboard close no longer dismisses
                // this layer, then hides the keyboard. The helper is attached on every showInput
                // call and released only here.
                mSoftInputHelper.detach();
                RxDataTool.hideKeyboard(activit);
            }

            @Override
            public void onDismissing(Layer layer) {

            }
        });
        layer.show();


        return layer;
    }

    /**
     * This callback pairs a cancel outcome with a confirm outcome. None of the factories in this
     * class accept it; they take View.OnClickListener instead.
     */
    public interface OnDialogClickListener {
        void onCancel();

        void onConfirm();

    }
}
