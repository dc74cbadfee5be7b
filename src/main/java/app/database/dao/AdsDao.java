/*
 * Declares the Room access to the AdsEntity table: a live read of every row, a lookup by serial
 * number, insert-or-replace, update and clear-all, all carried out by AdsDaoImpl.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.syvaro.stayfun_dev.entity.AdsEntity;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface AdsDao {

    /**
     * Rows come in insertion order, which AdsRepositoryImpl.getAds relies on.
     */
    @Query("SELECT * FROM AdsEntity")
    Flowable<List<AdsEntity>> getAll();

    /**
     * Returns null when no row has this serial number; LIMIT 1 keeps only the first match.
     */
    @Query("SELECT * FROM AdsEntity WHERE ads_type_relation_serial_no = :serialNo LIMIT 1")
    AdsEntity findBySerialNo(String serialNo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AdsEntity... ads);

    @Update
    void update(AdsEntity ads);

    @Query("DELETE FROM AdsEntity")
    void deleteAll();
}
