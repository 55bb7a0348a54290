/*
 * Reads saved fmid strings and recent search videos for a user from the local "jyt.db" database.
 * Each query opens the database through the helper, runs a raw query and maps the rows into beans.
 * It closes the cursor and the database before returning. If the query itself throws, an empty
 * list is returned.
 */
package com.melnoro.msct.famousteachertitle.database.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melnoro.msct.famousteachertitle.bean.SaveFmids;
import com.melnoro.msct.famousteachertitle.bean.SearchVideo;
import com.melnoro.msct.famousteachertitle.database.DatabaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("SimpleDateFormat")
public class VideoDao {

    private SQLiteDatabase database;
    private DatabaseOpenHelper helper;

    public VideoDao(Context context) {
        helper = new DatabaseOpenHelper(context, "jyt.db");
    }

    /**
     * 关闭数据库和Cursor
     */
    private void closeQuietly(Cursor cursor, SQLiteDatabase db) {
        // Either argument may be null; a null argument is skipped.
        if (cursor != null)
            cursor.close();
        if (db != null)
            db.close();
    }

    /***************************
     * fmids
     **********************/

    /**
     * 查询fmids
     */
    public List<SaveFmids> queryFmids(int umid) {
        String sql;
        Cursor cursor = null;
        List<SaveFmids> userlist = new ArrayList<SaveFmids>();
        // The database is closed at the end of every call, so each query opens it again through
        // the helper.
        database = helper.getWritableDatabase();
        sql = "select * from com_melnoro_msct_famousteachertitle_bean_SaveFmids where umid=" + umid;
        try {
            cursor = database.rawQuery(sql, null);
        } catch (Exception e) {
            // Only the database is closed here, because no cursor exists when rawQuery throws.
            closeQuietly(null, database);
            return userlist;
        }
        while (cursor.moveToNext()) {
            SaveFmids fmids = new SaveFmids();
            fmids.setUmid(cursor.getInt(cursor.getColumnIndex("umid")));
            // A null or empty fmids column leaves the bean's fmids at its default value.
            if (!StringUtils.isEmpty(cursor.getString(cursor.getColumnIndex("fmids"))))
                fmids.setFmids(cursor.getString(cursor.getColumnIndex("fmids")));
            userlist.add(fmids);
        }
        closeQuietly(cursor, database);

        return userlist;
    }


    /**
     * 查询videos
     */
    public List<SearchVideo> queryVideos(int umid, String title, int type) {
        String sql;
        String[] args = null;
        Cursor cursor = null;
        List<SearchVideo> userlist = new ArrayList<SearchVideo>();
        database = helper.getWritableDatabase();
        // Type 0 returns the ten newest rows by id, in descending order. Any other type returns
        // every row whose title matches exactly, with no limit.
        if (type == 0) {
            sql = "select * from com_melnoro_msct_famousteachertitle_bean_SearchVideo where umid=" + umid + " order by id DESC LIMIT 10";
        } else {
            // 标题作为参数绑定，避免引号破坏语句
            sql = "select * from com_melnoro_msct_famousteachertitle_bean_SearchVideo where umid=" + umid + " and title=?";
            // String.valueOf turns a null title into the text "null", so the query then matches
            // rows titled "null".
            args = new String[]{String.valueOf(title)};
        }
        try {
            cursor = database.rawQuery(sql, args);
        } catch (Exception e) {
            closeQuietly(null, database);
            return userlist;
        }
        while (cursor.moveToNext()) {
            SearchVideo video = new SearchVideo();
            video.setUmid(cursor.getInt(cursor.getColumnIndex("umid")));
            video.setVideoId(cursor.getInt(cursor.getColumnIndex("videoId")));
            // A null or empty title column leaves the bean's title at its default value.
            if (!StringUtils.isEmpty(cursor.getString(cursor.getColumnIndex("title"))))
                video.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            userlist.add(video);
        }
        closeQuietly(cursor, database);

        return userlist;
    }

}
