/*
 * Maps ImportantGames objects to the IMPORTANT_GAMES table, whose _id column is an INTEGER PRIMARY
 * KEY and so also serves as SQLite's row id. The Properties indexes fix the column order that
 * bindValues (at positions one higher) and the readEntity methods (reading from a cursor offset)
 * must share. Apart from two optional text columns, every field is a primitive long in a NOT NULL
 * column, including the three flag columns that OrgGreenDaoUtil filters with the values 0 and 1.
 */
package main.opalyer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import main.opalyer.localnotify.db.Bean.ImportantGames;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImportantGamesDao extends AbstractDao<ImportantGames, Long> {

    public static final String TABLENAME = "IMPORTANT_GAMES";

    
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Gindex = new Property(1, long.class, "gindex", false, "GINDEX");
        public final static Property GameName = new Property(2, String.class, "gameName", false, "GAME_NAME");
        public final static Property Word = new Property(3, String.class, "word", false, "WORD");
        public final static Property IsLock = new Property(4, long.class, "isLock", false, "IS_LOCK");
        public final static Property IsBrowse = new Property(5, long.class, "isBrowse", false, "IS_BROWSE");
        public final static Property IsRecommend = new Property(6, long.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property GameTime = new Property(7, long.class, "gameTime", false, "GAME_TIME");
    }


    public ImportantGamesDao(DaoConfig config) {
        super(config);
    }
    
    public ImportantGamesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMPORTANT_GAMES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"GINDEX\" INTEGER NOT NULL ," + // 1: gindex
                "\"GAME_NAME\" TEXT," + // 2: gameName
                "\"WORD\" TEXT," + // 3: word
                "\"IS_LOCK\" INTEGER NOT NULL ," + // 4: isLock
                "\"IS_BROWSE\" INTEGER NOT NULL ," + // 5: isBrowse
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," + // 6: isRecommend
                "\"GAME_TIME\" INTEGER NOT NULL );"); // 7: gameTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMPORTANT_GAMES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImportantGames entity) {
        stmt.clearBindings();
 
        // id is a primitive and is always bound, so SQLite never picks it: an entity left at 0 is
        // stored with _id 0, and a second insertOrReplace with id 0 replaces that row instead of
        // adding one.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getGindex());
 
        // A null gameName or word stays unbound after clearBindings and is stored as NULL.
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(4, word);
        }
        stmt.bindLong(5, entity.getIsLock());
        stmt.bindLong(6, entity.getIsBrowse());
        stmt.bindLong(7, entity.getIsRecommend());
        stmt.bindLong(8, entity.getGameTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImportantGames entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getGindex());
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(4, word);
        }
        stmt.bindLong(5, entity.getIsLock());
        stmt.bindLong(6, entity.getIsBrowse());
        stmt.bindLong(7, entity.getIsRecommend());
        stmt.bindLong(8, entity.getGameTime());
    }

    @Override
    protected final Long updateKeyAfterInsert(ImportantGames entity, long rowId) {
        // Because _id is the row id, the rowId returned by the insert equals the bound id and is
        // copied back onto the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImportantGames entity) {
        if(entity != null) {
            // The primitive id is boxed, so a non-null entity always yields a non-null key, for
            // example 0 for an id that was never set.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImportantGames entity) {
        // A primitive id has no null state to test for, so every call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Enables update() and updateInTx(), which OrgGreenDaoUtil uses for single-row and batch
        // updates.
        return true;
    }
    
    @Override
    public ImportantGames readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward; the NOT NULL long columns use getLong directly, and
        // only the two text columns test isNull.
        ImportantGames entity = new ImportantGames( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // gindex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // word
            cursor.getLong(offset + 4), // isLock
            cursor.getLong(offset + 5), // isBrowse
            cursor.getLong(offset + 6), // isRecommend
            cursor.getLong(offset + 7) // gameTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImportantGames entity, int offset) {
        // Overwrites every field of an existing object, in the same order as the constructor call
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setGindex(cursor.getLong(offset + 1));
        entity.setGameName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWord(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsLock(cursor.getLong(offset + 4));
        entity.setIsBrowse(cursor.getLong(offset + 5));
        entity.setIsRecommend(cursor.getLong(offset + 6));
        entity.setGameTime(cursor.getLong(offset + 7));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }
    
}
