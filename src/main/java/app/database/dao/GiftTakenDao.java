/*
 * Declares the Room access to GiftTakenEntity rows: a live read of the whole table, a lookup by
 * announcement serial number, insert-or-replace from an array or a list, update and clear-all.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.syvaro.stayfun_dev.entity.GiftTakenEntity;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface GiftTakenDao {

    /**
     * Rows come in insertion order: GiftRepository reads row 0 as its timestamp placeholder.
     */
    @Query("SELECT * FROM GiftTakenEntity")
    Flowable<List<GiftTakenEntity>> getAllGifts();

    /**
     * Returns null when no row has this serial number.
     */
    @Query("SELECT * FROM GiftTakenEntity WHERE announcement_serial_no = :serialNo LIMIT 1")
    GiftTakenEntity getById(String serialNo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(GiftTakenEntity... gifts);

    /**
     * Performs the same insert-or-replace as insertAll, but takes a List instead of varargs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGifts(List<GiftTakenEntity> gifts);

    @Update
    void update(GiftTakenEntity gift);

    @Query("DELETE FROM GiftTakenEntity")
    void deleteAll();
}
