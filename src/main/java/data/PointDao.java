package data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Access to the table mdcPoint. Implemented by hand in PointDao_Impl (no annotation processor
 * runs; the annotations document what it does). The writes must not run on the main thread.
 */
@Dao
public interface PointDao {

    /**
     * Oldest first: a new place always gets a higher id, and a replaced row keeps its id.
     */
    @Query("SELECT * FROM mdcPoint ORDER BY id")
    LiveData<List<Placemark>> getAll();

    /**
     * A place with id 0 gets a new id; one with an id replaces the row with that id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Placemark point);

    /**
     * Only the id is used to find the row; the other fields are ignored.
     */
    @Delete
    void delete(Placemark point);

    @Query("DELETE FROM mdcPoint")
    void deleteAll();
}
