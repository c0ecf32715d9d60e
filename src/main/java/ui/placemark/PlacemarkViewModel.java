/*
 * Wraps one PlacemarkRepository, built from the application, and passes each load, insert, update,
 * delete, remove and clear request straight to it.
 */
package ui.placemark;

import data.Placemark;
import data.PlacemarkRepository;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class PlacemarkViewModel extends AndroidViewModel {

    private PlacemarkRepository repository;
    private LiveData<List<Placemark>> points;

    public PlacemarkViewModel(Application application) {
        super(application);
        repository = new PlacemarkRepository(application);
        // The LiveData is fetched once here and kept, so every getPoints call hands observers that
        // same instance.
        points = repository.getAll();
    }

    public void loadPoints() {
        repository.load();
    }

    public void insertPoint(Placemark point) {
        repository.insert(point);
    }

    public LiveData<List<Placemark>> getPoints() {
        return points;
    }

    public void updatePoint(Placemark point) {
        repository.update(point);
    }

    public void deletePoint(Placemark point) {
        repository.delete(point);
    }

    public void removePoint(Placemark point) {
        repository.remove(point);
    }

    public void deleteAll() {
        repository.deleteAll();
    }
}
