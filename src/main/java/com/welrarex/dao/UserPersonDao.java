/*
 * Maps UserPerson objects to rows of the USER_PERSON SQLite table for greenDAO's AbstractDao,
 * which calls the overridden methods below. Writes go through bindValues, which copies entity
 * fields into a prepared statement by 1-based parameter index. Reads go through readEntity, which
 * pulls the same fields back from a cursor by column offset. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets all describe one layout, so adding
 * or moving a column means changing all four together.
 */
package com.welrarex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrarex.db.UserPerson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserPersonDao extends AbstractDao<UserPerson, Long> {

    /**
     * Same table name that appears quoted in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "USER_PERSON";

    /**
     * Properties of entity UserPerson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: the cursor column is offset plus ordinal and the
         * statement parameter is ordinal plus one, so Eight_profit (ordinal 15) is read at
         * offset+15 and bound at index 16; only Uid is flagged as primary key and it lives in the
         * "_id" column.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        /**
         * String properties map to nullable TEXT columns, while int properties map to INTEGER NOT
         * NULL columns.
         */
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Headimg = new Property(2, String.class, "headimg", false, "HEADIMG");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property Is_vip = new Property(4, int.class, "is_vip", false, "IS_VIP");
        public final static Property User_type = new Property(5, int.class, "user_type", false, "USER_TYPE");
        public final static Property Is_follow = new Property(6, int.class, "is_follow", false, "IS_FOLLOW");
        public final static Property Letter = new Property(7, String.class, "letter", false, "LETTER");
        public final static Property DutyName = new Property(8, String.class, "dutyName", false, "DUTY_NAME");
        public final static Property UserCode = new Property(9, String.class, "userCode", false, "USER_CODE");
        public final static Property Organization_code = new Property(10, String.class, "organization_code", false, "ORGANIZATION_CODE");
        public final static Property Position_star = new Property(11, int.class, "position_star", false, "POSITION_STAR");
        public final static Property Position_color = new Property(12, int.class, "position_color", false, "POSITION_COLOR");
        public final static Property Is_nation = new Property(13, int.class, "is_nation", false, "IS_NATION");
        public final static Property Career_direction = new Property(14, int.class, "career_direction", false, "CAREER_DIRECTION");
        public final static Property Eight_profit = new Property(15, String.class, "eight_profit", false, "EIGHT_PROFIT");
    }


    /**
     * Builds the DAO without a session; the base class takes its table and statement details from
     * config.
     */
    public UserPersonDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but also hands the session to the base class.
     */
    public UserPersonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "USER_PERSON"
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must follow the Properties ordinals, because readEntity and readKey
        // read by position, not by column name.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PERSON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"HEADIMG\" TEXT," + // 2: headimg
                "\"SEX\" INTEGER NOT NULL ," + // 3: sex
                "\"IS_VIP\" INTEGER NOT NULL ," + // 4: is_vip
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 5: user_type
                "\"IS_FOLLOW\" INTEGER NOT NULL ," + // 6: is_follow
                "\"LETTER\" TEXT," + // 7: letter
                "\"DUTY_NAME\" TEXT," + // 8: dutyName
                "\"USER_CODE\" TEXT," + // 9: userCode
                "\"ORGANIZATION_CODE\" TEXT," + // 10: organization_code
                "\"POSITION_STAR\" INTEGER NOT NULL ," + // 11: position_star
                "\"POSITION_COLOR\" INTEGER NOT NULL ," + // 12: position_color
                "\"IS_NATION\" INTEGER NOT NULL ," + // 13: is_nation
                "\"CAREER_DIRECTION\" INTEGER NOT NULL ," + // 14: career_direction
                "\"EIGHT_PROFIT\" TEXT);"); // 15: eight_profit
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PERSON\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity for an insert or update through greenDAO's statement wrapper; the
     * SQLiteStatement overload below must bind exactly the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPerson entity) {
        // Statements are reused across entities and a null string field is skipped rather than
        // bound, so without clearing it would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
        // The key is always bound, never left for SQLite to assign, because uid is a primitive; an
        // entity whose uid is 0 is written with _id 0.
        stmt.bindLong(1, entity.getUid());

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(3, headimg);
        }
        // Int fields are bound unconditionally, widened to long, which fits their NOT NULL INTEGER
        // columns.
        stmt.bindLong(4, entity.getSex());
        stmt.bindLong(5, entity.getIs_vip());
        stmt.bindLong(6, entity.getUser_type());
        stmt.bindLong(7, entity.getIs_follow());

        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(8, letter);
        }

        String dutyName = entity.getDutyName();
        if (dutyName != null) {
            stmt.bindString(9, dutyName);
        }

        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(10, userCode);
        }

        String organization_code = entity.getOrganization_code();
        if (organization_code != null) {
            stmt.bindString(11, organization_code);
        }
        // Indexes resume at 12 because DUTY_NAME, USER_CODE and ORGANIZATION_CODE take 9, 10 and
        // 11.
        stmt.bindLong(12, entity.getPosition_star());
        stmt.bindLong(13, entity.getPosition_color());
        stmt.bindLong(14, entity.getIs_nation());
        stmt.bindLong(15, entity.getCareer_direction());

        String eight_profit = entity.getEight_profit();
        if (eight_profit != null) {
            stmt.bindString(16, eight_profit);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; it has to stay index-for-index identical to
     * the DatabaseStatement version.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPerson entity) {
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

        String dutyName = entity.getDutyName();
        if (dutyName != null) {
            stmt.bindString(9, dutyName);
        }

        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(10, userCode);
        }

        String organization_code = entity.getOrganization_code();
        if (organization_code != null) {
            stmt.bindString(11, organization_code);
        }
        stmt.bindLong(12, entity.getPosition_star());
        stmt.bindLong(13, entity.getPosition_color());
        stmt.bindLong(14, entity.getIs_nation());
        stmt.bindLong(15, entity.getCareer_direction());

        String eight_profit = entity.getEight_profit();
        if (eight_profit != null) {
            stmt.bindString(16, eight_profit);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, so offset must point at
        // "_id".
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public UserPerson readEntity(Cursor cursor, int offset) {
        // Column offset+n holds the field with ordinal n; the offset lets these columns sit inside
        // a wider row, so with offset 5 the nickname comes from cursor column 6. String columns
        // are checked with isNull so NULL stays null, while int columns are read directly as the
        // schema declares them NOT NULL.
        UserPerson entity = new UserPerson( //
                cursor.getLong(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headimg
                cursor.getInt(offset + 3), // sex
                cursor.getInt(offset + 4), // is_vip
                cursor.getInt(offset + 5), // user_type
                cursor.getInt(offset + 6), // is_follow
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // letter
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dutyName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userCode
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // organization_code
                cursor.getInt(offset + 11), // position_star
                cursor.getInt(offset + 12), // position_color
                cursor.getInt(offset + 13), // is_nation
                cursor.getInt(offset + 14), // career_direction
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // eight_profit
        );

        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UserPerson entity, int offset) {
        // Refreshes an existing instance in place using the same layout as the constructor path,
        // overwriting every field including uid.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadimg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setIs_vip(cursor.getInt(offset + 4));
        entity.setUser_type(cursor.getInt(offset + 5));
        entity.setIs_follow(cursor.getInt(offset + 6));
        entity.setLetter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDutyName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrganization_code(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPosition_star(cursor.getInt(offset + 11));
        entity.setPosition_color(cursor.getInt(offset + 12));
        entity.setIs_nation(cursor.getInt(offset + 13));
        entity.setCareer_direction(cursor.getInt(offset + 14));
        entity.setEight_profit(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserPerson entity, long rowId) {
        // After an insert the row id SQLite reports is written back into uid; since "_id" is an
        // INTEGER PRIMARY KEY it is that row id, so the two agree.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserPerson entity) {
        // A non-null entity always yields a boxed uid, never null, because uid is a primitive
        // long; only a null entity gives null.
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
    public boolean hasKey(UserPerson entity) {
        // Every call throws, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that instances may be updated and refreshed in
        // place.
        return true;
    }

}
