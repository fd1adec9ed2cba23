/*
 * Maps Event objects to the EVENT table and back: a text EVENT_ID is the primary key, followed by
 * six columns whose order is fixed by the Properties indexes. bindValues writes an entity into a
 * statement at positions one higher than those indexes, and readEntity and readKey read a cursor
 * row starting at a given offset, so all of these must keep the same column order. The key is
 * supplied by the entity itself, not by SQLite's row id.
 */
package main.opalyer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import main.opalyer.localnotify.db.Bean.Event;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EventDao extends AbstractDao<Event, String> {

    public static final String TABLENAME = "EVENT";

    
    /**
     * Each Property gives the column's ordinal, Java type, field name, primary-key flag and column
     * name; OrgGreenDaoUtil builds where clauses such as EventId.eq(...) from these.
     */
    public static class Properties {
        public final static Property EventId = new Property(0, String.class, "eventId", true, "EVENT_ID");
        public final static Property EventName = new Property(1, String.class, "eventName", false, "EVENT_NAME");
        public final static Property Uid = new Property(2, int.class, "uid", false, "UID");
        public final static Property EventDate = new Property(3, String.class, "eventDate", false, "EVENT_DATE");
        public final static Property EventTime = new Property(4, String.class, "eventTime", false, "EVENT_TIME");
        public final static Property Gindex = new Property(5, int.class, "gindex", false, "GINDEX");
        public final static Property GameName = new Property(6, String.class, "gameName", false, "GAME_NAME");
    }


    public EventDao(DaoConfig config) {
        super(config);
    }
    
    public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an already existing table is left as it is; with false, creating
        // it again fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // EVENT_TIME is a TEXT column, so times come back as strings that callers must parse.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT\" (" + //
                "\"EVENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: eventId
                "\"EVENT_NAME\" TEXT," + // 1: eventName
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"EVENT_DATE\" TEXT," + // 3: eventDate
                "\"EVENT_TIME\" TEXT," + // 4: eventTime
                "\"GINDEX\" INTEGER NOT NULL ," + // 5: gindex
                "\"GAME_NAME\" TEXT);"); // 6: gameName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Event entity) {
        // clearBindings resets every slot to NULL, so a null string field is simply left unbound
        // and stored as NULL; uid and gindex are primitives and always bound, matching their NOT
        // NULL columns.
        stmt.clearBindings();
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(1, eventId);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(2, eventName);
        }
        stmt.bindLong(3, entity.getUid());
 
        String eventDate = entity.getEventDate();
        if (eventDate != null) {
            stmt.bindString(4, eventDate);
        }
 
        String eventTime = entity.getEventTime();
        if (eventTime != null) {
            stmt.bindString(5, eventTime);
        }
        stmt.bindLong(6, entity.getGindex());
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(7, gameName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Event entity) {
        stmt.clearBindings();
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(1, eventId);
        }
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(2, eventName);
        }
        stmt.bindLong(3, entity.getUid());
 
        String eventDate = entity.getEventDate();
        if (eventDate != null) {
            stmt.bindString(4, eventDate);
        }
 
        String eventTime = entity.getEventTime();
        if (eventTime != null) {
            stmt.bindString(5, eventTime);
        }
        stmt.bindLong(6, entity.getGindex());
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(7, gameName);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(Event entity, long rowId) {
        // The key is the entity's own eventId, so the row id returned by the insert is ignored.
        return entity.getEventId();
    }
    
    @Override
    public String getKey(Event entity) {
        if(entity != null) {
            return entity.getEventId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Event entity) {
        // A null eventId means the entity has no key yet.
        return entity.getEventId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on stored entities, which OrgGreenDaoUtil.updateEvent
        // relies on.
        return true;
    }
    
    @Override
    public Event readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, for example 0 for a plain
        // query; uid and gindex use getInt without a null check because their columns are NOT
        // NULL.
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // eventId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventName
            cursor.getInt(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eventDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventTime
            cursor.getInt(offset + 5), // gindex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // gameName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor-based
        // readEntity.
        entity.setEventId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEventName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.getInt(offset + 2));
        entity.setEventDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGindex(cursor.getInt(offset + 5));
        entity.setGameName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
}
