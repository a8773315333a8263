package com.jaldaria.pahx.messenger.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jaldaria.pahx.messenger.bean.MessageLogGreen;

/**
 * DAO for table "MESSAGE_LOG_GREEN".
 */
public class MessageLogGreenDao extends AbstractDao<MessageLogGreen, Long> {

    public static final String TABLENAME = "MESSAGE_LOG_GREEN";

    /**
     * Properties of entity MessageLogGreen.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MessageType = new Property(2, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property MessageTitle = new Property(3, String.class, "messageTitle", false, "MESSAGE_TITLE");
        public final static Property MessageTime = new Property(4, String.class, "messageTime", false, "MESSAGE_TIME");
        public final static Property MessageId = new Property(5, String.class, "messageId", false, "MESSAGE_ID");
    }


    public MessageLogGreenDao(DaoConfig config) {
        super(config);
    }

    public MessageLogGreenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_LOG_GREEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MESSAGE_TYPE\" TEXT," + // 2: messageType
                "\"MESSAGE_TITLE\" TEXT," + // 3: messageTitle
                "\"MESSAGE_TIME\" TEXT," + // 4: messageTime
                "\"MESSAGE_ID\" TEXT);"); // 5: messageId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_LOG_GREEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageLogGreen entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(3, messageType);
        }

        String messageTitle = entity.getMessageTitle();
        if (messageTitle != null) {
            stmt.bindString(4, messageTitle);
        }

        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(5, messageTime);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(6, messageId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageLogGreen entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(3, messageType);
        }

        String messageTitle = entity.getMessageTitle();
        if (messageTitle != null) {
            stmt.bindString(4, messageTitle);
        }

        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(5, messageTime);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(6, messageId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageLogGreen readEntity(Cursor cursor, int offset) {
        MessageLogGreen entity = new MessageLogGreen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // messageType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messageTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // messageTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // messageId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageLogGreen entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessageId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageLogGreen entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageLogGreen entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageLogGreen entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
