/*
 * Converts between User objects and rows of the USER table for greenDAO. DaoMaster calls the
 * static createTable and dropTable for the whole schema. AbstractDao calls the instance methods
 * during inserts, updates and queries. Writes go through bindValues, which fills statement
 * parameters 1 to 7. Reads go through readEntity, which reads cursor columns offset to offset + 6.
 * Both follow the column order of createTable, so adding or moving a column means changing all of
 * them together; after an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package main.opalyer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import main.opalyer.localnotify.db.Bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps User to table USER with the primitive long id as primary key (_id).
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Ordinals 0 to 6 follow the column order in createTable, the bind indexes (ordinal + 1) and
     * the readEntity offsets.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property IsRegist = new Property(3, long.class, "isRegist", false, "IS_REGIST");
        public final static Property RegisterDate = new Property(4, String.class, "registerDate", false, "REGISTER_DATE");
        public final static Property RegisterTime = new Property(5, String.class, "registerTime", false, "REGISTER_TIME");
        public final static Property UsrType = new Property(6, long.class, "usrType", false, "USR_TYPE");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster's OpenHelper.onCreate passes false here, so the plain CREATE TABLE runs on a
        // fresh database; true makes the statement do nothing when USER already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_REGIST and USR_TYPE are NOT NULL because they back primitive longs, and _id declared
        // INTEGER PRIMARY KEY is SQLite's alias for the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"IS_REGIST\" INTEGER NOT NULL ," + // 3: isRegist
                "\"REGISTER_DATE\" TEXT," + // 4: registerDate
                "\"REGISTER_TIME\" TEXT," + // 5: registerTime
                "\"USR_TYPE\" INTEGER NOT NULL );"); // 6: usrType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Null strings are left unbound (NULL); clearing first drops the previous entity's values.
        stmt.clearBindings();
        // id is a primitive long, so it is always bound; an explicit value such as 0 is stored as
        // given rather than replaced by a fresh rowid.
        stmt.bindLong(1, entity.getId());

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        // Primitive columns are bound unconditionally, which keeps their NOT NULL constraints
        // satisfied.
        stmt.bindLong(4, entity.getIsRegist());

        String registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindString(5, registerDate);
        }

        String registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindString(6, registerTime);
        }
        stmt.bindLong(7, entity.getUsrType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same binding as the DatabaseStatement overload with the same parameter indexes; a change
        // to one must be made in the other too.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getIsRegist());

        String registerDate = entity.getRegisterDate();
        if (registerDate != null) {
            stmt.bindString(5, registerDate);
        }

        String registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindString(6, registerTime);
        }
        stmt.bindLong(7, entity.getUsrType());
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the rowid SQLite reports for the insert; since _id aliases the rowid it equals
        // the stored key, e.g. inserting a User with id 5 returns 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of throwing; otherwise the primitive id is
        // boxed, 0 included.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // A primitive long key is never absent.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao rewrite existing rows found by their _id key.
        return true;
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so a stored NULL becomes a null String; long
        // columns are read directly, where NULL would read as 0, but the NOT NULL constraints keep
        // that from occurring.
        User entity = new User( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.getLong(offset + 3), // isRegist
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // registerDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // registerTime
            cursor.getLong(offset + 6) // usrType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing entity in place instead of creating one, using the same offsets as the
        // constructor form above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRegist(cursor.getLong(offset + 3));
        entity.setRegisterDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegisterTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUsrType(cursor.getLong(offset + 6));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset, the same value readEntity puts into id.
        return cursor.getLong(offset + 0);
    }

}
