/*
 * Shows the saved placemarks in a list fed by the view model's LiveData through PointAdapter, with
 * an empty view shown when there are none. Swiping an item removes it from the adapter and deletes
 * it through the view model. A snackbar then offers undo, which puts the backup back at its old
 * index and inserts it again. The floating button inserts a new placemark with fixed placeholder
 * values.
 */
package mdc.com.geonotes;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import mdc.com.geonotes.viewmodel.RecyclerViewEmptySupport;
import data.Placemark;
import ui.placemark.PointAdapter;
import ui.placemark.PlacemarkViewModel;
import ui.placemark.SwipeCallback;

public class NotesFragment extends Fragment implements SwipeCallback.OnSwipeListener {

    /**
     * The root container is used as the anchor for the undo snackbar.
     */
    ConstraintLayout layout = null;
    RecyclerViewEmptySupport recyclerView;
    public PlacemarkViewModel viewModel;
    /**
     * This field is set by casting the host in onCreate, so the fragment must be hosted by
     * MainActivity or that cast throws ClassCastException.
     */
    public MainActivity activity;
    public PointAdapter adapter= null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        layout = view.findViewById(R.id.main_content);
        recyclerView = view.findViewById(R.id.task_list);
        // The adapter is created in onCreate, which runs before the view is built, so it is non-null
        // here.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        View emptyView = view.findViewById(R.id.list_empty);
        recyclerView.setEmptyView(emptyView);

        // Divider between items in the Recycler view
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), verticalLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        SwipeCallback swipeToDismissTouchHelper =
                new SwipeCallback(0, ItemTouchHelper.LEFT,  this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeToDismissTouchHelper);
        touchHelper.attachToRecyclerView(recyclerView);

        FloatingActionButton fab = view.findViewById(R.id.fab_add_task);
        fab.setOnClickListener(v -> addNote(v));
        return view;
    }

    private void setNotes( List<Placemark>placemarks){
        adapter.setPoints(placemarks);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        adapter = new PointAdapter(requireContext(), this);
        // This view model is scoped to the fragment, not the activity, so it is a separate
        // instance from MainActivity's.
        viewModel=ViewModelProviders.of(this).get(PlacemarkViewModel.class);
        // Each change to the placemark list replaces the adapter's points; observing with this
        // fragment as owner ties the updates to its lifecycle.
        viewModel.getPoints().observe(this, placemarks ->
                setNotes(placemarks));
    }

    private void addNote(View v) {
        // Each tap inserts another placemark with the same fixed values.
        Placemark placemark=new Placemark(42,13,"address","Title","notes",1);
        viewModel.insertPoint(placemark);
    }

    private void restoreNote(PointAdapter placemarkAdapter,Placemark placemark, int position, View view){
        // Puts the row back at its old index right away and inserts the placemark again through
        // the view model.
        placemarkAdapter.addPoint(placemark, position);
        viewModel.insertPoint(placemark);
    }

    //--- OnSwipeListener implementations ---------------------------------------------------------

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction,
                                 int position) {
        // Only point rows are handled; any other holder type is ignored.
        if (viewHolder instanceof PointAdapter.PointViewHolder) {

            PointAdapter placemarkAdapter =  (PointAdapter )recyclerView.getAdapter();
            List<Placemark> placemarks= placemarkAdapter.getPoints();
            // The name, item and index are read before removal, because after removal the adapter
            // position no longer refers to this item.
            String name = placemarks.get((viewHolder.getAdapterPosition())).toString();

            // Get a backup instance of the Placemark and its position
            Placemark deletedItem = placemarks.get((viewHolder.getAdapterPosition()));
            int deletedIndex = viewHolder.getAdapterPosition();

            // Delete the item
            placemarkAdapter.removePoint(viewHolder.getAdapterPosition());
            // The row leaves the adapter first, then the placemark is deleted through the view
            // model. For example, swiping index 2 of five rows leaves four, and undo puts the same
            // object back at index 2.
            viewModel.deletePoint(deletedItem);

            String undoMsg = name + " " +  getString(R.string.undo_msg);
            Snackbar snackbar = Snackbar.make(layout, undoMsg,  Snackbar.LENGTH_LONG);
            // The lambda captures the adapter, the item and its index, so undo works for as long
            // as the snackbar is shown.
            snackbar.setAction(R.string.undo_button_label, v -> restoreNote(placemarkAdapter,deletedItem, deletedIndex,v));
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();

        }
    }
}
