/*
 * Maps UserFans objects to rows of the USER_FANS table through the hooks that greenDAO's
 * AbstractDao calls for inserts, updates, loads and caching, with the same fourteen columns in the
 * same order as UserAttentionDao. createTable and dropTable manage the schema, bindValues copies
 * an entity into a prepared statement, and readKey and readEntity rebuild keys and objects from
 * cursor rows. Ordinals in Properties, the CREATE TABLE column order, bind parameters (ordinal +
 * 1) and cursor indexes (offset + ordinal) must stay aligned; a change in one place alone shifts
 * values into the wrong fields.
 */
package com.welrarex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrarex.db.UserFans;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_FANS".
*/
public class UserFansDao extends AbstractDao<UserFans, Long> {

    /**
     * Must equal the quoted name used in the SQL of createTable and dropTable, which is written
     * there directly.
     */
    public static final String TABLENAME = "USER_FANS";

    /**
     * Properties of entity UserFans.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; Uid
         * alone is the key and maps to "_id".
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Headimg = new Property(2, String.class, "headimg", false, "HEADIMG");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property Is_vip = new Property(4, int.class, "is_vip", false, "IS_VIP");
        public final static Property User_type = new Property(5, int.class, "user_type", false, "USER_TYPE");
        public final static Property Is_follow = new Property(6, int.class, "is_follow", false, "IS_FOLLOW");
        public final static Property Letter = new Property(7, String.class, "letter", false, "LETTER");
        public final static Property Organization_code = new Property(8, String.class, "organization_code", false, "ORGANIZATION_CODE");
        public final static Property Position_star = new Property(9, int.class, "position_star", false, "POSITION_STAR");
        public final static Property Position_color = new Property(10, int.class, "position_color", false, "POSITION_COLOR");
        public final static Property Is_nation = new Property(11, int.class, "is_nation", false, "IS_NATION");
        public final static Property Career_direction = new Property(12, int.class, "career_direction", false, "CAREER_DIRECTION");
        public final static Property Eight_profit = new Property(13, String.class, "eight_profit", false, "EIGHT_PROFIT");
    }


    public UserFansDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Like the one-argument constructor, but also passes the DaoSession through to AbstractDao.
     */
    public UserFansDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true produces CREATE TABLE IF NOT EXISTS "USER_FANS", which is harmless when the table
        // exists; false makes the statement fail in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY becomes SQLite's rowid alias, letting updateKeyAfterInsert
        // reuse the insert's row id as uid; int-backed columns are NOT NULL and text columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_FANS\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"HEADIMG\" TEXT," + // 2: headimg
                "\"SEX\" INTEGER NOT NULL ," + // 3: sex
                "\"IS_VIP\" INTEGER NOT NULL ," + // 4: is_vip
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 5: user_type
                "\"IS_FOLLOW\" INTEGER NOT NULL ," + // 6: is_follow
                "\"LETTER\" TEXT," + // 7: letter
                "\"ORGANIZATION_CODE\" TEXT," + // 8: organization_code
                "\"POSITION_STAR\" INTEGER NOT NULL ," + // 9: position_star
                "\"POSITION_COLOR\" INTEGER NOT NULL ," + // 10: position_color
                "\"IS_NATION\" INTEGER NOT NULL ," + // 11: is_nation
                "\"CAREER_DIRECTION\" INTEGER NOT NULL ," + // 12: career_direction
                "\"EIGHT_PROFIT\" TEXT);"); // 13: eight_profit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_FANS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserFans entity) {
        // Clearing first matters because the statement is reused: it sets all parameters to NULL,
        // so each string skipped below for being null is written as NULL rather than keeping an
        // earlier entity's text.
        stmt.clearBindings();
 
        // Parameters count from 1, so uid at ordinal 0 is parameter 1 and career_direction at
        // ordinal 12 is parameter 13.
        stmt.bindLong(1, entity.getUid());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(3, headimg);
        }
        stmt.bindLong(4, entity.getSex());
        stmt.bindLong(5, entity.getIs_vip());
        stmt.bindLong(6, entity.getUser_type());
        stmt.bindLong(7, entity.getIs_follow());
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(8, letter);
        }
 
        String organization_code = entity.getOrganization_code();
        if (organization_code != null) {
            stmt.bindString(9, organization_code);
        }
        stmt.bindLong(10, entity.getPosition_star());
        stmt.bindLong(11, entity.getPosition_color());
        stmt.bindLong(12, entity.getIs_nation());
        stmt.bindLong(13, entity.getCareer_direction());
 
        String eight_profit = entity.getEight_profit();
        if (eight_profit != null) {
            stmt.bindString(14, eight_profit);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind
     * identical columns and indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserFans entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUid());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(3, headimg);
        }
        stmt.bindLong(4, entity.getSex());
        stmt.bindLong(5, entity.getIs_vip());
        stmt.bindLong(6, entity.getUser_type());
        stmt.bindLong(7, entity.getIs_follow());
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(8, letter);
        }
 
        String organization_code = entity.getOrganization_code();
        if (organization_code != null) {
            stmt.bindString(9, organization_code);
        }
        stmt.bindLong(10, entity.getPosition_star());
        stmt.bindLong(11, entity.getPosition_color());
        stmt.bindLong(12, entity.getIs_nation());
        stmt.bindLong(13, entity.getCareer_direction());
 
        String eight_profit = entity.getEight_profit();
        if (eight_profit != null) {
            stmt.bindString(14, eight_profit);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin, and the key is the first of them.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserFans readEntity(Cursor cursor, int offset) {
        // Column indexes are offset plus ordinal, so with offset 5 sex comes from column 8. Text
        // columns go through isNull to turn NULL into null; integer columns are NOT NULL in the
        // schema and are read straight.
        UserFans entity = new UserFans(
            cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headimg
            cursor.getInt(offset + 3), // sex
            cursor.getInt(offset + 4), // is_vip
            cursor.getInt(offset + 5), // user_type
            cursor.getInt(offset + 6), // is_follow
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // letter
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // organization_code
            cursor.getInt(offset + 9), // position_star
            cursor.getInt(offset + 10), // position_color
            cursor.getInt(offset + 11), // is_nation
            cursor.getInt(offset + 12), // career_direction
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // eight_profit
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserFans entity, int offset) {
        // Overwrites every field of an existing object from the row, in the same column order used
        // when constructing a new one.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadimg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setIs_vip(cursor.getInt(offset + 4));
        entity.setUser_type(cursor.getInt(offset + 5));
        entity.setIs_follow(cursor.getInt(offset + 6));
        entity.setLetter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrganization_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPosition_star(cursor.getInt(offset + 9));
        entity.setPosition_color(cursor.getInt(offset + 10));
        entity.setIs_nation(cursor.getInt(offset + 11));
        entity.setCareer_direction(cursor.getInt(offset + 12));
        entity.setEight_profit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserFans entity, long rowId) {
        // Because _id aliases the rowid, the row id returned by the insert is the stored uid, and
        // setting it keeps the entity matched to its row.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserFans entity) {
        // A non-null entity always has a key because uid is a primitive long; it is boxed to Long
        // on return.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserFans entity) {
        // Throws UnsupportedOperationException for any argument; getKey is the way to read the
        // key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true signals to AbstractDao that objects of this type may be refreshed in place, which
        // the three-argument readEntity supports.
        return true;
    }
    
}
