package com.android.networklibrary;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.APPnews;
import com.obdator.mylibrary.utils.basebean.CheckUpdateBean;
import com.obdator.mylibrary.utils.basebean.EfInfoBean;
import com.obdator.mylibrary.utils.basebean.EfLogBean;
import com.obdator.mylibrary.utils.basebean.EntrustBean;
import com.obdator.mylibrary.utils.basebean.ExcInfoBean;
import com.obdator.mylibrary.utils.basebean.FansLoveBean;
import com.obdator.mylibrary.utils.basebean.FeedBackType;
import com.obdator.mylibrary.utils.basebean.FlashLogBean;
import com.obdator.mylibrary.utils.basebean.HomeVideoListBeans;
import com.obdator.mylibrary.utils.basebean.LikesListBean;
import com.obdator.mylibrary.utils.basebean.LivenessInfoBean;
import com.obdator.mylibrary.utils.basebean.LivenessLogBean;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.basebean.MedalInfoReturn;
import com.obdator.mylibrary.utils.basebean.MemberLivenessInfo;
import com.obdator.mylibrary.utils.basebean.MyJoyBean;
import com.obdator.mylibrary.utils.basebean.MyLivenessIndexInfo;
import com.obdator.mylibrary.utils.basebean.MyMedalsReturn;
import com.obdator.mylibrary.utils.basebean.NewsInfoBean;
import com.obdator.mylibrary.utils.basebean.RenZhengReturn;
import com.obdator.mylibrary.utils.basebean.SearchReturn;
import com.obdator.mylibrary.utils.basebean.ServiceNewsBean;
import com.obdator.mylibrary.utils.basebean.SubmitOrderBean;
import com.obdator.mylibrary.utils.basebean.TodayProgressReturn;
import com.obdator.mylibrary.utils.basebean.USDTAddressBean;
import com.obdator.mylibrary.utils.basebean.USDTLogBean;
import com.obdator.mylibrary.utils.basebean.UploadReturn;
import com.obdator.mylibrary.utils.basebean.UserListInfo;
import com.obdator.mylibrary.utils.basebean.UserMoneyBean;
import com.obdator.mylibrary.utils.basebean.UserPageBean;
import com.obdator.mylibrary.utils.basebean.WalletCashAddressListBean;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.db.bean.MyLoveVideos;
import com.obdator.mylibrary.utils.db.bean.MyVideosBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.SPHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the app's API requests and wraps each call in an RxJava Observable. Most calls run the
 * network work on Schedulers.io() and deliver results on the Android main thread. Every call
 * except getUrlinfo fetches its service from
 * WrapperRetrofit.getInstance().createimg(MyApiServer.class) each time it is made.
 */
public class MyConverter {

    private static final String TAG = "MyConverter";
    public static Context APPContext;

    /**
     * Returns a new MyConverter on every call, so each call also reassigns the static
     * converterService in the constructor.
     */
    public static MyConverter getInstance() {
        return new MyConverter();
    }


    /**
     * Static and written only by the constructor. getUrlinfo reads it, so at least one MyConverter
     * must have been constructed before that call.
     */
    private static MyApiServer converterService;

    /**
     * Every construction replaces the shared converterService, so all instances end up using the
     * service created last.
     */
    public MyConverter() {
        converterService = WrapperRetrofit.getInstance().create(MyApiServer.class);
    }


    /**
     * Returns the token of the stored LoginInfos, not its numeric uid. It returns an empty string
     * when nothing is stored under "USERINFOS". Most requests below send this value under the key
     * "uid" or pass it as their first argument.
     */
    public static String getMyUid() {
        if (SPHelper.getInstance().contains("USERINFOS")) {
            return ((LoginInfos) SPHelper.getInstance()
                    .getObject("USERINFOS")).getToken();
        } else {
            return "";
        }
    }
    /**
     * Returns the numeric uid, or -1 when no login info is stored. The works and like list mappers
     * compare against this, so with no login their local caching is skipped unless the requested
     * user_id is also -1.
     */
    public static int getMyUser_id() {
        if (SPHelper.getInstance().contains("USERINFOS")) {
            return ((LoginInfos) SPHelper.getInstance()
                    .getObject("USERINFOS")).getUid();
        } else {
            return -1;
        }
    }

    /**
     * Never returns null. With no stored login it returns a fresh LoginInfos, and this method does
     * not store that object anywhere.
     */
    public static LoginInfos getLoginfos() {
        if (SPHelper.getInstance().contains("USERINFOS")){
            return (LoginInfos) SPHelper.getInstance().getObject("USERINFOS");
        } else {
            return new LoginInfos();
        }
    }

    /**
     * Level id of the stored user, or 0 when no login info is stored.
     */
    public static int getLevelid() {
        if (SPHelper.getInstance().contains("USERINFOS")) {
            return ((LoginInfos) SPHelper.getInstance()
                    .getObject("USERINFOS")).getLevelid();
        } else {
            return 0;
        }
    }


    /****************************** 基本功能 ***********************************/

    //上传图像
    public Observable<Optional<UploadReturn>> uploadImage(File file) {
        // When file is null no part is added. OkHttp's MultipartBody.Builder.build() throws
        // IllegalStateException for a multipart body with no parts, so a file must be given.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        return WrapperRetrofit.getInstance().createimg(MyApiServer.class)
                .file_upload(builder.build())
                .compose(ApiHelper.checkApiResult(UploadReturn.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //用户登录（极验）
    public Observable<Optional<LoginInfos>> user_login(String username, String password,
                                                       String geetest_challenge,
                                                       String geetest_validate,
                                                       String geetest_seccode
                                                       ) {

        // The TreeMap keeps keys sorted, so fastjson writes fields in alphabetical order. Example:
        // {"geetest_challenge":..,"geetest_seccode":..,"geetest_validate":..,"password":..,"username":..}.
        // By default fastjson leaves map entries with null values out of the JSON.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("username", username);
        treeMap.put("password", password);
        treeMap.put("geetest_challenge", geetest_challenge);
        treeMap.put("geetest_validate", geetest_validate);
        treeMap.put("geetest_seccode", geetest_seccode);
        String json = JSON.toJSONString(treeMap);
        // FormBody.create is the inherited RequestBody.create, so the body is the JSON string sent
        // as application/json, not a form encoding.
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .user_login(body)
                .compose(ApiHelper.checkApiResult(LoginInfos.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //用户登录
    public Observable<Optional<LoginInfos>> user_login(String username, String password

    ) {

        // Same user_login endpoint as the overload above, but the body carries only username and
        // password, with no geetest fields.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("username", username);
        treeMap.put("password", password);

        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .user_login(body)
                .compose(ApiHelper.checkApiResult(LoginInfos.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //头像提交
    public Observable<Optional<Object>> user_updateAvatar(String src) {

        // Sends the stored token under "uid" together with the avatar source, for example a path
        // returned by uploadImage.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("avatar", src);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .user_updateAvatar(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //发送验证码（极验）
    public Observable<Object> sms_send(String to, String geetest_challenge, String geetest_validate,
                                       String geetest_seccode, String type) {

        // client_type is always "native". The caller-given type is the only difference from the
        // four-argument overload below.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("to", to);
        treeMap.put("geetest_challenge", geetest_challenge);
        treeMap.put("geetest_validate", geetest_validate);
        treeMap.put("geetest_seccode", geetest_seccode);
        treeMap.put("type", type);
        treeMap.put("client_type", "native");
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .sms_send(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .compose(ApiHelper.io_main());
    }

    //发送验证码（极验）
    public Observable<Object> sms_send(String to, String geetest_challenge, String geetest_validate,
                                       String geetest_seccode) {

        // Same body as the overload above without the "type" key. The TreeMap still sorts the
        // remaining keys alphabetically.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("to", to);
        treeMap.put("geetest_challenge", geetest_challenge);
        treeMap.put("geetest_validate", geetest_validate);
        treeMap.put("geetest_seccode", geetest_seccode);
        treeMap.put("client_type", "native");
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .sms_send(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .compose(ApiHelper.io_main());
    }

    //短信登录
    public Observable<Optional<LoginInfos>> login_code(String username, String code) {

        // The SMS code login returns LoginInfos just like the password login.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("username", username);
        treeMap.put("code", code);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .login_code(body)
                .compose(ApiHelper.checkApiResult(LoginInfos.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //重置登录密码
    public Observable<Object> edit_login_psw(String username, String code, String password) {

        // The new login password goes under "password", and the SMS code under "code".
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("username", username);
        treeMap.put("code", code);
        treeMap.put("password", password);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .edit_login_psw(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .compose(ApiHelper.io_main());
    }

    //重置支付密码
    public Observable<Object> edit_deal_psw(String username, String code, String dealPsw) {

        // The new payment password is also sent under the key "password", the same key as the
        // login password reset. Only the endpoint tells the two apart.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("username", username);
        treeMap.put("code", code);
        treeMap.put("password", dealPsw);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .edit_deal_psw(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .compose(ApiHelper.io_main());
    }



//获取个人信息
    public Observable<Optional<LoginInfos>> user_memberInfo(){

        // Passes the stored token as a plain argument instead of a JSON body. An empty string goes
        // out when no one is logged in.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .user_memberInfo(getMyUid())
                .compose(ApiHelper.checkApiResult(LoginInfos.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
// 退出
    public Observable<Object> user_logout(){
        // Reads the stored LoginInfos directly, without the contains() check that getMyUid uses,
        // so it expects login info to be present.
        String uid  = ( (LoginInfos)SPHelper.getInstance().getObject("USERINFOS")).getToken();
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .user_logout(uid)
                .compose(ApiHelper.checkApiResult(Object.class))
                .compose(ApiHelper.io_main());
    }

    // 注册
    public Observable<Object> userethpro_register(String username, String password, String dealPsw
    , String invite, String code) {

        // The payment password goes under "deal_psw" here, unlike the reset and wallet calls,
        // which use "password".
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("username", username);
        treeMap.put("password", password);
        treeMap.put("deal_psw", dealPsw);
        treeMap.put("invite", invite);
        treeMap.put("code", code);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .userethpro_register(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .compose(ApiHelper.io_main());
    }


    // 获取链接的详细信息
    public Observable<ResponseBody> getUrlinfo(String url){
        // The only call that uses converterService. It has no checkApiResult step, so the raw
        // ResponseBody reaches the subscriber.
        return converterService.getUrlinfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 修改非必要信息
    public Observable<Object> user_editInfo(String sex, String birth, String area, String desc) {

        // "uid" is always sent. Each optional field is added only when TextUtils.isEmpty is false,
        // so null or "" leaves that key out and only the given fields are sent.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        if (!TextUtils.isEmpty(sex)) {
            treeMap.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birth)) {
            treeMap.put("birth", birth);
        }
        if (!TextUtils.isEmpty(area)) {
            treeMap.put("area", area);
        }
        if (!TextUtils.isEmpty(desc)) {
            treeMap.put("desc", desc);
        }

        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .user_editInfo(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .compose(ApiHelper.io_main());
    }

    //    修改用户昵称
    public Observable<Object> user_editName(String name) {

        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("name", name);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .user_editName(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .compose(ApiHelper.io_main());
    }

    //提交实名认证
    public Observable<Object> auth_submitApply(String realName, String realId,
                                               String positivePic, String password) {

        // Key mapping: realName→"auth_name", realId→"auth_sn", positivePic→"passface",
        // password→"password".
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("auth_name", realName);
        treeMap.put("auth_sn",realId);
        treeMap.put("passface",positivePic);
        treeMap.put("password",password);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .auth_submitApply(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .compose(ApiHelper.io_main());
    }

    // 获取实名认证的信息
    public Observable<Optional<RenZhengReturn>> auth_getAuthStatus(){
        // The body carries only the token under "uid".
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .auth_getAuthStatus(body)
                .compose(ApiHelper.checkApiResult(RenZhengReturn.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /////首页数据
    public Observable<Optional<List<HomeVideoListBeans>>> homeInfo(){

        // checkApiResult is given the element class, while the declared result is a list of
        // HomeVideoListBeans.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .homeInfo(getMyUid())
                .compose(ApiHelper.checkApiResult(HomeVideoListBeans.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //   获取我的勋章
    public Observable<Optional<List<MyMedalsReturn>>> medal_getMyMedals(){
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .medal_getMyMedals(getMyUid())
                .compose(ApiHelper.checkApiResult(MyMedalsReturn.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //获取可领取的勋章任务
    public Observable<Optional<List<MedalInfoReturn>>> medal_getMedalInfo(){
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .medal_getMedalInfo(getMyUid())
                .compose(ApiHelper.checkApiResult(MedalInfoReturn.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //   领取勋章任务
    public Observable<Optional<Object>> medal_receiveTask(int medal_id){
        // medal_id is put in as an int, so the JSON carries it as a number, for example
        // "medal_id":5, not as a string.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap. put("medal_id", medal_id);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .medal_receiveTask(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //   今日勋章进度
    public Observable<Optional<TodayProgressReturn>> medal_getTodayProgress(int medal_id){

        // Both the token and medal_id are passed as plain arguments, not in a JSON body.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .medal_getTodayProgess(getMyUid(),medal_id)
                .compose(ApiHelper.checkApiResult(TodayProgressReturn.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //   历史勋章进度
    public Observable<Optional<List<MyMedalsReturn>>> medal_getHistoryProgress(){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .medal_getHistoryProgess(getMyUid())
                .compose(ApiHelper.checkApiResult(MyMedalsReturn.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //  完成勋章任务
    public Observable<Optional<Object>> medal_submitCompletedTask(){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .medal_submitCompletedTask(getMyUid())
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }






    //    我的活跃度指数

    public Observable<Optional<MyLivenessIndexInfo>> ef_getMyLivenessIndexInfo(){
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .ef_getMyLivenessIndexInfo(getMyUid())
                .compose(ApiHelper.checkApiResult(MyLivenessIndexInfo.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    获取新闻列表

    public Observable<Optional<List<APPnews>>> news_newslist(String page){
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .news_newslist(page)
                .compose(ApiHelper.checkApiResult(APPnews.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    获取新闻详情
    public Observable<Optional<NewsInfoBean>> news_newscontent(String id){
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .news_newscontent(id)
                .compose(ApiHelper.checkApiResult(NewsInfoBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    获取成员活跃度信息
    public Observable<Optional<List<MemberLivenessInfo>>> ef_getMemberLivenessInfo(String member_id, int page){

        // The member id and the page are passed along with the token. page is an int here, while
        // some other list calls take it as a String.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .ef_getMemberLivenessInfo(getMyUid(),member_id,page)
                .compose(ApiHelper.checkApiResult(MemberLivenessInfo.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //   提交订单
    public Observable<Optional<SubmitOrderBean>> exc_submitOrder(String type, String amount){

        // type and amount are passed through as the strings the caller gives. No formatting or
        // validation happens here.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .exc_submitOrder(getMyUid(),type,amount)
                .compose(ApiHelper.checkApiResult(SubmitOrderBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //  获取委托
    public Observable<Optional<List<EntrustBean>>> exc_getEntrust(int type){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .exc_getEntrust(getMyUid(),type)
                .compose(ApiHelper.checkApiResult(EntrustBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }




    //交易详情
    public Observable<Optional<ExcInfoBean>> exc_getExcInfo(String order_id){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .exc_getExcInfo(getMyUid(),order_id)
                .compose(ApiHelper.checkApiResult(ExcInfoBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //    我的活跃度

    public Observable<Optional<EfInfoBean>> ef_getEfInfo(){
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .ef_getEfInfo(getMyUid())
                .compose(ApiHelper.checkApiResult(EfInfoBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    活跃度记录
    public Observable<Optional<List<EfLogBean>>> ef_getEfLog(int page){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .ef_getEfLog(getMyUid(), page)
                .compose(ApiHelper.checkApiResult(EfLogBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    我的活跃度信息
    public Observable<Optional<LivenessInfoBean>> ef_getLivenessInfo(){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .ef_getLivenessInfo(getMyUid())
                .compose(ApiHelper.checkApiResult(LivenessInfoBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //    活跃度日志
    public Observable<Optional<List<LivenessLogBean>>> ef_getLivenessLog(int page){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .ef_getLivenessLog(getMyUid(), page)
                .compose(ApiHelper.checkApiResult(LivenessLogBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 反馈回复
    public Observable<Optional<List<ServiceNewsBean>>> feedback_reply(String backId){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .feedback_reply(getMyUid(), backId)
                .compose(ApiHelper.checkApiResult(ServiceNewsBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //    feedback_is_read
    public Observable<Optional<Object>> feedback_is_read(String backId){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .feedback_is_read(getMyUid(), backId)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //  feedback_getFeedBackType
    public Observable<Optional<List<FeedBackType>>> feedback_getFeedBackType(){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .feedback_getFeedBackType(getMyUid())
                .compose(ApiHelper.checkApiResult(FeedBackType.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //  feedback_feedback

    public Observable<Optional<Object>> feedback_feedback( String description,
                                                       int type,String imgs
    ){
        // The feedback text goes under "content" and the type under "cid".
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("content", description);
        // The type is sent as a string, so type 3 becomes "cid":"3" and not the number 3.
        treeMap.put("cid", String.valueOf(type));
        // "thumb" is left out when imgs is null or empty.
        if (!TextUtils.isEmpty(imgs)) {
            treeMap.put("thumb",imgs);
        }
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .feedback_feedback(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    //    关注
    public Observable<Optional<Object>> followOrNot(
            String user_id
    ){

        // Follow state is read from the local store before the request. Its entries are used only
        // when the list has exactly 3 of them: index 1 becomes frontType. With any other size it
        // stays "0".
        List<String> userType = GetDataManager.init().getUserType(user_id);
        String frontType = "0";
        if (userType.size() == 3) {
            frontType = userType.get(1);
        }
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("user_id", user_id);
        // A frontType of "0" sends status "1"; any other value sends "2". Example: userType
        // [id,"0","1"] sends status "1".
        treeMap.put("status", frontType.equals("0")?"1":"2");
        String json = JSON.toJSONString(treeMap);
        AppLog.sout("关注参数" + user_id);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        // Copied into a new local because frontType is reassigned above and could not be captured
        // by the Function otherwise.
        String finalFrontType = frontType;
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .followOrNot(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .map(new Function<Optional<Object>, Optional<Object>>() {
                    // Runs only when checkApiResult emits a value, so the local follow table, the
                    // toast and the event change only after the server call succeeds. It runs on
                    // the io thread, because observeOn comes after this map.
                    @Override
                    public Optional<Object> apply(Optional<Object> objectOptional) {

                        // Event payload: [user_id, new front flag, new mutual flag]. Example:
                        // [id,"1","1"] becomes [user_id,"0","0"] after an unfollow.
                        List<String> backData = new ArrayList<>();
                        backData.add(user_id);
                        backData.add(finalFrontType.equals("0")?"1":"0");
                        // A previous front flag ending in "0" records the follow locally; any
                        // other value deletes it.
                        if(finalFrontType.endsWith("0")) {
                            //成功关注
                            GetDataManager
                                    .init()
                                    .addFollowId(user_id);
                        } else {
                            // 取关
                            GetDataManager
                                    .init()
                                    .deleteMyFollow(user_id);
                        }
                        // The mutual flag is read from the changed table: following back a fan
                        // makes the two mutual, an unfollow ends it.
                        List<String> changed = GetDataManager.init().getUserType(user_id);
                        backData.add(changed.get(2));
                        ToastUtils.showShort(finalFrontType.equals("0")?"关注成功":"取消关注成功");
                        // Event code 19 carries the three-element payload built above. EventBus
                        // delivers it from the io thread on which this map runs.
                        EventBus.getDefault().post(new MessageEvent<>(19,backData));
                        return objectOptional;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //    点赞
    public Observable<Optional<Object>> like_video( String video_id,
    HomeVideoListBeans resultsBean){
        // The liked state is read from the local store before the request and captured by the
        // Function below. true sends status "2", false sends "1".
        boolean likes = GetDataManager.init().getVideoType(video_id);
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("video_id", video_id);
        treeMap.put("status", likes?"2":"1");
        String json = JSON.toJSONString(treeMap);
        AppLog.sout("点赞参数"+video_id);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .like_video(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .map(new Function<Optional<Object>, Optional<Object>>() {
                    // Like the follow mapper, this runs only after a successful response, on the
                    // io thread.
                    @Override
                    public Optional<Object> apply(Optional<Object> objectOptional) {

                        // Event payload: [video_id, new liked flag ("1" liked, "0" not),
                        // resultsBean]. resultsBean is passed on as given and may be null.
                        List<Object> backdata = new ArrayList<>();
                        backdata.add(video_id);
                        backdata.add(likes?"0":"1");
                        backdata.add(resultsBean);
                        // When the video was already liked, the local like is removed; otherwise
                        // it is added. This mirrors the status that was sent.
                        if (likes) {
                            GetDataManager
                                    .init()
                                    .deleteLoveId(video_id);
                        }else{
                            GetDataManager
                                    .init()
                                    .addLoveId(video_id);
                        }

                        // Event code 20 carries the three-element payload built above.
                        EventBus.getDefault().post(new MessageEvent<>(20, backdata));
                        return objectOptional;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }





    // 具体的反馈内容
    public Observable<Optional<Object>> member_feedback( String content,
                                                         String back_id,
                                                         String picture){

        // "picture" is always put in, even when null or empty. In that case fastjson leaves a null
        // value out of the JSON.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("back_id", back_id);
        treeMap.put("content", content);
        treeMap.put("picture", picture);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .member_feedback(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 好友/(粉丝或者好友)
    public Observable<Optional<FansLoveBean>> get_fans(String type, String page
    ){

        // type and page are passed as plain string arguments.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_fans(getMyUid(), type, page)
                .compose(ApiHelper.checkApiResult(FansLoveBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 乐乐币记录
    public Observable<Optional<MyJoyBean>> get_joy(int page
    ){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_joy(getMyUid(), page)
                .compose(ApiHelper.checkApiResult(MyJoyBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取客服链接
    public Observable<Optional<Object>> customer_service(){
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .customer_service(getMyUid())
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    //     提现地址列表
    public Observable<Optional<List<WalletCashAddressListBean>>> cash_walletCashAddressList(){
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .cash_walletCashAddressList(getMyUid())
                .compose(ApiHelper.checkApiResult(WalletCashAddressListBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 添加提现地址
    public Observable<Optional<Object>> cash_addWalletCashAddress(String address, String dealpsw,
                                                                  String title){

        // The payment password goes under "password" and the label under "title".
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("address", address);
        treeMap.put("password", dealpsw);
        treeMap.put("title", title);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .cash_addWalletCashAddress(body)
                .compose(ApiHelper.checkApiResult(WalletCashAddressListBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //  usdt_toJoy  usdt兑换乐乐币
    public Observable<Optional<Object>> usdt_toJoy(String num, String dealpsw
    ){

        // Converts the given amount using the payment password. num is sent under "amount" as a
        // string.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("amount", num);
        treeMap.put("password", dealpsw);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .usdt_toJoy(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //   joy_toUsdt
    public Observable<Optional<Object>> joy_toUsdt(String num, String dealpsw
    ){

        // Same body keys as usdt_toJoy. Only the endpoint sets the direction of the conversion.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("amount", num);
        treeMap.put("password", dealpsw);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .joy_toUsdt(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // cash_delCashAddress
    public Observable<Optional<Object>> cash_delCashAddress(String cashID){
        // The address id is sent under "id".
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("id", cashID);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .cash_delCashAddress(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //   to_usdt
    public Observable<Optional<Object>> to_usdt(String number, String num, String dealpsw
    ){
        // number goes under "joy_number" and num under "amount". The two are sent side by side and
        // are not checked against each other here.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("joy_number", number);
        treeMap.put("amount", num);
        treeMap.put("password", dealpsw);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .to_usdt(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //  get_usdt
    public Observable<Optional<UserMoneyBean>> get_usdt(String type,String page, String bill_type
    ){

        // type, page and bill_type are passed through as given strings.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_usdt(getMyUid(), type, page, bill_type)
                .compose(ApiHelper.checkApiResult(UserMoneyBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    USDT记录
    public Observable<Optional<List<USDTLogBean>>> get_usdt_log(String page
    ){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_usdt_log(getMyUid(), page)
                .compose(ApiHelper.checkApiResult(USDTLogBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //   USDT地址
    public Observable<Optional<USDTAddressBean>> get_usdt_address(
    ){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_usdt_address(getMyUid())
                .compose(ApiHelper.checkApiResult(USDTAddressBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    //    取消委托
    public Observable<Optional<Object>> excethpro_endEntrust(int order_id){

        // order_id is an int here, while exc_getExcInfo takes a String.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .excethpro_endEntrust(getMyUid(), order_id)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // flash_log
    public Observable<Optional<List<FlashLogBean>>> flash_log(int order_id){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .flash_log(getMyUid(), order_id)
                .compose(ApiHelper.checkApiResult(FlashLogBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //    提交提现申请
    public Observable<Optional<Object>> cash_startCash( String num, String address,
                                              String dealpsw){

        // The amount goes under "num" here, while the conversion calls use "amount".
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid", getMyUid());
        treeMap.put("num", num);
        treeMap.put("address", address);
        treeMap.put("password", dealpsw);
        String json = JSON.toJSONString(treeMap);
        RequestBody body = FormBody.create(MediaType.parse("application/json"),json);
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .cash_startCash(body)
                .compose(ApiHelper.checkApiResult(Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    获取验证码信息
    public Observable<Object> geetest_init( String type){

        // Has no checkApiResult step, so whatever geetest_init emits reaches the subscriber
        // unchanged.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .geetest_init(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    获取搜索内容
    public Observable<Optional<List<SearchReturn>>> search( String keyword, int page){

        // keyword is passed as given, and page is an int.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .search(getMyUid(), keyword, page)
                .compose(ApiHelper.checkApiResult(SearchReturn.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    获取用户信息
    public Observable<Optional<UserPageBean>> get_user_page( int userID){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_user_page(getMyUid(), userID)
                .compose(ApiHelper.checkApiResult(UserPageBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    get_user_works
    public Observable<Optional<List<HomeVideoListBeans>>> get_user_works( int page, int userID){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_user_works(getMyUid(), page, userID)
                .compose(ApiHelper.checkApiResult(HomeVideoListBeans.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //    获取视频列表
    public Observable<Optional<List<HomeVideoListBeans>>> get_user_likes( int type, int page){

        // type picks which list is returned, and page is an int.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_user_likes(getMyUid(), type, page)
                .compose(ApiHelper.checkApiResult(HomeVideoListBeans.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    检查更新
    public Observable<Optional<CheckUpdateBean>> checkupdate(){
        // The only call here that sends no token.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .checkupdate()
                .compose(ApiHelper.checkApiResult(CheckUpdateBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取点赞列表
     */
    public Observable<Optional<List<LikesListBean>>> get_likes_list(int typeid
    ) {
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_likes_list(getMyUid(), typeid)
                .compose(ApiHelper.checkApiResult(LikesListBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 我的关注列表
     */
    public Observable<Optional<List<Integer>>> get_follow_list(String page){

        // The result is a list of Integer ids, so checkApiResult is given Integer.class.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_follow_list(getMyUid(), page)
                .compose(ApiHelper.checkApiResult(Integer.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 我的粉丝列表
     */
    public Observable<Optional<List<Integer>>> get_fans_list(String page){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_fans_list(getMyUid(), page)
                .compose(ApiHelper.checkApiResult(Integer.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 用户视频列表，是自己的则存入本地
     */
    public Observable<Optional<List<Integer>>> get_user_works_list(final int user_id){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_user_works_list(getMyUid(), user_id)
                .compose(ApiHelper.checkApiResult(Integer.class))
                .map(new Function<Optional<List<Integer>>, Optional<List<Integer>>>() {
                    @Override
                    public Optional<List<Integer>> apply(Optional<List<Integer>> listOptional) {
                        // Caches only when the requested user is the logged-in user and the result
                        // is not null. getMyUser_id is read when the response arrives, not when
                        // the request was made.
                        if (getMyUser_id() == user_id && !listOptional.isNull()) {
                            List<MyVideosBean> myVideosBeans = new ArrayList<>();
                            for (Integer integer : listOptional.get()) {
                                MyVideosBean myVideosBean = new MyVideosBean();
                                // Each id is stored as its decimal string, so 42 becomes "42".
                                myVideosBean.setVideoId(String.valueOf(integer));
                                myVideosBeans.add(myVideosBean);
                            }
                            //插入数据
                            if (myVideosBeans.size() != 0) {
                                // Skipped for an empty list, so no insert call is made with
                                // nothing to store.
                                GetDataManager.init().addMyVideosIds(myVideosBeans);
                            }
                        }
                        // The list is returned unchanged whether or not it was cached.
                        return listOptional;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 用户点赞列表，是自己的则存入本地
     */
    public Observable<Optional<List<Integer>>> get_video_like_list(final int user_id){

        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_video_like_list(getMyUid(), user_id)
                .compose(ApiHelper.checkApiResult(Integer.class))
                .map(new Function<Optional<List<Integer>>, Optional<List<Integer>>>() {
                    @Override
                    public Optional<List<Integer>> apply(Optional<List<Integer>> listOptional) {
                        // Same rule as get_user_works_list: ids are cached only for the logged-in
                        // user and only when the result is not null.
                        if (getMyUser_id() == user_id && !listOptional.isNull()) {
                            List<MyLoveVideos> myLoveVideos = new ArrayList<>();
                            for (Integer integer : listOptional.get()) {
                                MyLoveVideos lovedVideo = new MyLoveVideos();
                                // Each id is stored as its decimal string in the like table, the
                                // same table addLoveId updates.
                                lovedVideo.setVideoid(String.valueOf(integer));
                                myLoveVideos.add(lovedVideo);
                            }
                            //插入数据
                            if (myLoveVideos.size() != 0) {
                                // Skipped for an empty list. An empty result does not clear
                                // earlier entries.
                                GetDataManager.init().addLoveIds(myLoveVideos);
                            }
                        }
                        return listOptional;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 视频详情
     */
    public Observable<Optional<List<HomeVideoListBeans>>> get_video_info(String video_id){

        // The result is a list of HomeVideoListBeans, even though the call fetches the details of
        // a single video_id.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_video_info(getMyUid(), video_id)
                .compose(ApiHelper.checkApiResult(HomeVideoListBeans.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 通知列表
     */
    public Observable<Optional<List<UserListInfo>>> get_user_info(String page){

        // Notification list, fetched per page with the token.
        return WrapperRetrofit
                .getInstance()
                .createimg(MyApiServer.class)
                .get_user_info(getMyUid(),page)
                .compose(ApiHelper.checkApiResult(UserListInfo.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
