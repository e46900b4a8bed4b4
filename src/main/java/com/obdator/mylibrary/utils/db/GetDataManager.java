/*
 * Keeps several local database tables in step with the app through the DAOs of the session that
 * DbController provides: played video ids, search keywords, fan ids, followed ids, liked video ids
 * and own video ids. Bulk setters replace a whole table by clearing it and inserting the new list
 * in one call, single-id setters first run a unique lookup to avoid duplicate rows, and lookups
 * turn a found row into a boolean or a small string list. After most writes the table is read back
 * through getAllList, whose results come out reversed, and the ids are logged as one comma-joined
 * line. Most mutating methods synchronize on the one shared instance that init hands out.
 */
package com.obdator.mylibrary.utils.db;

import android.util.Log;

import com.obdator.mylibrary.utils.db.bean.MyFansBean;
import com.obdator.mylibrary.utils.db.bean.MyFollowsBean;
import com.obdator.mylibrary.utils.db.bean.MyLoveVideos;
import com.obdator.mylibrary.utils.db.bean.MyVideosBean;
import com.obdator.mylibrary.utils.db.bean.SerachValueBean;
import com.obdator.mylibrary.utils.db.bean.VideoPlayType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * T only types the lists that getAllList returns; because the shared instance is raw, callers get
 * no compile-time check that T matches the class they pass.
 */
public class GetDataManager<T> {
    /**
     * Shared instance, created lazily by init and then reused for every call, so the synchronized
     * methods below all lock on this one object.
     */
    private static GetDataManager mInstance;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the first test from each building an instance.
     */
    public static GetDataManager init(){
        if (mInstance == null) {
            synchronized (GetDataManager.class) {
                if (mInstance == null) {
                    mInstance = new GetDataManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 添加已播放的视频ID
     * @param storageId
     */
    public synchronized void addVideoPlayType(String storageId){
        // Any failure is printed and swallowed, so callers cannot tell whether the id was stored.
        try {
            //判断这个对象是否存在存储中
            VideoPlayType videoPlayType = new VideoPlayType();
            videoPlayType.setVideoStorageId(storageId);
            // The null check below relies on unique() yielding null when no row has this id.
            VideoPlayType existing = DbController.getInstance().getDaoSession().getVideoPlayTypeDao()
                    .queryBuilder().where(VideoPlayTypeDao.Properties.VideoStorageId.eq(storageId)).unique();
            // An existing row is deleted and a fresh one inserted instead of being kept, so one id
            // leads to one row here, re-created on each call.
            if (existing != null) {
                //如果存在则删除
                DbController.getInstance().getDaoSession().getVideoPlayTypeDao().delete(existing);
            }
            //数据库新增当前对象
            DbController.getInstance().getDaoSession().getVideoPlayTypeDao().insert(videoPlayType);
            Log.e("视频","视频id"+videoPlayType.getVideoStorageId()+"存入成功");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 判断该视频是已播放还是未播放
     * @param vid
     */
    public synchronized boolean checkVideoPlayed(String vid) {
        //判断这个对象是否存在存储中
        VideoPlayType played = DbController.getInstance().getDaoSession().getVideoPlayTypeDao()
                .queryBuilder().where(VideoPlayTypeDao.Properties.VideoStorageId.eq(vid)).unique();
        // Unlike addVideoPlayType, this lookup is not wrapped in try, so a failing query reaches
        // the caller as an exception rather than returning false.
        if (played != null) {
            //存在则说明已播放
            return true;

        }
        return false;
    }
    /**
     * 删除本地存储的VideoPlayType内容
     */
    public synchronized void deleteVideoPlayed(){
        // Clears every played-video record; checkVideoPlayed then returns false for any id.
        DbController.getInstance().getDaoSession().getVideoPlayTypeDao().deleteAll();
    }

    /**
     * 删除搜索数据库中的数据
     */
    public void deleteSearchAll(){
        // Not synchronized, so it can interleave with addSearchBean running on another thread.
        DbController.getInstance().getDaoSession().getSerachValueBeanDao().deleteAll();
    }
    /**
     * Removes the given keyword row; like deleteSearchAll it does not take the instance lock.
     */
    public void deleteSearch(SerachValueBean bean){
        DbController.getInstance().getDaoSession().getSerachValueBeanDao().delete(bean);
    }

    /**
     * 增加搜索关键字
     * @param bean
     */
    public synchronized void addSearchBean(SerachValueBean bean) {
        try {
            // A null bean fails here on getSearchValue and the exception is caught below, so
            // nothing is stored.
            SerachValueBean existing = DbController.getInstance().getDaoSession().getSerachValueBeanDao()
                    .queryBuilder().where(SerachValueBeanDao.Properties.SearchValue.eq(bean.getSearchValue())).unique();
            if (existing != null) {

                // Dropping the old row before inserting means a repeated keyword is stored as a
                // new row, not a second copy.
                DbController.getInstance().getDaoSession().getSerachValueBeanDao().delete(existing);
            }
            DbController.getInstance().getDaoSession().getSerachValueBeanDao().insert(bean);
            Log.e("聊天","messageId"+bean.getSearchValue()+"存入成功");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 我的粉丝
     * @param datas
     */
    public synchronized void addFansIds(List<MyFansBean> datas) {
        try {

            // The table is replaced wholesale: after this pair of calls it holds exactly the given
            // list, and an empty list leaves it empty.
            DbController.getInstance().getDaoSession().getMyFansBeanDao().deleteAll();
            DbController.getInstance().getDaoSession().getMyFansBeanDao().insertInTx(datas);
            Log.e("我的粉丝", "我的粉丝id列表存入成功");
            // Reading back through getAllList means the logged ids come out in the reversed order
            // that method produces.
            List<T> datas2 = getAllList(MyFansBean.class);
            StringBuffer s = new StringBuffer();
            //拼接所有id用于日志输出
            for (int i = 0; i < datas2.size(); i++) {
                // A comma follows every id except the last, so ids 5, 8, 9 log as "5,8,9"; an
                // empty table logs an empty string.
                if (i != datas2.size()- 1){
                    s.append(((MyFansBean) datas2.get(i)).getUserId()+",");
                }else {
                    s.append(((MyFansBean) datas2.get(i)).getUserId());
                }
            }
            Log.e("我的粉丝", "我的粉丝所有id=======>"+s.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 返回用户id、是否是我的关注、是否互相关注（既是我的粉丝又是我的关注）
     * @param userId
     */
    public List<String> getUserType(String userId){
        // Result always has three entries: the userId, "1" if the user is in the follows table
        // else "0", and "1" only if the user is in both the fans and follows tables.
        List<String> userTypes = new ArrayList<>();
        MyFollowsBean myFollowsBean = null;
        // type counts how many of the two tables contain the user, 0 to 2; followType and type2
        // are the flags actually returned.
        int type=0;
        int type2=0;
        int followType=0;
        //判断是否是我的粉丝
        MyFansBean myFansBean = null;
        try {
            // A failing query is swallowed and treated the same as no row, so errors read as "not
            // a fan".
            myFansBean = DbController.getInstance().getDaoSession().getMyFansBeanDao()
                    .queryBuilder().where(MyFansBeanDao.Properties.UserId.eq(userId)).unique();

        } catch (Exception e) {
        }
        if (myFansBean!=null){
            // Being a fan alone is not returned directly; it only counts toward the mutual flag.
            type+=1;
        }
        //判断是否是我的关注
        try {
            myFollowsBean = DbController.getInstance().getDaoSession().getMyFollowsBeanDao()
                    .queryBuilder().where(MyFollowsBeanDao.Properties.UserId.eq(userId)).unique();

        } catch (Exception e) {
        }
        // Example: user found in follows only gives type 1 and followType 1, so the result is
        // [userId, "1", "0"]; found in both gives type 2 and [userId, "1", "1"]; found in fans
        // only gives [userId, "0", "0"].
        if (myFollowsBean!=null){
            type+=1;
            followType = 1;
        }
        //说明既是我的粉丝又是我的关注
        if (type==2){
            type2 = 1;
        }
        userTypes.add(userId);
        userTypes.add(String.valueOf(followType));
        userTypes.add(String.valueOf(type2));
        return userTypes;
    }

    /**
     * 判断是不是我点赞的
     * @param videoid
     */
    public boolean getVideoType(String videoid){
        // Returns true only when a liked-video row with this id exists; a failing query is
        // swallowed and yields false.
        MyLoveVideos myLoveVideos = null;
        try {
            myLoveVideos= DbController.getInstance().getDaoSession().getMyLoveVideosDao()
                    .queryBuilder().where(MyLoveVideosDao.Properties.Videoid.eq(videoid)).unique();

        } catch (Exception e) {
        }
        if (myLoveVideos!=null){
            return true;
        }else {
            return false;
        }
    }



    /**
     * 我的关注
     * @param datas
     */
    public synchronized void addFollowIds(List<MyFollowsBean> datas) {
        try {

            // Same replace-all pattern as addFansIds, applied to the follows table that
            // getUserType reads.
            DbController.getInstance().getDaoSession().getMyFollowsBeanDao().deleteAll();
            DbController.getInstance().getDaoSession().getMyFollowsBeanDao().insertInTx(datas);
            Log.e("我的关注", "我的关注id列表存入成功");
            List<T> datas2 = getAllList(MyFollowsBean.class);
            StringBuffer s = new StringBuffer();
            //拼接所有id用于日志输出
            for (int i = 0; i < datas2.size(); i++) {
                if (i != datas2.size()- 1){
                    s.append(((MyFollowsBean) datas2.get(i)).getUserId()+",");
                }else {
                    s.append(((MyFollowsBean) datas2.get(i)).getUserId());
                }
            }
            Log.e("我的关注", "我的关注所有id=======>"+s.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 我的关注单个id存入
     * @param userId
     */
    public synchronized void addFollowId(String userId) {
        try {
            MyFollowsBean followsBean = new MyFollowsBean();
            followsBean.setUserId(userId);
            // Unlike addVideoPlayType, an existing row is kept as is and nothing is inserted, so
            // repeated calls add no duplicate and do not move the row.
            MyFollowsBean existing = DbController.getInstance().getDaoSession().getMyFollowsBeanDao()
                    .queryBuilder().where(MyFollowsBeanDao.Properties.UserId.eq(followsBean.getUserId())).unique();
            if (existing == null) {
                //插入数据库
                DbController.getInstance().getDaoSession().getMyFollowsBeanDao().insert(followsBean);
            }
            // Logged as stored even when the id was already present and no insert ran.
            Log.e("我的关注", "我的关注单个id" + followsBean.getUserId() + "存入成功");
            List<T> datas2 = getAllList(MyFollowsBean.class);
            StringBuffer s = new StringBuffer();
            //拼接所有id用于日志输出
            for (int i = 0; i < datas2.size(); i++) {
                if (i != datas2.size()-1){
                    s.append(((MyFollowsBean) datas2.get(i)).getUserId()+",");
                }else {
                    s.append(((MyFollowsBean) datas2.get(i)).getUserId());
                }
            }
            Log.e("我的关注", "我的关注所有id=======>"+s.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 取消关注
     * @param userId
     */
    public synchronized void deleteMyFollow(String userId) {
        try {
            // When no row matches, nothing is deleted but the remaining list is still read and
            // logged.
            MyFollowsBean myFollowsBean = DbController.getInstance().getDaoSession().getMyFollowsBeanDao()
                    .queryBuilder().where(MyFollowsBeanDao.Properties.UserId.eq(userId)).unique();
            if (myFollowsBean != null) {
                //如果存在则删除
                DbController.getInstance().getDaoSession().getMyFollowsBeanDao().delete(myFollowsBean);
                Log.e("我的关注", "取消关注成功" + userId);

            }
            // Errors from here on, and from the lookup above, land in an empty catch and are not
            // printed.
            List<T> datas2 = getAllList(MyFollowsBean.class);
            StringBuffer s = new StringBuffer();
            //拼接所有id用于日志输出
            for (int i = 0; i < datas2.size(); i++) {
                if (i != datas2.size()- 1){
                    s.append(((MyFollowsBean) datas2.get(i)).getUserId()+",");
                }else {
                    s.append(((MyFollowsBean) datas2.get(i)).getUserId());
                }
            }
            Log.e("我的关注", "我的关注所有id=======>"+s.toString());

        } catch (Exception e) {

        }

    }

    /**
     * 我的点赞
     * @param datas
     */
    public synchronized void addLoveIds(List<MyLoveVideos> datas) {
        try {

            // Replace-all for the liked-video table that getVideoType, addLoveId and deleteLoveId
            // query by video id.
            DbController.getInstance().getDaoSession().getMyLoveVideosDao().deleteAll();
            DbController.getInstance().getDaoSession().getMyLoveVideosDao().insertInTx(datas);
            Log.e("我的点赞", "我的点赞id列表存入成功");
            List<T> datas2 = getAllList(MyLoveVideos.class);
            StringBuffer s = new StringBuffer();
            //拼接所有id用于日志输出
            for (int i = 0; i < datas2.size(); i++) {
                if (i != datas2.size()- 1){
                    s.append(((MyLoveVideos) datas2.get(i)).getVideoid()+",");
                }else {
                    s.append(((MyLoveVideos) datas2.get(i)).getVideoid());
                }
            }
            Log.e("我的点赞", "我的点赞所有id=======>"+s.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 单个点赞
     * @param videoId
     */
    public synchronized void addLoveId(String videoId) {
        try {
            MyLoveVideos lovedVideo = new MyLoveVideos();
            lovedVideo.setVideoid(videoId);
            // Insert only if absent, so liking the same video twice leaves one row.
            MyLoveVideos existing = DbController.getInstance().getDaoSession().getMyLoveVideosDao()
                    .queryBuilder().where(MyLoveVideosDao.Properties.Videoid.eq(videoId)).unique();
            if (existing == null) {
                //插入数据库
                DbController.getInstance().getDaoSession().getMyLoveVideosDao().insert(lovedVideo);
            }
            Log.e("我的点赞", "我的点赞单个存入成功id=======>"+videoId);
            List<T> datas2 = getAllList(MyLoveVideos.class);
            StringBuffer s = new StringBuffer();
            //拼接所有id用于日志输出
            for (int i = 0; i < datas2.size(); i++) {
                if (i != datas2.size()- 1){
                    s.append(((MyLoveVideos) datas2.get(i)).getVideoid()+",");
                }else {
                    s.append(((MyLoveVideos) datas2.get(i)).getVideoid());
                }
            }
            Log.e("我的点赞", "我的点赞所有id=======>"+s.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 取消点赞
     * @param videoId
     */
    public synchronized void deleteLoveId(String videoId) {
        try {
            MyLoveVideos myLoveVideos = DbController.getInstance().getDaoSession().getMyLoveVideosDao()
                    .queryBuilder().where(MyLoveVideosDao.Properties.Videoid.eq(videoId)).unique();
            // Deletes only the single row unique() returned; an unmatched id changes nothing and
            // the failure path prints nothing.
            if (myLoveVideos != null) {
                //如果存在则删除
                DbController.getInstance().getDaoSession().getMyLoveVideosDao().delete(myLoveVideos);
                Log.e("我的点赞", "取消点赞视频成功" + videoId);

            }
            List<T> datas2 = getAllList(MyLoveVideos.class);
            StringBuffer s = new StringBuffer();
            //拼接所有id用于日志输出
            for (int i = 0; i < datas2.size(); i++) {
                if (i != datas2.size()- 1){
                    s.append(((MyLoveVideos) datas2.get(i)).getVideoid()+",");
                }else {
                    s.append(((MyLoveVideos) datas2.get(i)).getVideoid());
                }
            }
            Log.e("我的点赞", "我的点赞所有id=======>"+s.toString());

        } catch (Exception e) {

        }

    }
    /**
     * 我的作品
     * @param datas
     */
    public synchronized void addMyVideosIds(List<MyVideosBean> datas) {
        try {

            // Replace-all for the own-videos table; the logged ids come from getVideoId rather
            // than getUserId.
            DbController.getInstance().getDaoSession().getMyVideosBeanDao().deleteAll();
            DbController.getInstance().getDaoSession().getMyVideosBeanDao().insertInTx(datas);
            Log.e("我的作品", "我的作品id列表存入成功");
            List<T> datas2 = getAllList(MyVideosBean.class);
            StringBuffer s = new StringBuffer();
            //拼接所有id用于日志输出
            for (int i = 0; i < datas2.size(); i++) {
                if (i != datas2.size()- 1){
                    s.append(((MyVideosBean) datas2.get(i)).getVideoId()+",");
                }else {
                    s.append(((MyVideosBean) datas2.get(i)).getVideoId());
                }
            }
            Log.e("我的作品", "我的作品所有id=======>"+s.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the DAO by exact Class equality, so only the five listed classes return rows; any
     * other class, subclass or played-video type yields an empty list. The result is reversed in
     * place before return, and on an exception the list holds whatever was assigned before the
     * failure, the empty starting list if the query itself failed.
     */
    public List<T> getAllList(Class type){
        List<T> list = new ArrayList<>();
        try {

            if (type.equals(SerachValueBean.class)){
                // The cast is unchecked: the caller's T is not verified against the class passed,
                // and a mismatch only shows up later as a ClassCastException at the use site, as
                // in the casts in the logging loops above.
                list = (List<T>) DbController.getInstance().getDaoSession().getSerachValueBeanDao().queryBuilder().list();
            }else if (type.equals(MyFansBean.class)){
                list = (List<T>) DbController.getInstance().getDaoSession().getMyFansBeanDao().queryBuilder().list();
            }else if (type.equals(MyFollowsBean.class)){
                list = (List<T>) DbController.getInstance().getDaoSession().getMyFollowsBeanDao().queryBuilder().list();
            }else if (type.equals(MyLoveVideos.class)){
                list = (List<T>) DbController.getInstance().getDaoSession().getMyLoveVideosDao().queryBuilder().list();
            }else if (type.equals(MyVideosBean.class)){
                list = (List<T>) DbController.getInstance().getDaoSession().getMyVideosBeanDao().queryBuilder().list();
            }
            //数据库查询出来会正序显示，我们需要倒序
            Collections.reverse(list);
        }catch (Exception e){
            e.printStackTrace();
        }
        return list ;
    }
}
