/*
 * Handles swipes on PointAdapter rows for ItemTouchHelper, moving only each row's foregroundLayout
 * while the rest of the row view stays still. A finished swipe goes to the OnSwipeListener with
 * its direction and adapter position. Every override that touches a holder casts it to
 * PointAdapter.PointViewHolder, so it only works with that adapter.
 */
package ui.placemark;

import android.graphics.Canvas;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    public interface OnSwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    private OnSwipeListener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, OnSwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper calls this with a null holder when the gesture ends, so the cast is
        // skipped in that case.
        if (viewHolder != null) {
            final ConstraintLayout foregroundLayout = ((PointAdapter.PointViewHolder)viewHolder).foregroundLayout;
            getDefaultUIUtil().onSelected(foregroundLayout);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Returns true without changing the adapter; when dragDirs is 0 no drag starts and this is
        // never called.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The position is read when the swipe completes; it can be RecyclerView.NO_POSITION if the
        // adapter changed before the next layout.
        listener.onItemSwiped(viewHolder, i, viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final ConstraintLayout foregroundLayout = ((PointAdapter.PointViewHolder)viewHolder).foregroundLayout;
        // Resets the offset applied to foregroundLayout during the swipe, so a reused or restored
        // row is drawn back in place.
        getDefaultUIUtil().clearView(foregroundLayout);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean
                            isCurrentlyActive) {
        final ConstraintLayout foregroundLayout = ((PointAdapter.PointViewHolder)viewHolder).foregroundLayout;
        // dX is the horizontal swipe offset; only foregroundLayout is moved by it, not the whole
        // item view.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean
                                isCurrentlyActive) {
        final ConstraintLayout foregroundLayout = ((PointAdapter.PointViewHolder)viewHolder).foregroundLayout;
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundLayout, dX, dY, actionState, isCurrentlyActive);
    }

}
