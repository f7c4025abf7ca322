/*
 * Keeps a local SQLite table named friends (contacts and groups, keyed by uid) and a searchs
 * history table in step with Hyphenate chat SDK calls, as one shared instance from getInstence.
 * Write paths check a uid with ifinto and then insert or update, while read paths turn rows into
 * EaseUser objects and split them by whether the uid contains UidConfig.HEAD_HXUID (single
 * contacts) or not (groups). Each public database method first reopens through DataBaseManager and
 * stores the handle in the shared database field, which the private updateFriend overloads use
 * without opening it themselves. Most SDK operations run on a new background thread, and showToast
 * posts user messages back to the main looper; a few helpers convert dp and px or search for a
 * screenshot folder.
 */
package com.hyphenate.easeui.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.UidConfig;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DemoHelper {
    /**
     * Single shared instance, created lazily by getInstence and never replaced afterwards.
     */
    private static DemoHelper demoHelper;
    public final static String URL = "chat.host.example";
    /**
     * Reassigned from DataBaseManager at the start of every public database method; the private
     * updateFriend overloads read it directly, so they only work after a caller has just set it.
     */
    private SQLiteDatabase database;
    private EMGroup group = null;
    /**
     * Buffer returned by getSqliteSearch; it is cleared and refilled on each call, so a list
     * handed out earlier changes when the method runs again.
     */
    private List<String> lists = new ArrayList<>();
    /**
     * Result of getAllFiles, kept between calls; a later search that matches nothing leaves the
     * earlier value in place.
     */
    private String screenshotPath = null;
    private boolean isLog;

    private DemoHelper() {

    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static DemoHelper getInstence() {
        if (demoHelper == null) demoHelper = new DemoHelper();
        return demoHelper;
    }

    public static int isOneA = 1;
    public static int isOneB = 1;


    /**
     * Full insert-or-update for one row: the uid is normalized, ifinto decides whether the row is
     * new, and then all nine columns are inserted or the eight non-key columns are overwritten.
     */
    public void addSqLite(String rawUid, String nickname, String imgurl,
                          String organizationCode,
                          int position_star,
                          int position_color,
                          int is_nation,
                          int career_direction,
                          String eight_profit) {
        database = DataBaseManager.getInstance().openDatabase();
        // 判断是否有这个账号
        String uid = (rawUid.startsWith(UidConfig.HEAD_HXUID) || rawUid.length() != 7)
                ? rawUid : (UidConfig.HEAD_HXUID + rawUid);
        // The HEAD_HXUID prefix is added only when rawUid is exactly 7 characters and does not
        // already start with it; an 8-character id, or one already prefixed, is stored unchanged.
        // ifinto returns true when the uid is absent, so true leads to the insert.
        if (ifinto(uid, database)) {
            // Bind values follow the column order; eight_profit is stored as one comma-separated
            // string, which setDatas later splits back into integers.
            String sql = "insert into friends(uid,nickname,imgurl,organization_code,position_star,position_color,is_nation,career_direction,eight_profit) values(?,?,?,?,?,?,?,?,?)";
            Object[] bind = new Object[]{uid,
                    nickname,
                    imgurl,
                    organizationCode,
                    position_star,
                    position_color,
                    is_nation,
                    career_direction,
                    eight_profit};
            database.execSQL(sql, bind);
        } else
            updateFriend(uid, nickname, imgurl, organizationCode, position_star,
                    position_color, is_nation, career_direction, eight_profit);
    }

    /**
     * Overwrites every column except uid on rows whose uid matches; if no row matches, nothing is
     * written and no error is raised.
     */
    private void updateFriend(String uid, String nickname, String imgurl,
                              String organizationCode,
                              int position_star,
                              int position_color,
                              int is_nation,
                              int career_direction,
                              String eight_profit) {
        ContentValues values = new ContentValues();
        values.put("nickname", nickname);
        values.put("imgurl", imgurl);
        values.put("organization_code", organizationCode);
        values.put("position_star", position_star);
        values.put("position_color", position_color);
        values.put("is_nation", is_nation);
        values.put("career_direction", career_direction);
        values.put("eight_profit", eight_profit);
        String[] whereArgs = new String[]{uid};
        database.update("friends", values, "uid=?", whereArgs);
    }

    /**
     * Short insert-or-update that does no uid normalization, so the caller must pass the uid in
     * its stored form; a new row gets only uid, nickname and imgurl, and its other columns take
     * the table's defaults.
     */
    public void addSqLite(String uid, String nickname, String imgurl) {
        database = DataBaseManager.getInstance().openDatabase();
        // 判断是否有这个账号
        if (ifinto(uid, database)) {
            String sql = "insert into friends(uid,nickname,imgurl) values(?,?,?)";
            Object[] bind = new Object[]{uid, nickname, imgurl};
            database.execSQL(sql, bind);
        } else updateFriend(uid, nickname, imgurl);
    }

    /**
     * Updates only nickname and imgurl, leaving the organization, position and profit columns as
     * they were.
     */
    private void updateFriend(String uid, String nickname, String imgurl) {
        ContentValues values = new ContentValues();
        values.put("nickname", nickname);
        values.put("imgurl", imgurl);
        String[] whereArgs = new String[]{uid};
        database.update("friends", values, "uid=?", whereArgs);
    }

    /**
     * Updates only nickname; used by the two-argument updateSqlite.
     */
    private void updateFriend(String uid, String nickname) {
        ContentValues values = new ContentValues();
        values.put("nickname", nickname);
        String[] whereArgs = new String[]{uid};
        database.update("friends", values, "uid=?", whereArgs);
    }

    /**
     * Closing is handed to DataBaseManager; each later database method reopens through it before
     * use.
     */
    public void close() {
        DataBaseManager.getInstance().closeDatabase();
    }

    /**
     * Update-only path: unlike addSqLite it never inserts, so a uid with no row leaves the table
     * unchanged.
     */
    public void updateSqlite(Context context, String uid, String nickname, String imgurl) {
        database = DataBaseManager.getInstance().openDatabase();
        updateFriend(uid, nickname, imgurl);
    }

    public void updateSqlite(Context context, String uid, String nickname) {
        database = DataBaseManager.getInstance().openDatabase();
        updateFriend(uid, nickname);
    }

    /**
     * Scans every uid in friends and returns false on the first exact match, true if none matches,
     * so true means the uid is not yet stored. Rows with a null uid are skipped, and the cost
     * grows with the size of the table.
     */
    public boolean ifinto(String uid, SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("select uid from friends", null);
        while (cursor.moveToNext()) {
            String us = cursor.getString(cursor.getColumnIndex("uid"));
            if (us != null && us.equals(uid)) {
                cursor.close();
                return false;
            }
        }
        cursor.close();
        return true;
    }

    /**
     * Same scan as the two-argument overload, but it opens the database itself and stores the
     * handle in the shared field.
     */
    public boolean ifinto(String uid) {
        database = DataBaseManager.getInstance().openDatabase();
        Cursor cursor = database.rawQuery("select uid from friends", null);
        while (cursor.moveToNext()) {
            String us = cursor.getString(cursor.getColumnIndex("uid"));
            if (us != null && us.equals(uid)) {
                cursor.close();
                return false;
            }
        }
        cursor.close();
        return true;
    }

    /**
     * Empties friends one row at a time, issuing a parameterized delete for each uid while the
     * cursor over the same table is still open.
     */
    public void deletes(Context context) {
        database = DataBaseManager.getInstance().openDatabase();
        Cursor cursor = database.rawQuery("select * from friends", null);
        while (cursor.moveToNext()) {
            String delete = cursor.getString(cursor.getColumnIndex("uid"));
            String sql = "delete from " + "friends" + " where uid=?";
            database.execSQL(sql, new Object[]{delete});
        }
        cursor.close();
    }


    public static boolean isBuildGroup;

    /**
     * Fills euser from the friends row whose uid matches. If no row matches, euser is left as it
     * was. If several match, the loop keeps going, so the last matching row's values win.
     */
    public void setDatas(final EaseUser euser, final String uid) {
        database = DataBaseManager.getInstance().openDatabase();
        // When the handle from DataBaseManager is not open, the method returns without touching
        // euser.
        if (database.isOpen()) {
            Cursor cursor = database.rawQuery("select * from friends", null);
            while (cursor.moveToNext()) {
                String us = cursor.getString(cursor.getColumnIndex("uid"));
                if (us != null && us.equals(uid)) {
                    String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    String imgurl = cursor.getString(cursor.getColumnIndex("imgurl"));
                    // An empty nickname falls back to the row's uid, so a contact always shows
                    // some label.
                    nickname = TextUtils.isEmpty(nickname) ? cursor.getString(cursor.getColumnIndex("uid")) : nickname;
                    String organization_code = cursor.getString(cursor.getColumnIndex("organization_code"));
                    int position_star = cursor.getInt(cursor.getColumnIndex("position_star"));
                    int position_color = cursor.getInt(cursor.getColumnIndex("position_color"));
                    int is_nation = cursor.getInt(cursor.getColumnIndex("is_nation"));
                    int career_direction = cursor.getInt(cursor.getColumnIndex("career_direction"));
                    String eight_profit = cursor.getString(cursor.getColumnIndex("eight_profit"));
                    euser.setNickname(nickname);
                    euser.setOrganization_code(organization_code);
                    euser.setPosition_star(position_star);
                    euser.setPosition_color(position_color);
                    euser.setIs_nation(is_nation);
                    euser.setCareer_direction(career_direction);
                    // eight_profit is parsed only when non-empty; with null or empty text the
                    // user's previous profit list is kept.
                    if (!TextUtils.isEmpty(eight_profit)) {
                        try {
                            // "1,2,3" becomes [1, 2, 3]. "1, 2" throws NumberFormatException on "
                            // 2" because of the space; the catch logs it and skips
                            // setEight_profit, but the fields set above remain set.
                            List<String> profit = stringToList(eight_profit);
                            List<Integer> profits = new ArrayList<Integer>(profit.size());
                            for (String s : profit) profits.add(Integer.parseInt(s));
                            euser.setEight_profit(profits);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // The avatar is set after the profit block, so it is applied even when parsing
                    // failed.
                    euser.setAvatar(imgurl);
                }
            }
            cursor.close();
        }
    }

    /**
     * Splits on commas into a fixed-size list backed by an array; trailing empty parts are
     * dropped, so "1,2," gives ["1", "2"].
     */
    public static List<String> stringToList(String strs) {
        return Arrays.asList(strs.split(","));
    }

    /**
     * 递归查找路径中包含 Screenshots 的文件，返回去掉外部存储根目录后的路径
     */
    public String getAllFiles(File file) {
        // listFiles returns null for a plain file or an unreadable directory; that ends this
        // branch and returns whatever screenshotPath already holds.
        File flist[] = file.listFiles();
        // screenshotPath is a field kept across calls, so a walk that finds nothing returns the result of
        // an earlier walk, or null if there was none.
        if (flist == null) return screenshotPath;
        // A child whose absolute path contains Screenshots is recorded and not descended into; any
        // other child is searched recursively, and each later match overwrites the earlier one, so
        // the last match in listing order is returned.
        for (File f : flist) {
            if (f.isAbsolute() && f.getAbsolutePath().contains("Screenshots")) {
                // Removes the external storage root from the path; for example, a root of
                // /storage/emulated/0 and a match at /storage/emulated/0/Pictures/Screenshots give
                // /Pictures/Screenshots.
                screenshotPath = f.getAbsolutePath().replaceAll(Environment.getExternalStorageDirectory().toString(), "");
                continue;
            }
            // The recursive return value is ignored; matches come back through the screenshotPath
            // field.
            getAllFiles(f);
        }
        return screenshotPath;
    }

    /**
     * Builds the single-chat list from rows whose uid contains HEAD_HXUID, leaving out the
     * signed-in user's own uid as built by getUid.
     */
    public ArrayList<EaseUser> getContactSingleList(Context context) {
        String uid = getUid(context);
        ArrayList<EaseUser> lists = new ArrayList<>();
        database = DataBaseManager.getInstance().openDatabase();
        Cursor cursor = database.rawQuery("select * from friends", null);
        while (cursor.moveToNext()) {
            String us = cursor.getString(cursor.getColumnIndex("uid"));
            String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
            String imgurl = cursor.getString(cursor.getColumnIndex("imgurl"));
            // Skips the current user's own row and every row without the prefix; those unprefixed
            // rows are the ones getContactGroupList returns.
            if (uid.equals(us) || !us.contains(UidConfig.HEAD_HXUID)) continue;
            EaseUser euser = new EaseUser(us);
            euser.setNickname(nickname);
            euser.setAvatar(imgurl);
            lists.add(euser);
        }
        cursor.close();
        return lists;
    }

    /**
     * Builds the group list from the rows that getContactSingleList rejects for lacking the
     * HEAD_HXUID substring, so the two lists do not overlap.
     */
    public ArrayList<EaseUser> getContactGroupList(Context context) {
        ArrayList<EaseUser> lists = new ArrayList<>();
        database = DataBaseManager.getInstance().openDatabase();
        Cursor cursor = database.rawQuery("select * from friends", null);
        while (cursor.moveToNext()) {
            String us = cursor.getString(cursor.getColumnIndex("uid"));
            String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
            String imgurl = cursor.getString(cursor.getColumnIndex("imgurl"));
            // Prefixed uids are single contacts and are skipped here.
            if (us.contains(UidConfig.HEAD_HXUID)) continue;
            EaseUser euser = new EaseUser(us);
            euser.setNickname(nickname);
            euser.setAvatar(imgurl);
            lists.add(euser);
        }
        cursor.close();
        return lists;
    }

    /**
     * Prefixes the uid saved in shared preferences with HEAD_HXUID; when no uid is saved, the
     * result is the prefix by itself.
     */
    public String getUid(Context context) {
        SharedPreferences shared = context.getSharedPreferences("welrarexUser_Infor", Context.MODE_PRIVATE);
        String uid = shared.getString("uid", "");
        return UidConfig.HEAD_HXUID + uid;
    }

    /**
     * Returns the saved mobile value, or an empty string when none is stored.
     */
    public String getPhone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("welrarexUser_Infor", Context.MODE_PRIVATE);
        return sharedPreferences.getString("mobile", "");
    }

    /**
     * 添加好友
     */
    public void addFrends(String uid) {
        // Runs on the caller's thread, unlike most SDK wrappers below; a failure is only logged,
        // and the caller is not told.
        try {
            EMClient.getInstance().contactManager().addContact(uid, "000");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除好友
     */
    public void deleteFrends(String uid, Context context) {
        // The local row is deleted first and the server contact is removed afterwards on the
        // caller's thread; if the server call fails, the exception is swallowed and the local row
        // is already gone.
        database = DataBaseManager.getInstance().openDatabase();
        String sql = "delete from " + "friends" + " where uid=?";
        database.execSQL(sql, new Object[]{uid});
        try {
            EMClient.getInstance().contactManager().deleteContact(uid);
        } catch (HyphenateException e) {
        }
    }

    /**
     * 退群
     */
    public void leaveGroup(String uid, Context context) {
        // Removes the local row at once, then leaves the group on a background thread whose
        // failure is silently ignored, so the method returns before the server confirms.
        database = DataBaseManager.getInstance().openDatabase();
        String sql = "delete from " + "friends" + " where uid=?";
        database.execSQL(sql, new Object[]{uid});
        final String finalUid = uid;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().leaveGroup(finalUid);
                } catch (HyphenateException e) {
                }
            }
        }).start();
    }

    /**
     * 解散群
     */
    public void dissolutionGroup(String uid, Context context) {
        // Same order as leaveGroup: the local row is deleted immediately, then the group is
        // destroyed in the background with errors ignored.
        database = DataBaseManager.getInstance().openDatabase();
        String sql = "delete from " + "friends" + " where uid=?";
        database.execSQL(sql, new Object[]{uid});
        final String finalUid = uid;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().destroyGroup(finalUid);
                } catch (HyphenateException e) {
                }
            }
        }).start();
    }

    /**
     * 群主添加人
     */
    public void GroupManagerAdd(final Context context, final String groupId, final String memberId) {
        // Adds the member on a worker thread; any SDK failure shows the same fixed toast whatever
        // its actual cause.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().addUsersToGroup(groupId, new String[]{memberId});
                } catch (HyphenateException e) {
                    showToast(context, "你不是群主或者该群不是私有群");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 群成员加人
     */
    public void GroupUserAdd(final Context context, final String groupId, final String memberId) {
        // Invites the member with a null reason on a worker thread; every failure shows one fixed
        // toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().inviteUser(groupId, new String[]{memberId}, null);
                } catch (HyphenateException e) {
                    showToast(context, "你不是群成员或者该群不是私有群");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 申请加入群
     */
    public void ApplyTOGroup(final Context context, final String groupId) {
        // Fetches the group from the server first to decide the path: a members-only group gets a
        // join application with a fixed reason, and any other group is joined directly. The
        // matching toast is shown, and any SDK exception during fetch, apply or join shows the
        // same error toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    // 需要群主验证的群，发送申请
                    if (group.isMembersOnly()) {
                        EMClient.getInstance().groupManager().applyJoinToGroup(groupId, "求加入");
                        showToast(context, "申请成功，等待群主回应");
                    } else {
                        // 公开群直接加入
                        EMClient.getInstance().groupManager().joinGroup(groupId);
                        showToast(context, "你已加入该群");
                    }
                } catch (HyphenateException e) {
                    showToast(context, "该群是私有群，你不能申请！！！");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Posts to the main looper so worker threads can call it; the toast appears asynchronously
     * after the call returns.
     */
    private void showToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 同意好友
     */
    public void AgreeFrends(final String uid) {
        // Accepts the contact invitation on a worker thread; failures are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().acceptInvitation(uid);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 拒绝好友
     */
    public void RefusedFrends(final String uid) {
        // Declines the contact invitation on a worker thread; failures are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().declineInvitation(uid);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 同意群邀请
     */
    public void AgreeGroupInvitation(final String username, final String groupId) {
        // Accepts the invitation from username into groupId in the background, logging any
        // failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().acceptInvitation(username, groupId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 拒绝群邀请
     */
    public void RefusedGroupInvitation(final String username, final String groupId, final String whynot) {
        // Declines the group invitation with the given reason in the background, logging any
        // failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().declineInvitation(username, groupId, whynot);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 同意群申请消息
     */
    public void AgreeGroupApplication(final String groupId, final String username) {
        // Approves username's application to groupId on a worker thread; errors are logged only.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().acceptApplication(groupId, username);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 拒绝群申请消息
     */
    public void RefusedGroupApplication(final String groupId, final String username, final String whynot) {
        // Rejects the application with the given reason on a worker thread; errors are logged
        // only.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().declineApplication(groupId, username, whynot);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取好友列表
     */
    public List getFriend() {
        // Fetches contacts from the server on the caller's thread. On success it returns the SDK's
        // list; on failure it returns a new empty list, so callers cannot tell an error from
        // having no contacts.
        List<String> lists = new ArrayList<String>();
        List<String> contacts = null;
        try {
            contacts = EMClient.getInstance().contactManager().getAllContactsFromServer();
        } catch (HyphenateException e) {
            e.printStackTrace();
            return lists;
        }
        return contacts;
    }

    /**
     * 搜索新增
     */
    public void AddSqliteSearch(Context context, String history) {
        // Appends one history row per call; repeated searches are stored again as duplicate rows.
        database = DataBaseManager.getInstance().openDatabase();
        String sql = "insert into searchs(history) values(?)";
        database.execSQL(sql, new Object[]{history});
    }

    /**
     * Rebuilds the shared lists field from every history row, in cursor order, and returns that
     * same object each time.
     */
    public List<String> getSqliteSearch(Context context) {
        lists.clear();
        database = DataBaseManager.getInstance().openDatabase();
        Cursor cursor = database.rawQuery("select * from searchs", null);
        while (cursor.moveToNext()) {
            String history = cursor.getString(cursor.getColumnIndex("history"));
            lists.add(history);
        }
        cursor.close();
        return lists;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int px2dip(Context context, float pxValue) {
        // Same rounding in reverse: 100px at density 2.75 gives 36.36 + 0.5 = 36.86, so 36;
        // negative inputs truncate toward zero instead of rounding.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏蔽群消息
     */
    public void blockGroupMessage(final String groupId) {
        // Blocks messages from groupId on a background thread; failures are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().blockGroupMessage(groupId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 解除屏蔽群消息
     */
    public void unblockGroupMessage(final String groupId) {
        // Lifts the block for groupId on a background thread; failures are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 更改群名字
     */
    public void changeGroupName(final String groupId, final String changedGroupName) {
        // Renames the group in the background; the caller gets no result, and failures are only
        // logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().changeGroupName(groupId, changedGroupName);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Starts an SDK logout with false as the first argument; every callback is empty, so neither
     * success nor the error code reaches the caller.
     */
    public void outLogin(Context context) {
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
