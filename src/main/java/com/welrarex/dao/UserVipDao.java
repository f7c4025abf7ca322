/*
 * Maps UserVip objects to rows of the USER_VIP SQLite table for greenDAO's AbstractDao, whose base
 * methods call the overrides below. The field set matches the user-person mapping minus the duty
 * name and user code, which shifts every later index down by two. bindValues writes fields into a
 * prepared statement by 1-based index and readEntity reads them back from a cursor by offset.
 * Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets must all
 * change together.
 */
package com.welrarex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrarex.db.UserVip;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserVipDao extends AbstractDao<UserVip, Long> {

    /**
     * Same table name that appears quoted in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "USER_VIP";

    /**
     * Properties of entity UserVip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The cursor column is offset plus ordinal and the bind index is ordinal plus one, so
         * Organization_code (ordinal 8) is read at offset+8 and bound at 9; indexes copied from a
         * similar DAO will not line up here.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        /**
         * String properties map to nullable TEXT columns and int properties to INTEGER NOT NULL
         * columns.
         */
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


    /**
     * Builds the DAO without a session; the base class takes table and statement details from
     * config.
     */
    public UserVipDao(DaoConfig config) {
        super(config);
    }

    /**
     * Like the constructor above, but also passes the session to the base class.
     */
    public UserVipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS "USER_VIP" (...), so repeated
        // creation is a no-op rather than an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order must follow the Properties ordinals because reads go by position.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_VIP\" (" + //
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

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_VIP\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's wrapper; the SQLiteStatement overload
     * must bind the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserVip entity) {
        // Reused statements keep old bindings, and null strings are skipped below, so clearing is
        // what turns a null field into NULL rather than the previous entity's value.
        stmt.clearBindings();
        // uid is primitive and always bound, so SQLite never picks the key; uid 0 is stored as _id
        // 0.
        stmt.bindLong(1, entity.getUid());

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(3, headimg);
        }
        // Int fields are bound without null checks, matching their NOT NULL INTEGER columns.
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
        // Indexes continue at 10 because ORGANIZATION_CODE took 9.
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
     * Duplicate of the binding above for a raw Android SQLiteStatement; edit both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserVip entity) {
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
        // The key is read from the first column of this entity's slice, so offset must point at
        // "_id".
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public UserVip readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order, reading column offset+n for ordinal n; with offset 2,
        // eight_profit comes from cursor column 15. Only string columns are checked with isNull,
        // keeping NULL as null, since the int columns cannot hold NULL.
        UserVip entity = new UserVip( //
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

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UserVip entity, int offset) {
        // Overwrites every field of an existing instance, uid included, from the same column
        // layout.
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

    @Override
    protected final Long updateKeyAfterInsert(UserVip entity, long rowId) {
        // Copies the inserted row id into uid; with "_id" declared INTEGER PRIMARY KEY, the row id
        // and key are the same value.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserVip entity) {
        // Null comes back only for a null entity; otherwise the primitive uid is boxed.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(UserVip entity) {
        // Throws on every call, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class update and refresh existing instances in place.
        return true;
    }

}
