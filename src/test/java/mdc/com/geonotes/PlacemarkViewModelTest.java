/*
 * Checks that PlacemarkViewModel stores, edits and deletes points and that they persist after the
 * database singleton is reopened. Each step calls the view model, then polls its LiveData until
 * the expected list appears.
 */
package mdc.com.geonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import data.Placemark;
import mdc.com.geonotes.database.mdcPointRoomDatabase;
import ui.placemark.PlacemarkViewModel;

@RunWith(RobolectricTestRunner.class)
public class PlacemarkViewModelTest {

    /**
     * Replaced by reopen() whenever a test simulates reopening the database.
     */
    private PlacemarkViewModel viewModel;

    @Before
    public void openEmptyDatabase() throws Exception {
        viewModel = reopen();
        viewModel.deleteAll();
        await(List::isEmpty);
    }

    @Test
    public void savedPlacesComeBackAndSurviveReopening() throws Exception {
        // updatePoint on a point that was never saved still adds it, as the two-row result shows.
        viewModel.updatePoint(new Placemark(45.5, 9.25, "Via Roma 1", "Home", "door code", 2));
        viewModel.insertPoint(new Placemark(41.9, 12.5, null, "Rome", null, 4));
        List<Placemark> points = await(list -> list.size() == 2);
        Placemark home = points.get(0);
        assertEquals("Home", home.title);
        assertEquals("Via Roma 1", home.address);
        assertEquals("door code", home.notes);
        assertEquals(45.5, home.latitude, 0);
        assertEquals(2, home.type);
        // Ids grow with insertion order, and the list comes back in that order.
        assertTrue(points.get(1).id > home.id);

        // Closes and rebuilds the database, then checks that the rows are still stored.
        viewModel = reopen();
        assertEquals("Rome", await(list -> list.size() == 2).get(1).title);
    }

    @Test
    public void updateReplacesDeleteRemovesAndDeleteAllEmpties() throws Exception {
        viewModel.insertPoint(new Placemark(1, 2, "a", "first", "n", 1));
        viewModel.insertPoint(new Placemark(3, 4, "b", "second", "n", 3));
        Placemark first = await(list -> list.size() == 2).get(0);
        first.title = "edited";
        viewModel.updatePoint(first);
        assertEquals("edited", await(list -> list.size() == 2 && "edited".equals(list.get(0).title)).get(0).title);
        viewModel.deletePoint(first);
        assertEquals("second", await(list -> list.size() == 1).get(0).title);
        // Re-inserting the deleted object keeps its id, so the point returns to position 0.
        viewModel.insertPoint(first);
        assertEquals(first.id, await(list -> list.size() == 2).get(0).id);
        viewModel.deleteAll();
        await(List::isEmpty);
    }

    private PlacemarkViewModel reopen() throws Exception {
        // The singleton is closed and nulled by reflection, so the next view model opens a new
        // database instance.
        Field instance = mdcPointRoomDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((mdcPointRoomDatabase) instance.get(null)).close();
        }
        instance.set(null, null);
        PlacemarkViewModel model = new PlacemarkViewModel(RuntimeEnvironment.getApplication());
        // An observer that stays registered keeps the LiveData active; otherwise getValue stays
        // null.
        model.getPoints().observeForever(points -> { });
        return model;
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, draining the main looper each round. The
     * failure message shows the last list seen.
     */
    private List<Placemark> await(Predicate<List<Placemark>> done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Placemark> points = viewModel.getPoints().getValue();
            if (points != null && done.test(points)) {
                return points;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("database never reached the expected state: " + viewModel.getPoints().getValue());
    }
}
