/*
 * Maps UserAttention objects to rows of a fourteen-column SQLite table, using hooks that
 * greenDAO's AbstractDao calls when it inserts, updates, loads and caches entities. The static
 * createTable and dropTable build and remove the schema. Each bindValues writes an entity into a
 * prepared statement, and readKey and the two readEntity methods turn a cursor row back into a key
 * or an object. A column's position is fixed in four places that must agree: the Properties
 * ordinal, the CREATE TABLE order, the 1-based bind index (ordinal + 1) and the cursor index
 * (offset + ordinal); reordering one without the others moves data into the wrong columns.
 */
package com.welrarex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welrarex.db.UserAttention;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ATTENTION".
*/
public class UserAttentionDao extends AbstractDao<UserAttention, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, which spell it
     * out rather than use this constant.
     */
    public static final String TABLENAME = "USER_ATTENTION";

    /**
     * Properties of entity UserAttention.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; only Uid is flagged as the key, and it is stored in the "_id" column rather than
         * one named after the field.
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


    public UserAttentionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the DaoSession to the base class.
     */
    public UserAttentionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "USER_ATTENTION",
        // so a repeated call does nothing; with false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, which is why updateKeyAfterInsert
        // can copy the insert's row id into uid; primitive int fields are NOT NULL, while String
        // fields may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ATTENTION\" (" +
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
        // With ifExists false the statement fails when the table is not there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ATTENTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAttention entity) {
        // Statements are reused across entities, and clearing resets every parameter to NULL, so a
        // null string below, which is simply left unbound, is stored as NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based: ordinal 0 (uid) is parameter 1 and ordinal 13 (eight_profit)
        // is parameter 14.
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
     * Binds exactly as the DatabaseStatement overload but for Android's own SQLiteStatement; any
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAttention entity) {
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
        // The key is the first column of this entity's slice of the row, so with offset 0 it is
        // column 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserAttention readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; with offset 3, nickname is read
        // from column 4 and eight_profit from column 16. String columns are checked with isNull so
        // NULL comes back as null, while int columns are read directly because the schema forbids
        // NULL there.
        UserAttention entity = new UserAttention(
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
    public void readEntity(Cursor cursor, UserAttention entity, int offset) {
        // Fills an existing instance instead of creating one, reading the same columns in the same
        // order as the constructor-based overload.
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
    protected final Long updateKeyAfterInsert(UserAttention entity, long rowId) {
        // Since _id aliases the rowid, the id SQLite assigned is the stored uid, and writing it
        // back keeps the object in step with its row.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserAttention entity) {
        // uid is a primitive long, so any non-null entity yields a boxed key; only a null entity
        // gives null.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserAttention entity) {
        // Every call throws UnsupportedOperationException whatever the entity, so callers must use
        // getKey to obtain the key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing instances of this entity may be changed
        // in place, as the three-argument readEntity does.
        return true;
    }
    
}
