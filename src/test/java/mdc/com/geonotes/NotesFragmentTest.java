/*
 * Drives the notes page of MainActivity under Robolectric against a freshly opened, emptied
 * database. Each test changes points through the fragment's view model or its widgets, then polls
 * until both the stored rows and the list adapter show the expected state. It covers the empty
 * view, the add button, swipe-to-delete with undo, the edit dialog, the map and navigate buttons,
 * and the tracking of the selected row. The private helpers share one pattern: act, drain the main
 * looper, and look up views again after a forced layout pass.
 */
package mdc.com.geonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import data.Placemark;
import mdc.com.geonotes.database.mdcPointRoomDatabase;
import mdc.com.geonotes.utilities.UiHelper;
import mdc.com.geonotes.viewmodel.RecyclerViewEmptySupport;
import ui.placemark.PlacemarkViewModel;

@RunWith(RobolectricTestRunner.class)
public class NotesFragmentTest {

    /**
     * The live activity; each test builds a new one in setup.
     */
    private MainActivity activity;
    private NotesFragment notes;
    /**
     * The fragment's list view; rows are read from it after forcing a layout.
     */
    private RecyclerViewEmptySupport list;

    @Before
    public void openNotesPageOnEmptyDatabase() throws Exception {
        // The database singleton is closed and cleared through reflection, so each test opens a
        // new instance instead of reusing one left by an earlier test.
        Field instance = mdcPointRoomDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) ((mdcPointRoomDatabase) instance.get(null)).close();
        instance.set(null, null);
        // Fine location is granted before the activity is built, so that the setup code sees the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 of the pager holds the notes fragment, and its view must exist before the list is
        // looked up.
        activity.viewPager.setCurrentItem(1);
        notes = activity.notesFragment;
        list = notes.getView().findViewById(R.id.task_list);
        // Reopening does not empty the stored rows, so every point is deleted here and setup waits
        // until none remain.
        notes.viewModel.deleteAll();
        await(List::isEmpty);
    }

    @Test
    public void listsPlacesWithEmptyViewAndFabAddsNote() throws Exception {
        View empty = notes.getView().findViewById(R.id.list_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The add button stores one note titled "Title" of its own. Together with the inserted
        // point that gives two rows, with the button's note first.
        notes.getView().findViewById(R.id.fab_add_task).performClick();
        notes.viewModel.insertPoint(new Placemark(45.123456, 9.1, "Via Roma", "Home", "door code", 3));
        List<Placemark> points = await(p -> p.size() == 2);
        assertEquals("Title", points.get(0).title);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = row(1);
        assertEquals("Home", text(row, R.id.txtTitle));
        // Coordinates are shown to four decimals: 45.123456 rounds to 45.1235, and 9.1 is padded
        // to 9.1000.
        assertEquals("45.1235, 9.1000", text(row, R.id.txtCoordinates));
        assertEquals("door code", text(row, R.id.txtDescription));
        assertEquals(UiHelper.DATE_FORMAT.format(points.get(1).timestamp), text(row, R.id.txtDate));
        // A point of type 3 gets a green map button, the same tint as spinner entry 2.
        assertEquals(Color.GREEN, tint(row.findViewById(R.id.BtnShowOnMap)));
    }

    @Test
    public void swipeLeftDeletesAndUndoPutsItBack() throws Exception {
        // The id of the first point is kept to prove that undo restores the same record rather
        // than a copy with a new id.
        int id = add(new Placemark(1, 2, null, "First", null, 4), new Placemark(3, 4, null, "Second", null, 4)).get(0).id;
        swipe(0);
        assertEquals("Second", await(p -> p.size() == 1).get(0).title);
        assertEquals("Second", text(row(0), R.id.txtTitle));
        // The snackbar names the deleted title, read from the activity's content view.
        assertEquals("First deleted", text(activity.findViewById(android.R.id.content), com.google.android.material.R.id.snackbar_text));
        undo();
        assertEquals(id, await(p -> p.size() == 2).get(0).id);
        assertEquals("First", text(row(0), R.id.txtTitle));
    }

    @Test
    public void tappingNoteOpensEditDialogAndOkSavesTitleAndType() throws Exception {
        add(new Placemark(1, 2, null, "Favourite place", null, 1));
        AlertDialog dialog = openDialog(0);
        EditText title = dialog.findViewById(R.id.point_title);
        assertEquals("Favourite place", title.getText().toString());
        Spinner spinner = dialog.findViewById(R.id.point_type_spinner);
        assertEquals(0, spinner.getSelectedItemPosition());
        String[] labels = {"Favourite", "Current location", "Pin", "Note"};
        // Expected label tints for spinner positions 0 to 3, checked against the adapter's views.
        int[] colours = {Color.RED, Color.YELLOW, Color.GREEN, 0xFF660066};
        for (int i = 0; i < 4; i++) {
            View label = spinner.getAdapter().getView(i, null, spinner);
            assertEquals(labels[i], text(label, R.id.row_text));
            assertEquals(colours[i], tint(label.findViewById(R.id.row_image)));
        }
        // While the title still equals the current type's default, picking another type swaps in
        // that type's default title.
        select(spinner, 2);
        assertEquals("Pinned place", title.getText().toString());
        select(spinner, 3);
        assertEquals("Note", title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Spinner position 3 is saved as type 4, so stored type is position plus one, as the type
        // 1 point opening at position 0 also shows.
        assertEquals("Note", await(p -> p.size() == 1 && p.get(0).type == 4).get(0).title);
    }

    @Test
    public void mapButtonSwitchesToMapMovesCameraAndShowsMarkerInfo() throws Exception {
        add(new Placemark(45.5, 9.2, "a", "A", "n", 1), new Placemark(41.9, 12.5, "b", "B", "n", 2));
        MapFragment map = activity.mapFragment;
        // Markers are added asynchronously; this polls for up to 300 rounds of 15 ms until both
        // exist.
        for (int i = 0; i < 300 && map.markers.size() != 2; i++) { idle(); Thread.sleep(15); }
        row(1).findViewById(R.id.BtnShowOnMap).performClick();
        idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        // The map button moves the pager to page 0 and centres the camera on row 1's coordinates.
        // Only that point's marker opens its info window.
        assertEquals(new LatLng(41.9, 12.5), map.map.getCameraPosition().target);
        assertTrue(map.markers.get(1).isInfoWindowShown());
        assertFalse(map.markers.get(0).isInfoWindowShown());
    }

    @Test
    public void navigateOpensMapsAppOrElseSharesMapsLink() throws Exception {
        add(new Placemark(45.5, 9.25, null, "A", null, 1));
        row(0).findViewById(R.id.BtnNavigate).performClick();
        // With no app handling geo links, navigate falls back to a share chooser wrapping an
        // ACTION_SEND of a maps link with the point as start address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://maps.google.com/maps?saddr=45.5,9.25", share.getStringExtra(Intent.EXTRA_TEXT));

        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Registering an activity in the maps app package with a geo VIEW filter makes navigate
        // send the geo intent straight to that package.
        packages.addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        packages.addIntentFilterForActivity(maps, filter);
        row(0).findViewById(R.id.BtnNavigate).performClick();
        Intent geo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("com.google.android.apps.maps", geo.getPackage());
        assertEquals("geo:45.5,9.25?q=45.5,9.25", geo.getDataString());
    }

    @Test
    public void selectionStaysOnItsRowThroughSwipeAndUndo() throws Exception {
        add(new Placemark(1, 1, null, "A", null, 4), new Placemark(2, 2, null, "B", null, 4),
                new Placemark(3, 3, null, "C", null, 4), new Placemark(4, 4, null, "D", null, 4));
        // Row C at position 2 is selected; swiping row B at position 1 moves C up, and the
        // selection follows it to 1.
        notes.adapter.setSelectedPosition(2);
        swipe(1);
        await(p -> p.size() == 3);
        assertEquals(1, notes.adapter.selectedPosition);
        assertTrue(row(1).isSelected());
        // Undo puts B back, so the selection moves down with C to 2.
        undo();
        await(p -> p.size() == 4);
        assertEquals(2, notes.adapter.selectedPosition);
        assertTrue(row(2).isSelected());
        assertFalse(row(1).isSelected());
        // Swiping the selected row itself clears the selection to -1.
        swipe(2);
        await(p -> p.size() == 3);
        assertEquals(-1, notes.adapter.selectedPosition);
    }

    @Test
    public void typeChangeKeepsTypedTitleAndEmptyFieldKeepsOldTitle() throws Exception {
        add(new Placemark(1, 2, null, "My spot", null, 1));
        AlertDialog dialog = openDialog(0);
        EditText title = dialog.findViewById(R.id.point_title);
        select(dialog.findViewById(R.id.point_type_spinner), 3);
        assertEquals("My spot", title.getText().toString());
        // An empty title field on save keeps the old title rather than storing an empty one.
        title.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("My spot", await(p -> p.size() == 1 && p.get(0).type == 4).get(0).title);
    }

    /**
     * Waits for a size equal to the number inserted, so it relies on the list being empty
     * beforehand, as setup ensures.
     */
    private List<Placemark> add(Placemark... points) throws InterruptedException {
        for (Placemark point : points) notes.viewModel.insertPoint(point);
        return await(p -> p.size() == points.length);
    }

    private List<Placemark> await(Predicate<List<Placemark>> check) throws InterruptedException {
        // A separate view model reads the same table. Observing it forever keeps its LiveData
        // active so getValue gets filled.
        LiveData<List<Placemark>> rows = new PlacemarkViewModel(RuntimeEnvironment.getApplication()).getPoints();
        rows.observeForever(p -> { });
        long end = System.currentTimeMillis() + 5000;
        // The adapter count must match too, so callers see rows the list has already bound, not
        // just rows in the database.
        while (rows.getValue() == null || !check.test(rows.getValue())
                || notes.adapter.getItemCount() != rows.getValue().size()) {
            // Fails the test once five seconds pass without the predicate holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(15);
        }
        return rows.getValue();
    }

    private View row(int position) {
        // An exact 1080 by 1080 pixel measure and layout makes the list bind rows for its current
        // contents, so the holder at the position can be found.
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1080, 1080);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void swipe(int position) throws Exception {
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(position));
        // The helper's private callback is read by reflection, and onSwiped is called directly
        // instead of simulating a touch drag.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        // Item decoration 1 is the list's ItemTouchHelper.
        ItemTouchHelper.SimpleCallback callback = (ItemTouchHelper.SimpleCallback) field.get(list.getItemDecorationAt(1));
        // Only left swipes are allowed on a row.
        assertEquals(ItemTouchHelper.LEFT, callback.getSwipeDirs(list, holder));
        callback.onSwiped(holder, ItemTouchHelper.LEFT);
        idle();
    }

    private void undo() {
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
    }

    private AlertDialog openDialog(int position) {
        row(position).performClick();
        idle();
        // Clicking a row opens the edit dialog; the newest AlertDialog Robolectric has seen is
        // returned.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling lets the spinner's selection listener run before the position is checked.
        idle();
        assertEquals(position, spinner.getSelectedItemPosition());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int tint(View image) {
        // Returns the default colour of the image's tint list.
        return ImageViewCompat.getImageTintList((ImageView) image).getDefaultColor();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including LiveData deliveries and posted view
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
