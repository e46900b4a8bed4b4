/*
 * Declares each server endpoint for Retrofit, which turns every method into an HTTP call relative
 * to the host WrapperRetrofit sets. Each call returns a cold Observable that sends its request
 * only when subscribed, and again on each new subscription. POST calls carry a body the caller has
 * already built. GET calls put each argument into the query string under the name in its
 * annotation, not under the parameter's own name.
 */
package com.android.networklibrary;

import com.obdator.mylibrary.utils.basebean.*;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The server's API. Each call's path is its name; the login token goes as "uid". JSON bodies are
 * built by MyConverter. Every answer but the page fetch and the captcha's init data is the
 * envelope {code, msg, data}.
 */
public interface MyApiServer {

    /**
     * The multipart body goes out as it is, with its own multipart content type and boundary, so
     * the caller builds all the parts and their names.
     */
    @POST("file_upload")
    Observable<ApiResult<UploadReturn>> file_upload(@Body MultipartBody body);

    /**
     * When passed through ApiHelper.checkApiResult, a LoginInfos answer is stored under USERINFOS
     * and sets the local database name from its joy number. This holds here, in login_code and in
     * user_memberInfo.
     */
    @POST("user_login")
    Observable<ApiResult<LoginInfos>> user_login(@Body RequestBody body);

    @POST("user_updateAvatar")
    Observable<ApiResult<Object>> user_updateAvatar(@Body RequestBody body);

    @POST("sms_send")
    Observable<ApiResult<Object>> sms_send(@Body RequestBody body);

    @POST("login_code")
    Observable<ApiResult<LoginInfos>> login_code(@Body RequestBody body);

    @POST("edit_login_psw")
    Observable<ApiResult<Object>> edit_login_psw(@Body RequestBody body);

    @POST("edit_deal_psw")
    Observable<ApiResult<Object>> edit_deal_psw(@Body RequestBody body);

    /**
     * The uid goes into the query string. Retrofit leaves an argument passed as null out of the
     * URL instead of sending it empty.
     */
    @GET("user_memberInfo")
    Observable<ApiResult<LoginInfos>> user_memberInfo(@Query("uid") String uid);

    @GET("user_logout")
    Observable<ApiResult<Object>> user_logout(@Query("uid") String uid);

    @POST("userethpro_register")
    Observable<ApiResult<Object>> userethpro_register(@Body RequestBody body);

    @GET
    Observable<ResponseBody> getUrlinfo(@Url String url);

    @POST("user_editInfo")
    Observable<ApiResult<Object>> user_editInfo(@Body RequestBody body);

    @POST("user_editName")
    Observable<ApiResult<Object>> user_editName(@Body RequestBody body);

    @POST("auth_submitApply")
    Observable<ApiResult<Object>> auth_submitApply(@Body RequestBody body);

    @POST("auth_getAuthStatus")
    Observable<ApiResult<RenZhengReturn>> auth_getAuthStatus(@Body RequestBody body);

    /**
     * The generic list type is handed to the JSON converter, which parses each entry of data into
     * HomeVideoListBeans.
     */
    @GET("homeInfo")
    Observable<ApiResult<List<HomeVideoListBeans>>> homeInfo(@Query("uid") String uid);

    @GET("medal_getMyMedals")
    Observable<ApiResult<List<MyMedalsReturn>>> medal_getMyMedals(@Query("uid") String uid);

    @GET("medal_getMedalInfo")
    Observable<ApiResult<List<MedalInfoReturn>>> medal_getMedalInfo(@Query("uid") String uid);

    @POST("medal_receiveTask")
    Observable<ApiResult<Object>> medal_receiveTask(@Body RequestBody body);

    /**
     * medal_id is an int. Retrofit writes it as decimal text, as it does for every int page below.
     */
    @GET("medal_getTodayProgess")
    Observable<ApiResult<TodayProgressReturn>> medal_getTodayProgess(@Query("uid") String uid, @Query("medal_id") int medal_id);

    @GET("medal_getHistoryProgess")
    Observable<ApiResult<List<MyMedalsReturn>>> medal_getHistoryProgess(@Query("uid") String uid);

    @GET("medal_submitCompletedTask")
    Observable<ApiResult<Object>> medal_submitCompletedTask(@Query("uid") String uid);

    @GET("ef_getMyLivenessIndexInfo")
    Observable<ApiResult<MyLivenessIndexInfo>> ef_getMyLivenessIndexInfo(@Query("uid") String uid);

    /**
     * Takes no uid: only the page number is sent.
     */
    @GET("news_newslist")
    Observable<ApiResult<List<APPnews>>> news_newslist(@Query("page") String page);

    @GET("news_newscontent")
    Observable<ApiResult<NewsInfoBean>> news_newscontent(@Query("id") String id);

    /**
     * member_id selects the member. page is an int here while some other paged calls take a
     * String, and both reach the server as the same text.
     */
    @GET("ef_getMemberLivenessInfo")
    Observable<ApiResult<List<MemberLivenessInfo>>> ef_getMemberLivenessInfo(@Query("uid") String uid, @Query("member_id") String member_id, @Query("page") int page);

    /**
     * A GET carries the order. type and amount go as query text, so the amount keeps whatever
     * formatting the caller's string has.
     */
    @GET("exc_submitOrder")
    Observable<ApiResult<SubmitOrderBean>> exc_submitOrder(@Query("uid") String uid, @Query("type") String type, @Query("amount") String amount);

    @GET("exc_getEntrust")
    Observable<ApiResult<List<EntrustBean>>> exc_getEntrust(@Query("uid") String uid, @Query("page") int page);

    @GET("exc_getExcInfo")
    Observable<ApiResult<ExcInfoBean>> exc_getExcInfo(@Query("uid") String uid, @Query("order_id") String order_id);

    @GET("ef_getEfInfo")
    Observable<ApiResult<EfInfoBean>> ef_getEfInfo(@Query("uid") String uid);

    @GET("ef_getEfLog")
    Observable<ApiResult<List<EfLogBean>>> ef_getEfLog(@Query("uid") String uid, @Query("page") int page);

    @GET("ef_getLivenessInfo")
    Observable<ApiResult<LivenessInfoBean>> ef_getLivenessInfo(@Query("uid") String uid);

    @GET("ef_getLivenessLog")
    Observable<ApiResult<List<LivenessLogBean>>> ef_getLivenessLog(@Query("uid") String uid, @Query("page") int page);

    @GET("feedback_reply")
    Observable<ApiResult<List<ServiceNewsBean>>> feedback_reply(@Query("uid") String uid, @Query("page") String page);

    @GET("feedback_is_read")
    Observable<ApiResult<Object>> feedback_is_read(@Query("uid") String uid, @Query("backId") String backId);

    @GET("feedback_getFeedBackType")
    Observable<ApiResult<List<FeedBackType>>> feedback_getFeedBackType(@Query("uid") String uid);

    @POST("feedback_feedback")
    Observable<ApiResult<Object>> feedback_feedback(@Body RequestBody body);

    @POST("followOrNot")
    Observable<ApiResult<Object>> followOrNot(@Body RequestBody body);

    @POST("like_video")
    Observable<ApiResult<Object>> like_video(@Body RequestBody body);

    @POST("member_feedback")
    Observable<ApiResult<Object>> member_feedback(@Body RequestBody body);

    /**
     * All three arguments are strings and go into the query unchanged.
     */
    @GET("get_fans")
    Observable<ApiResult<FansLoveBean>> get_fans(@Query("uid") String uid, @Query("type") String type, @Query("page") String page);

    @GET("get_joy")
    Observable<ApiResult<MyJoyBean>> get_joy(@Query("uid") String uid, @Query("page") int page);

    @GET("customer_service")
    Observable<ApiResult<Object>> customer_service(@Query("uid") String uid);

    @GET("cash_walletCashAddressList")
    Observable<ApiResult<List<WalletCashAddressListBean>>> cash_walletCashAddressList(@Query("uid") String uid);

    @POST("cash_addWalletCashAddress")
    Observable<ApiResult<Object>> cash_addWalletCashAddress(@Body RequestBody body);

    @POST("usdt_toJoy")
    Observable<ApiResult<Object>> usdt_toJoy(@Body RequestBody body);

    @POST("joy_toUsdt")
    Observable<ApiResult<Object>> joy_toUsdt(@Body RequestBody body);

    @POST("cash_delCashAddress")
    Observable<ApiResult<Object>> cash_delCashAddress(@Body RequestBody body);

    @POST("to_usdt")
    Observable<ApiResult<Object>> to_usdt(@Body RequestBody body);

    /**
     * Four string arguments; bill_type is sent as its own parameter beside type.
     */
    @GET("get_usdt")
    Observable<ApiResult<UserMoneyBean>> get_usdt(@Query("uid") String uid, @Query("type") String type, @Query("page") String page, @Query("bill_type") String bill_type);

    @GET("get_usdt_log")
    Observable<ApiResult<List<USDTLogBean>>> get_usdt_log(@Query("uid") String uid, @Query("page") String page);

    @GET("get_usdt_address")
    Observable<ApiResult<USDTAddressBean>> get_usdt_address(@Query("uid") String uid);

    /**
     * order_id is an int here but a String in exc_getExcInfo; both become the same query text.
     */
    @GET("excethpro_endEntrust")
    Observable<ApiResult<Object>> excethpro_endEntrust(@Query("uid") String uid, @Query("order_id") int order_id);

    @GET("flash_log")
    Observable<ApiResult<List<FlashLogBean>>> flash_log(@Query("uid") String uid, @Query("order_id") int order_id);

    @POST("cash_startCash")
    Observable<ApiResult<Object>> cash_startCash(@Body RequestBody body);

    /**
     * The answer is the captcha's own setup data, not the envelope, so it is read as a plain
     * Object. client_type carries the caller's string.
     */
    @GET("geetest_init")
    Observable<Object> geetest_init(@Query("client_type") String type);

    @GET("search")
    Observable<ApiResult<List<SearchReturn>>> search(@Query("uid") String uid, @Query("keyword") String keyword, @Query("page") int page);

    @GET("get_user_page")
    Observable<ApiResult<UserPageBean>> get_user_page(@Query("uid") String uid, @Query("userID") int userID);

    @GET("get_user_works")
    Observable<ApiResult<List<HomeVideoListBeans>>> get_user_works(@Query("uid") String uid, @Query("page") int page, @Query("userID") int userID);

    @GET("get_user_likes")
    Observable<ApiResult<List<HomeVideoListBeans>>> get_user_likes(@Query("uid") String uid, @Query("type") int type, @Query("page") int page);

    /**
     * Sends no arguments at all, not even a uid.
     */
    @GET("checkupdate")
    Observable<ApiResult<CheckUpdateBean>> checkupdate();

    @GET("get_likes_list")
    Observable<ApiResult<List<LikesListBean>>> get_likes_list(@Query("uid") String uid, @Query("typeid") int typeid);

    /**
     * The argument named page is sent under the query name user_id, as in get_fans_list below.
     */
    @GET("get_follow_list")
    Observable<ApiResult<List<Integer>>> get_follow_list(@Query("uid") String uid, @Query("user_id") String page);

    @GET("get_fans_list")
    Observable<ApiResult<List<Integer>>> get_fans_list(@Query("uid") String uid, @Query("user_id") String page);

    /**
     * These answers are lists of integers, not beans. user_id is an int here and in the next call,
     * but a String in the two calls above.
     */
    @GET("get_user_works_list")
    Observable<ApiResult<List<Integer>>> get_user_works_list(@Query("uid") String uid, @Query("user_id") int user_id);

    @GET("get_video_like_list")
    Observable<ApiResult<List<Integer>>> get_video_like_list(@Query("uid") String uid, @Query("user_id") int user_id);

    /**
     * Returns a list even for a single video_id, so callers read its entries rather than one bean.
     */
    @GET("get_video_info")
    Observable<ApiResult<List<HomeVideoListBeans>>> get_video_info(@Query("uid") String uid, @Query("video_id") String video_id);

    @GET("get_user_info")
    Observable<ApiResult<List<UserListInfo>>> get_user_info(@Query("uid") String uid, @Query("page") String page);
}
