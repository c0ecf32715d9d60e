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
import ui.PlacemarkAdapter;
import ui.placemark.PlacemarkViewModel;
import ui.placemark.SwipeCallback;

public class NotesFragment extends Fragment implements SwipeCallback.OnSwipeListener {

    ConstraintLayout layout = null;
    RecyclerViewEmptySupport recyclerView;
    public PlacemarkViewModel viewModel;
    public MainActivity activity;
    public PlacemarkAdapter adapter= null;

    @Override
    public View t0(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        layout = view.findViewById(R.id.main_content);
        recyclerView = view.findViewById(R.id.task_list);
        // The adapter is created in p0, which runs before the view is built, so it is non-null
        // here.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(A()));
        View emptyView = view.findViewById(R.id.list_empty);
        // RecyclerViewEmptySupport shows emptyView whenever the list has no items.
        recyclerView.setEmptyView(emptyView);

        // Divider between items in the Recycler view
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(t());
        // The divider takes its orientation from a default LinearLayoutManager, which is vertical.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(A(), verticalLayoutManager.q2());
        recyclerView.h(dividerItemDecoration);

        SwipeCallback swipeToDismissTouchHelper =
                new SwipeCallback(0, ItemTouchHelper.LEFT,  this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeToDismissTouchHelper);
        touchHelper.m(recyclerView);

        FloatingActionButton fab = view.findViewById(R.id.fab_add_task);
        fab.setOnClickListener(v -> addNote(v));
        return view;
    }

    private void setNotes( List<Placemark>placemarks){
        adapter.setPlacemarks(placemarks);
    }

    @Override
    public void p0(@Nullable Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        activity = (MainActivity) t();
        adapter = new PlacemarkAdapter(A(), this);
        viewModel=ViewModelProviders.of(this).get(PlacemarkViewModel.class);
        // Each emission replaces the adapter's whole list.
        viewModel.getAllPlacemarks().e(this, placemarks ->
                setNotes(placemarks));
    }

    private void addNote(View v) {
        // Every new note is created with the same fixed coordinates and placeholder text.
        Placemark placemark=new Placemark(42,13,"address","Title","notes",1);
        viewModel.insert(placemark);
    }

    private void restoreNote(PlacemarkAdapter placemarkAdapter,Placemark placemark, int position, View view){
        placemarkAdapter.restoreItem(placemark, position);
        viewModel.restore(placemark);
    }

    //--- OnSwipeListener implementations ---------------------------------------------------------

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction,
                                 int position) {
        if (viewHolder instanceof PlacemarkAdapter.PointViewHolder) {

            PlacemarkAdapter placemarkAdapter =  (PlacemarkAdapter )recyclerView.getAdapter();
            List<Placemark> placemarks= placemarkAdapter.getPlacemarks();
            // The name and the backup item are read before removal, because afterwards the
            // position points to a different item.
            String name = placemarks.get((viewHolder.getAdapterPosition())).toString();

            // Get a backup instance of the Placemark and its position
            Placemark deletedItem = placemarks.get((viewHolder.getAdapterPosition()));
            int deletedIndex = viewHolder.getAdapterPosition();

            // Delete the item
            placemarkAdapter.removeItem(viewHolder.getAdapterPosition());
            // The item is removed from the adapter first so the row disappears at once; the
            // database delete follows.
            viewModel.delete(deletedItem);

            String undoMsg = name + " " +  U(R.string.undo_msg);
            Snackbar snackbar = Snackbar.X(layout, undoMsg,  Snackbar.LENGTH_LONG);
            // Undo puts the item back at its old index and writes it back through restore; if
            // other rows change in the meantime, that index may be out of date.
            snackbar.Y(R.string.undo_button_label, v -> restoreNote(placemarkAdapter,deletedItem, deletedIndex,v));
            snackbar.a0(Color.YELLOW);
            snackbar.N();

        }
    }
}
