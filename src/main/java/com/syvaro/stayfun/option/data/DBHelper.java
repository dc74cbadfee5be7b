/*
 * Defines the local SQLite database, which has two tables, watching history and favorites, built
 * from one identical schema. That schema merges store and ticket columns, and a product type
 * column tells the two kinds apart. Column names are constants in nested classes; StoreColumns and
 * TicketColumns both extend ProductColumns, so shared names such as PRODUCT_TYPE and
 * BaseColumns._ID can be reached through either class. Both tables are created with IF NOT EXISTS
 * on every open, and any version change drops them and rebuilds them empty.
 */
package com.syvaro.stayfun.option.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Given to SQLiteOpenHelper as the schema version by DBManager; raising it makes Android call
     * onUpgrade, which deletes all stored history and favorites.
     */
    public static final int _DBVersion = 6;
    public static final String DATABASE_NAME = "StayFun.db";

    public static final String TABLE_WATCHING_HISTORY = "watching_history";
    public static final String TABLE_FAVORITE = "favorite";

    /**
     * Columns every row has; BaseColumns adds _ID ("_id"), which serves as the autoincrement key
     * and as the sort key for newest-first reads.
     */
    public static class ProductColumns implements BaseColumns {
        public static final String PRODUCT_TYPE = "product_type"; //默認為0 0為門市 1為票卷

        public static final String STORE_ID = "storeId";
        public static final String STORE_NAME = "storeName";

        public static final String IMAGE_URL = "imageUrl";
        public static final String LOGO_URL = "logoUrl";
        public static final String BANNER_URL = "bannerImageUrl";
        public static final String DESCRIPTION = "description";

        public static final String CLICK_COUNT = "clickCount";
    }

    /**
     * Store-only columns; ticket rows leave the numeric ones at their default of 0.
     */
    public static class StoreColumns extends ProductColumns {
        public static final String DISTANCE = "distance";

        public static final String AREA_ID = "areaId";
        public static final String AREA = "area";

        public static final String CATEGORY_ID = "categoryId";
        public static final String CATEGORY = "category";

        public static final String AVE_PRICE = "avePrice";
        public static final String AVE_SCORE = "aveStore";

        public static final String FAV_COUNT = "favCount";

        public static final String GROUP_TYPE = "groupType";
    }

    /**
     * Ticket-only columns, which store rows leave empty or at 0.
     */
    public static class TicketColumns extends ProductColumns {
        public static final String TICKET_ID = "ticketId";
        public static final String TICKET_NAME = "ticketName";
        public static final String SALE_PRICE = "sale_price";
    }

    /**
     * Takes the file name and version from the caller instead of using the constants above.
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Delegates to onOpen so that creation and every later open share one CREATE path;
     * SQLiteOpenHelper also calls onOpen after onCreate, and IF NOT EXISTS makes the second run do
     * nothing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        onOpen(db);
    }

    /**
     * Runs on each open and recreates either table if it is missing. Both statements must keep the
     * same column list, because DBManager turns rows from both tables into Store and Ticket
     * objects.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        StringBuilder sb;

        sb = new StringBuilder();
        // Text columns are VARCHAR with no length and numeric ones default to 0, so a
        // ContentValues that lacks a column still inserts a row.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_WATCHING_HISTORY).append("(")
                .append(TicketColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(TicketColumns.PRODUCT_TYPE).append(" INTEGER DEFAULT 0, ")
                .append(TicketColumns.STORE_ID).append(" VARCHAR, ")
                .append(TicketColumns.STORE_NAME).append(" VARCHAR, ")
                .append(TicketColumns.IMAGE_URL).append(" VARCHAR, ")
                .append(TicketColumns.LOGO_URL).append(" VARCHAR, ")
                .append(TicketColumns.BANNER_URL).append(" VARCHAR, ")
                .append(TicketColumns.DESCRIPTION).append(" VARCHAR, ")
                .append(StoreColumns.DISTANCE).append(" INTEGER DEFAULT 0, ")
                .append(StoreColumns.AREA_ID).append(" INTEGER DEFAULT 0, ")
                .append(StoreColumns.AREA).append(" VARCHAR, ")
                .append(StoreColumns.CATEGORY_ID).append(" VARCHAR, ")
                .append(StoreColumns.CATEGORY).append(" VARCHAR, ")
                .append(StoreColumns.AVE_PRICE).append(" INTEGER DEFAULT 0, ")
                .append(StoreColumns.AVE_SCORE).append(" REAL DEFAULT 0, ")
                .append(StoreColumns.FAV_COUNT).append(" INTEGER DEFAULT 0, ")
                .append(StoreColumns.CLICK_COUNT).append(" INTEGER DEFAULT 0, ")
                .append(TicketColumns.TICKET_ID).append(" VARCHAR, ")
                .append(TicketColumns.TICKET_NAME).append(" VARCHAR, ")
                .append(StoreColumns.GROUP_TYPE).append(" INTEGER DEFAULT 0, ")
                .append(TicketColumns.SALE_PRICE).append(" INTEGER DEFAULT 0")
                .append(")");
        db.execSQL(sb.toString());

        sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_FAVORITE).append("(")
                .append(TicketColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(TicketColumns.PRODUCT_TYPE).append(" INTEGER DEFAULT 0, ")
                .append(TicketColumns.STORE_ID).append(" VARCHAR, ")
                .append(TicketColumns.STORE_NAME).append(" VARCHAR, ")
                .append(TicketColumns.IMAGE_URL).append(" VARCHAR, ")
                .append(TicketColumns.LOGO_URL).append(" VARCHAR, ")
                .append(TicketColumns.BANNER_URL).append(" VARCHAR, ")
                .append(TicketColumns.DESCRIPTION).append(" VARCHAR, ")
                .append(StoreColumns.DISTANCE).append(" INTEGER DEFAULT 0, ")
                .append(StoreColumns.AREA_ID).append(" INTEGER DEFAULT 0, ")
                .append(StoreColumns.AREA).append(" VARCHAR, ")
                .append(StoreColumns.CATEGORY_ID).append(" VARCHAR, ")
                .append(StoreColumns.CATEGORY).append(" VARCHAR, ")
                .append(StoreColumns.AVE_PRICE).append(" INTEGER DEFAULT 0, ")
                .append(StoreColumns.AVE_SCORE).append(" REAL DEFAULT 0, ")
                .append(StoreColumns.FAV_COUNT).append(" INTEGER DEFAULT 0, ")
                .append(StoreColumns.CLICK_COUNT).append(" INTEGER DEFAULT 0, ")
                .append(TicketColumns.TICKET_ID).append(" VARCHAR, ")
                .append(TicketColumns.TICKET_NAME).append(" VARCHAR, ")
                .append(StoreColumns.GROUP_TYPE).append(" INTEGER DEFAULT 0, ")
                .append(TicketColumns.SALE_PRICE).append(" INTEGER DEFAULT 0")
                .append(")");
        db.execSQL(sb.toString());
    }

    /**
     * Drops both tables for any version change and recreates them through onCreate, so no data is
     * migrated; going from version 5 to 6, for example, empties history and favorites.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS watching_history");
        db.execSQL("DROP TABLE IF EXISTS favorite");
        this.onCreate(db);
    }
}
