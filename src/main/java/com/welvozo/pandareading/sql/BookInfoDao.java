/*
 * Maps BookInfo entities to the BOOK_INFO table and back. Writing goes through bindValues, which
 * fills the six columns by bound index. Reading goes through readEntity and readKey, which take
 * the columns in the same order from a cursor offset. The id column is the primary key; after an
 * insert, updateKeyAfterInsert writes the new row id back into the entity, and hasKey and getKey
 * report it. The column order in Properties, in createTable and in both binding methods must
 * match, because values are placed by position rather than by name.
 */
package com.welvozo.pandareading.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.welvozo.pandareading.bean.BookInfo;

/**
 * DAO for table "BOOK_INFO", in the form greenDAO's generator gives for the BookInfo entity.
 * Values always travel as bound statement parameters.
 */
public class BookInfoDao extends AbstractDao<BookInfo, Long> {

    /**
     * The quoted table name used in the SQL below must stay equal to this constant.
     */
    public static final String TABLENAME = "BOOK_INFO";

    /**
     * Properties of entity BookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. Statements bind at ordinal+1, because bind
         * indices start at 1, and cursors read at offset+ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property WordAudio = new Property(2, String.class, "wordAudio", false, "WORD_AUDIO");
        public final static Property Duanluolist = new Property(3, String.class, "duanluolist", false, "DUANLUOLIST");
        public final static Property Records = new Property(4, String.class, "records", false, "RECORDS");
        /**
         * Stored as INTEGER: 1 for true, 0 for false.
         */
        public final static Property IsDownloadOver = new Property(5, boolean.class, "isDownloadOver", false, "IS_DOWNLOAD_OVER");
    }


    public BookInfoDao(DaoConfig config) {
        super(config);
    }

    public BookInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except IS_DOWNLOAD_OVER accepts NULL. Null entity fields are simply left
        // unbound, which stores NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"WORD_AUDIO\" TEXT," + // 2: wordAudio
                "\"DUANLUOLIST\" TEXT," + // 3: duanluolist
                "\"RECORDS\" TEXT," + // 4: records
                "\"IS_DOWNLOAD_OVER\" INTEGER NOT NULL );"); // 5: isDownloadOver
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInfo entity) {
        // Clearing first matters because null fields skip their bind. Without it, a reused
        // statement would keep the previous entity's value in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        String wordAudio = entity.getWordAudio();
        if (wordAudio != null) {
            stmt.bindString(3, wordAudio);
        }

        String duanluolist = entity.getDuanluolist();
        if (duanluolist != null) {
            stmt.bindString(4, duanluolist);
        }

        String records = entity.getRecords();
        if (records != null) {
            stmt.bindString(5, records);
        }
        // Always bound, because the primitive boolean cannot be null and the column is NOT NULL.
        stmt.bindLong(6, entity.getIsDownloadOver() ? 1L : 0L);
    }

    /**
     * Same binding as above, for the platform statement type. The two bodies must be kept
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        String wordAudio = entity.getWordAudio();
        if (wordAudio != null) {
            stmt.bindString(3, wordAudio);
        }

        String duanluolist = entity.getDuanluolist();
        if (duanluolist != null) {
            stmt.bindString(4, duanluolist);
        }

        String records = entity.getRecords();
        if (records != null) {
            stmt.bindString(5, records);
        }
        stmt.bindLong(6, entity.getIsDownloadOver() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key reads as null rather than 0, so a keyless row is not mistaken for id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. Each nullable column maps NULL to null,
        // not to 0 or an empty string.
        BookInfo entity = new BookInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wordAudio
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // duanluolist
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // records
                cursor.getShort(offset + 5) != 0 // isDownloadOver
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookInfo entity, int offset) {
        // Fills an existing entity in place, with the same column order and null handling as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWordAudio(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuanluolist(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecords(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsDownloadOver(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(BookInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity. For an entity inserted with id null
        // that gets row 7, getId then returns 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookInfo entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update rows of this table after they have been inserted.
        return true;
    }

}
