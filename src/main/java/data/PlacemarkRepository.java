package data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mdc.com.geonotes.database.mdcPointRoomDatabase;

/**
 * The places, read as a LiveData and written on a background thread (Room refuses the main
 * thread for writes).
 */
public class PlacemarkRepository {

    /**
     * One thread shared by every repository, so writes run one at a time in the order asked.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final mdcPointRoomDatabase database;
    private final PointDao pointDao;
    private final LiveData<List<Placemark>> allPoints;

    public PlacemarkRepository(Application application) {
        database = mdcPointRoomDatabase.getInstance(application);
        pointDao = database.pointDao();
        // Taken once, so getAll always returns the same instance.
        allPoints = pointDao.getAll();
    }

    public LiveData<List<Placemark>> getAll() {
        return allPoints;
    }

    /**
     * Makes the LiveData from getAll read the table again; its observers get the result.
     */
    public void load() {
        // Queued behind any pending writes, so the reload sees them; notifying the table makes
        // Room run the getAll query again.
        executor.execute(() -> database.getInvalidationTracker().notifyObserversByTableNames("mdcPoint"));
    }

    /**
     * Inserts a new place (id 0) or replaces the row with the same id.
     */
    public void insert(final Placemark point) {
        executor.execute(() -> pointDao.insert(point));
    }

    /**
     * Same as insert: new places are also saved through update.
     */
    public void update(final Placemark point) {
        executor.execute(() -> pointDao.insert(point));
    }

    public void delete(final Placemark point) {
        // Matches by id only, so a place never saved (id 0) removes no row.
        executor.execute(() -> pointDao.delete(point));
    }

    /**
     * Same as delete.
     */
    public void remove(final Placemark point) {
        executor.execute(() -> pointDao.delete(point));
    }

    public void deleteAll() {
        // Observers of getAll then receive an empty list.
        executor.execute(() -> pointDao.deleteAll());
    }
}
