/*
 * Shows a customer-service chat thread. On start it fetches page 1 of replies and turns each into
 * a ChatMsgBean row of one of four kinds: own text, own image, service text or service image. The
 * RecyclerView adapter inflates a layout for that kind into each row's frame. Pulling down the
 * refresh header requests the next page and puts older messages in front of the list. Sending
 * typed text, or a picked and uploaded image, posts to the thread held in back_id, which only a
 * non-empty page 1 sets, and then reloads page 1 so the new message appears.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.PhotoUtils;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.utils.WindowsUtils;
import com.obdator.mylibrary.utils.basebean.ServiceNewsBean;
import com.obdator.mylibrary.utils.basebean.UploadReturn;
import com.obdator.mylibrary.utils.db.bean.ChatMsgBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.permission.Permission;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.SoftHideKeyBoardUtil;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.obdator.mylibrary.utils.view.ResizeFrameLayout;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerServiceFragment extends BaseFragment {

    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mrv_chat)
    RecyclerView mrvChat;
    @BindView(R.id.met_input)
    EditText metInput;
    @BindView(R.id.mview_choosephoto)
    View mviewChoosephoto;
    @BindView(R.id.mview_deleteinput)
    View mviewDeleteinput;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.mtv_sendmsg)
    TextView mtvSendmsg;
    @BindView(R.id.mll_input)
    LinearLayout mllInput;
    @BindView(R.id.mscrollview)
    ScrollView mscrollview;
    @BindView(R.id.chat_all)
    ResizeFrameLayout chatAll;

    /**
     * Thread id read from the first item of a non-empty page 1 and kept as text; while it is
     * empty, feedback_feedback sends nothing.
     */
    private String back_id;
    /**
     * Text sent by feedback_feedback; the image path sets it to "" first, so an image request
     * carries empty text rather than whatever was typed earlier.
     */
    private String inputtxt;

    /**
     * Rows are kept in the reverse of the server's order, with page 1 at the end, so scrolling to
     * the last index shows the first item the server returned.
     */
    private List<ChatMsgBean> chatlist = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Created with the constructing thread's looper; runs the delayed scrolls and the delayed
     * adapter refresh in changeList.
     */
    private Handler mHandler = new Handler();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Number of the last page requested: feedback_reply resets it to 1, each pull-down adds one
     * before requesting, and a failed pull takes it back.
     */
    private int page = 1;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_customeerservice, null);
    }

    public static CustomerServiceFragment newInstance() {
        CustomerServiceFragment fragment = new CustomerServiceFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before refresh is used on the next line and before initView touches
        // any @BindView field; the Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        refresh.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Only the pull-down gesture is used, and here it loads older history instead of
        // reloading.
        refresh.setEnableLoadmore(false);
        SoftHideKeyBoardUtil.assistActivity(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mrvChat.setLayoutManager(linearLayoutManager);
        // Each row is a single frame whose child is replaced on every bind; chatStype picks the
        // layout: 0 own text, 1 own image, 2 service text, 3 service image, matching the values
        // setDate assigns.
        commonAdapter = new CommonAdapter<ChatMsgBean>(mContext, R.layout.maintv_item, chatlist) {
            @Override
            protected void convert(ViewHolder holder, ChatMsgBean bean, int position) {
                FrameLayout frame = holder.getView(R.id.maintv_item);
                // A recycled holder may still hold a different kind's layout, so the old child is
                // removed before the new one is added.
                frame.removeAllViews();
                View view = null;
                TextView mtv_time = null;
                switch (bean.getChatStype()) {
                    case 0:
                        view = getLayoutInflater().inflate(R.layout.chat_my_text, null);
                        TextView content = view.findViewById(R.id.content);
                        mtv_time = view.findViewById(R.id.mtv_time);
                        content.setText(bean.getMsg());
                        ImageView header = view.findViewById(R.id.header);
                        // Own-message rows show the logged-in user's avatar from
                        // MyConverter.getLoginfos; service rows set no avatar.
                        GlideUitls.loadImg(mContext, MyConverter.getLoginfos().getAvatar(), header);
                        break;
                    case 1:
                        view = getLayoutInflater().inflate(R.layout.chat_my_img, null);
                        ImageView chat_img = view.findViewById(R.id.chat_img);
                        GlideUitls.loadImg(mContext, bean.getMsg(), chat_img);
                        mtv_time = view.findViewById(R.id.mtv_time);
                        // Tapping an image opens the same URL in DialogUtils.showBigDialog.
                        chat_img.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                DialogUtils.showBigDialog(mContext, bean.getMsg());
                            }
                        });
                        header = view.findViewById(R.id.header);
                        GlideUitls.loadImg(mContext, MyConverter.getLoginfos().getAvatar(), header);
                        break;
                    case 2:
                        view = getLayoutInflater().inflate(R.layout.chat_service_text, null);
                        TextView content1 = view.findViewById(R.id.content);
                        mtv_time = view.findViewById(R.id.mtv_time);
                        content1.setText(bean.getMsg());
                        break;
                    case 3:
                        view = getLayoutInflater().inflate(R.layout.chat_service_img, null);
                        mtv_time = view.findViewById(R.id.mtv_time);
                        ImageView chat_img2 = view.findViewById(R.id.chat_img);
                        GlideUitls.loadImg(mContext, bean.getMsg(), chat_img2);
                        chat_img2.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                DialogUtils.showBigDialog(mContext, bean.getMsg());
                            }
                        });
                        break;
                    default:
                        break;
                }
                // The time is blank for rows whose time repeats an earlier row's, as resetTime
                // sets it.
                mtv_time.setText(bean.getTime());
                frame.addView(view);
            }
        };
        mrvChat.setAdapter(commonAdapter);
        // The progress dialog is stopped by changeList once page 1 is shown, when page 1 is empty,
        // or by onError.
        AppUtils.getInstance().startprogess(mContext);
        feedback_reply();

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The page is raised before the request, so the first pull asks for page 2.
                page++;
                feedback_replyMore();
            }
        });
        // Returning false lets the touch still reach the RecyclerView for scrolling; the listener
        // only hides the keyboard.
        mrvChat.setOnTouchListener((view, motionEvent) -> {
            if (WindowsUtils.isSoftInputShow(mContext)) {
                WindowsUtils.closeKeybord(metInput, mContext);
            }
            return false;
        });

        mrvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The keyboard closes on every scroll-state change, including the change that ends
                // a scroll.
                if (WindowsUtils.isSoftInputShow(mContext)) {
                    WindowsUtils.closeKeybord(metInput, mContext);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        metInput.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // With no messages a tap does nothing; otherwise the last row is scrolled in 200
                // ms later, and the offset argument is chatlist.size() pixels, e.g. 12 px for 12
                // messages.
                if (chatlist.size() == 0) {
                    return;
                }
                mHandler.postDelayed(() -> {
                    linearLayoutManager.scrollToPositionWithOffset(chatlist.size() - 1, chatlist.size());
                }, 200);
            }
        });
    }

    @OnClick({R.id.mview_choosephoto, R.id.mview_deleteinput, R.id.mtv_sendmsg})
    public void onViewClicked(View view) {
        // A second guard against repeat taps, on top of the debouncing listeners that dispatch
        // here.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mview_choosephoto:
                //选择图片
                new RTPermission.Builder()
                        .permissions(Permission.STORAGE).build()
                        .start(mContext, new OnPermissionResultListener() {
                            @Override
                            public void onAllGranted(String[] permissions) {
                                new PhotoUtils(CustomerServiceFragment.this).chooseSingleImgFragment(1);
                            }

                            @Override
                            public void onDeined(String[] permissions) {
                                ToastUtils.showShort("请开启相关权限");
                            }
                        });
                break;
            case R.id.mview_deleteinput:
                metInput.setText("");
                break;
            case R.id.mtv_sendmsg:
                // The text is trimmed, so input of only spaces is refused with a toast and no
                // request is sent.
                inputtxt = metInput.getText().toString().trim();
                if (TextUtils.isEmpty(inputtxt)) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                //发送
                AppUtils.getInstance().startprogess(mContext);
                feedback_feedback(null);
                break;
        }
    }

    private ChatMsgBean getMsg(String msg, int type, String time) {
        ChatMsgBean bean = new ChatMsgBean();
        bean.setChatStype(type);
        bean.setMsg(msg);
        bean.setTime(time);
        return bean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns any other result code and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    AppUtils.getInstance().startprogess(mContext);
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item's compressed file is uploaded.
                    File file = new File(selectList.get(0).getCompressPath());
                    MyConverter.getInstance().uploadImage(file).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<UploadReturn>>(mContext) {
                        @Override
                        public void onSuccess(Optional<UploadReturn> uploadReturnOptional) {
                            // An empty upload result stops the dialog and shows a toast; otherwise
                            // the returned URL is sent as an image message with empty text.
                            if (uploadReturnOptional.isNull()) {
                                AppUtils.getInstance().stopprogess();
                                ToastUtils.showShort("上传失败");
                                return;
                            }
                            inputtxt = "";
                            feedback_feedback(uploadReturnOptional.get().getUrl());
                        }

                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                            AppUtils.getInstance().stopprogess();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Clears the input, then after 500 ms redraws the whole adapter, scrolls to the last row and
     * stops the dialog; the dialog is stopped only inside that delayed block.
     */
    private void changeList() {
        metInput.setText("");
        mHandler.postDelayed(() -> {
            if (chatlist.size() == 0) {
                return;
            }
            commonAdapter.notifyDataSetChanged();
            linearLayoutManager.scrollToPositionWithOffset(chatlist.size() - 1, chatlist.size());
            AppUtils.getInstance().stopprogess();
        }, 500);
    }

    /**
     * 消息发送
     */
    private void feedback_feedback(String img) {
        // Nothing is sent until page 1 has supplied a thread id; the spinner of the send stops.
        if (TextUtils.isEmpty(back_id)) {
            AppUtils.getInstance().stopprogess();
            return;
        }
        // img is null for text messages. On success page 1 is reloaded, which clears chatlist, so
        // older pages loaded by pulling are dropped until pulled again.
        MyConverter.getInstance().member_feedback(inputtxt, back_id, img).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<Object>>(mContext) {
            @Override
            public void onSuccess(Optional<Object> optional) {
                feedback_reply();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                AppUtils.getInstance().stopprogess();
            }
        });
    }

    /**
     * 获取第一页
     */
    private void feedback_reply() {
        // Resetting here makes a reload after sending restart paging from page 1.
        page = 1;
        MyConverter.getInstance().feedback_reply("1").as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<List<ServiceNewsBean>>>(mContext) {
            @Override
            public void onSuccess(Optional<List<ServiceNewsBean>> optional) {
                // A null result stops the dialog and leaves the list as it was.
                if (optional.isNull()) {
                    AppUtils.getInstance().stopprogess();
                    return;
                }
                //首次进入页面数据处理
                chatlist.clear();
                List<ServiceNewsBean> list = optional.get();
                if (list.size() != 0) {
                    // The number is joined with "" to make the string back_id.
                    back_id = list.get(0).getBack_id() + "";
                    // Event 8 hands the first page-1 item to EventBus subscribers.
                    EventBus.getDefault().post(new MessageEvent<ServiceNewsBean>(8, list.get(0)));
                    setDate(list, true);
                } else {
                    AppUtils.getInstance().stopprogess();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Only error code 0 posts event 9 with an empty payload; the dialog stops for
                // every error.
                if (code == 0) {
                    EventBus.getDefault().post(new MessageEvent<String>(9, ""));
                }
                AppUtils.getInstance().stopprogess();
            }
        });
    }

    /**
     * 加载更多
     */
    private void feedback_replyMore() {
        MyConverter.getInstance().feedback_reply(page + "").as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<List<ServiceNewsBean>>>(mContext) {
            @Override
            public void onSuccess(Optional<List<ServiceNewsBean>> optional) {
                // A null page changes nothing; the pull animation is ended in onComplete.
                if (optional.isNull()) {
                    return;
                }
                List<ServiceNewsBean> list = optional.get();
                // An empty page only shows a toast and page stays raised, so after an empty page 3
                // the next pull asks for page 4.
                if (list.size() != 0) {
                    setDate(list, false);
                } else {
                    ToastUtils.showShort("没有更多数据了");
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // A failed pull asks for the same page again next time.
                page--;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both finish calls end the pull animation once the request completes.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }
        });
    }

    /**
     * 加载更多和首次进入都用这个处理数据
     */
    private void setDate(List<ServiceNewsBean> list, boolean first) {
        // A null uid marks a service message; when an item has both content and thumb, the text
        // branch wins.
        for (int i = 0; i < list.size(); i++) {
            // An item with neither content nor thumb matches no branch and is still added as a
            // blank bean.
            ChatMsgBean bean = new ChatMsgBean();
            if (list.get(i).getUid() == null && !TextUtils.isEmpty(list.get(i).getContent())) {
                //客服文字
                bean = getMsg(list.get(i).getContent(), 2, ViewUtils.converTime(list.get(i).getInputtime()));
            } else if (list.get(i).getUid() != null && !TextUtils.isEmpty(list.get(i).getContent())) {
                //用户自己文字
                bean = getMsg(list.get(i).getContent(), 0, ViewUtils.converTime(list.get(i).getInputtime()));
            } else if (list.get(i).getUid() != null && !TextUtils.isEmpty(list.get(i).getThumb())) {
                //用户自己的图片
                bean = getMsg(list.get(i).getThumb(), 1, ViewUtils.converTime(list.get(i).getInputtime()));
            } else if (list.get(i).getUid() == null && !TextUtils.isEmpty(list.get(i).getThumb())) {
                //客服的图片
                bean = getMsg(list.get(i).getThumb(), 3, ViewUtils.converTime(list.get(i).getInputtime()));
            }
            // Page 1 is appended and then reversed as a whole; later pages are inserted one by one
            // at index 0, e.g. page [a,b,c] over rows [x,y] gives [c,b,a,x,y].
            if (first) {
                chatlist.add(bean);
            } else {
                chatlist.add(0, bean);
            }
        }
        if (first) {
            // E.g. page 1 [n1,n2,n3] becomes [n3,n2,n1], so n1 is last, where changeList scrolls.
            Collections.reverse(chatlist);
            resetTime();
            changeList();
        } else {
            // Older rows are redrawn at once with no scroll, so the view stays where the user
            // pulled.
            resetTime();
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理时间
     */
    private void resetTime() {
        // Keeps a time label only on the first row, in list order, that shows each distinct time:
        // [10:00, 10:00, 10:05] becomes [10:00, "", 10:05]. It runs over the whole list again
        // after each load, so a prepended row at 10:00 takes the label away from the older 10:00
        // row.
        List<String> timelist = new ArrayList<>();
        for (int j = 0; j < chatlist.size(); j++) {
            if (!timelist.contains(chatlist.get(j).getTime())) {
                timelist.add(chatlist.get(j).getTime());
            } else {
                chatlist.get(j).setTime("");
            }
        }
    }

    /**
     * 已读
     */
    private void feedback_is_read() {
        // Marks thread back_id as read on the server; the success result is ignored.
        MyConverter.getInstance().feedback_is_read(back_id).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<Object>>(mContext, true) {
            @Override
            public void onSuccess(Optional<Object> optional) {
            }
        });
    }
}
