/*
 * Stores and reads watching history and favorites for Store and Ticket products, using the tables
 * DBHelper defines through one shared instance. initialize has to run before any other method,
 * because every method uses the DBHelper it creates. Each operation opens the writable database,
 * runs its statement or query and closes the database before returning, so no connection stays
 * open between calls. Rows are told apart by product type: 0 for stores, matched by store ID, and
 * 1 for tickets, matched by ticket ID. Product arguments are routed by instanceof to type-specific
 * overloads.
 */
package com.syvaro.stayfun.option.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 資料庫管理器
 */
@Deprecated
public class DBManager {
    private final String TAG = DBManager.class.getSimpleName();
    /**
     * Created lazily in getInstance, which is synchronized so that two threads cannot each create
     * an instance.
     */
    private static DBManager mInstance;
    private static Context mContext;

    /**
     * Same value as DBHelper.DATABASE_NAME.
     */
    private String mDatabaseFileName = "StayFun.db";

    private DBHelper mDBHelper;

    private DBManager() {

    }

    public static synchronized DBManager getInstance() {
        if (mInstance == null)
            mInstance = new DBManager();

        return mInstance;
    }

    /**
     * Replaces any earlier helper; calling a data method before this throws a NullPointerException
     * on mDBHelper.
     */
    public void initialize(Context context) {
        mContext = context;
        mDBHelper = new DBHelper(mContext, mDatabaseFileName, null, DBHelper._DBVersion);
    }

    /**
     * Deletes any existing row for the same product before inserting, so a product viewed again
     * gets the highest _id and comes first in getWatchingHistory. A product that is neither a
     * Store nor a Ticket is not stored.
     */
    public void addWatchingHistory(Product product) {
        if (isWatchingHistoryExist(product))
            removeWatchingHistory(product);

        if (product instanceof Store)
            addWatchingHistory((Store) product);
        else if (product instanceof Ticket)
            addWatchingHistory((Ticket) product);
    }

    /**
     * Deletes without checking for a row first; a delete that matches nothing changes nothing.
     */
    public void removeWatchingHistory(Product product) {
        if (product instanceof Store)
            removeWatchingHistory((Store) product);
        else if (product instanceof Ticket)
            removeWatchingHistory((Ticket) product);
    }

    /**
     * Returns false for any product that is neither a Store nor a Ticket.
     */
    public boolean isWatchingHistoryExist(Product product) {
        if (product instanceof Store)
            return isWatchingHistoryExist((Store) product);
        else if (product instanceof Ticket)
            return isWatchingHistoryExist((Ticket) product);

        return false;
    }

    /**
     * Inserts the product's ContentValues as a new row on every call.
     */
    public void addToFavorite(Product product) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.insert(DBHelper.TABLE_FAVORITE, null, product.getContentValues());
        db.close();
    }

    /**
     * All inserts share one transaction, so they are committed together when endTransaction runs
     * after setTransactionSuccessful.
     */
    public void addToFavorite(ArrayList<Product> products) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.beginTransaction();
        for (Product product : products)
            db.insert(DBHelper.TABLE_FAVORITE, null, product.getContentValues());
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Returns early when no matching row exists; otherwise deletes every favorite row with this
     * store ID and product type 0.
     */
    public void removeFromFavorite(Store store) {
        if (!isFavoriteByStoreId(store.getStoreId()))
            return;

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        String srcStr = DBHelper.StoreColumns.STORE_ID + " = ? and " + DBHelper.StoreColumns.PRODUCT_TYPE + " = ?";
        String[] condition = {store.getStoreId(), String.valueOf(0)};
        db.delete(DBHelper.TABLE_FAVORITE, srcStr, condition);
        db.close();
    }

    /**
     * Matches store ID together with type 0, so a ticket row that carries the same ID is not
     * counted.
     */
    public boolean isFavoriteByStoreId(String storeId) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        String srcStr = DBHelper.StoreColumns.STORE_ID + " = ? and " + DBHelper.StoreColumns.PRODUCT_TYPE + " = ?";
        String[] condition = {storeId, String.valueOf(0)};
        Cursor cursor = db.query(DBHelper.TABLE_FAVORITE, null, srcStr, condition, null, null, null);
        boolean result = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Works like the store version, but matches the ticket ID with product type 1.
     */
    public void removeFromFavorite(Ticket ticket) {
        if (!isFavoriteByTicketId(ticket.getTicketId()))
            return;

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        String srcStr = DBHelper.TicketColumns.TICKET_ID + " = ? and " + DBHelper.TicketColumns.PRODUCT_TYPE + " = ?";
        String[] condition = {ticket.getTicketId(), String.valueOf(1)};
        db.delete(DBHelper.TABLE_FAVORITE, srcStr, condition);
        db.close();
    }

    public boolean isFavoriteByTicketId(String ticketId) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        String srcStr = DBHelper.TicketColumns.TICKET_ID + " = ? and " + DBHelper.TicketColumns.PRODUCT_TYPE + " = ?";
        String[] condition = {ticketId, String.valueOf(1)};
        Cursor cursor = db.query(DBHelper.TABLE_FAVORITE, null, srcStr, condition, null, null, null);
        boolean result = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Reads all history rows newest first (_id descending) but returns only type-0 rows as Store
     * objects; ticket history rows stay in the table and are skipped here.
     */
    public ArrayList<Store> getWatchingHistory() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_WATCHING_HISTORY, null, null, null, null, null, "_id DESC");

        ArrayList<Store> feeds = new ArrayList<>();
        while (cursor.moveToNext()) {
            int productType = cursor.getInt(cursor.getColumnIndex(DBHelper.ProductColumns.PRODUCT_TYPE));
            if(productType == 0) //只取出店家
                feeds.add(new Store(cursor));
        }

        cursor.close();
        db.close();
        return feeds;
    }

    /**
     * Builds a Store for each type-0 row and a Ticket for each type-1 row, newest first; rows of
     * any other type are left out of the result.
     */
    public ArrayList<Product> getFavorites() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_FAVORITE, null, null, null, null, null, "_id DESC");

        ArrayList<Product> products = new ArrayList<>();
        while (cursor.moveToNext()) {
            int productType = cursor.getInt(cursor.getColumnIndex(DBHelper.ProductColumns.PRODUCT_TYPE));
            if(productType == 0) //店家
                products.add(new Store(cursor));
            else if(productType == 1)
                products.add(new Ticket(cursor));

        }

        cursor.close();
        db.close();
        return products;
    }

    /**
     * Deletes every history row inside one transaction.
     */
    public void cleanWatchingHistory() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.beginTransaction();
        db.delete(DBHelper.TABLE_WATCHING_HISTORY, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void cleanFavorite() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.beginTransaction();
        db.delete(DBHelper.TABLE_FAVORITE, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Clears history first and favorites second, each in its own transaction, so an error in the
     * second step leaves history already cleared.
     */
    public void cleanUserData() {
        cleanWatchingHistory();
        cleanFavorite();
    }

    private boolean isWatchingHistoryExist(Store store) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        String srcStr = DBHelper.StoreColumns.STORE_ID + " = ? and " + DBHelper.StoreColumns.PRODUCT_TYPE + " = ?";
        String[] condition = {store.getStoreId(), String.valueOf(0)};
        Cursor cursor = db.query(DBHelper.TABLE_WATCHING_HISTORY, null, srcStr, condition, null, null, null);
        boolean result = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return result;
    }

    /**
     * 從歷史觀看紀錄中刪除試圖
     */
    private void removeWatchingHistory(Store store) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        String srcStr = DBHelper.StoreColumns.STORE_ID + " = ? and " + DBHelper.StoreColumns.PRODUCT_TYPE + " = ?";
        String[] condition = {store.getStoreId(), String.valueOf(0)};
        db.delete(DBHelper.TABLE_WATCHING_HISTORY, srcStr, condition);
        db.close();
    }

    /**
     * 加入試圖歷史觀看紀錄
     */
    private void addWatchingHistory(Store store) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.insert(DBHelper.TABLE_WATCHING_HISTORY, null, store.getContentValues());
        db.close();
    }

    /**
     * Matches ticket ID together with type 1, so a store row that carries the same ID is not
     * counted.
     */
    private boolean isWatchingHistoryExist(Ticket ticket) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();

        String srcStr = DBHelper.TicketColumns.TICKET_ID + " = ? and " + DBHelper.TicketColumns.PRODUCT_TYPE + " = ?";
        String[] condition = {ticket.getTicketId(), String.valueOf(1)};
        Cursor cursor = db.query(DBHelper.TABLE_WATCHING_HISTORY, null, srcStr, condition, null, null, null);
        boolean result = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return result;
    }

    /**
     * 從歷史觀看紀錄中刪除試圖
     */
    private void removeWatchingHistory(Ticket ticket) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        String srcStr = DBHelper.TicketColumns.TICKET_ID + " = ? and " + DBHelper.TicketColumns.PRODUCT_TYPE + " = ?";
        String[] condition = {ticket.getTicketId(), String.valueOf(1)};
        db.delete(DBHelper.TABLE_WATCHING_HISTORY, srcStr, condition);
        db.close();
    }

    /**
     * 加入試圖歷史觀看紀錄
     */
    private void addWatchingHistory(Ticket ticket) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.insert(DBHelper.TABLE_WATCHING_HISTORY, null, ticket.getContentValues());
        db.close();
    }
}
