package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syvaro.stayfun_dev.entity.ModuleEntity;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface ModuleDao {

    /**
     * Emits the stored modules on subscribe and again after every write to the table.
     */
    @Query("SELECT * FROM ModuleEntity")
    Flowable<List<ModuleEntity>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ModuleEntity> modules);

    @Query("DELETE FROM ModuleEntity")
    void deleteAll();
}
