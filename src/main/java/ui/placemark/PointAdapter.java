/*
 * Shows a list of Placemark items as point_list_item rows and tracks one highlighted row in
 * selectedPosition. Tapping a row selects it and opens a PointEditDialog on the fragment's view
 * model. The map button selects the row, switches the activity's pager to page 0 and centers the
 * map fragment on the point. The navigate button opens the point in Google Maps, or a share
 * chooser when that app cannot handle it. removePoint and addPoint edit the list in place and
 * shift selectedPosition so it keeps marking the same item.
 */
package ui.placemark;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import data.Placemark;
import mdc.com.geonotes.NotesFragment;
import mdc.com.geonotes.R;
import mdc.com.geonotes.utilities.PointEditDialog;
import mdc.com.geonotes.utilities.UiHelper;

public class PointAdapter extends RecyclerView.Adapter {

    public class PointViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView coordinatesView;
        private final TextView descriptionView;
        private final TextView timeView;

        public ConstraintLayout contentLayout;
        public ConstraintLayout foregroundLayout;
        private final ImageView showOnMapButton;
        private final ImageView navigateButton;

        private PointViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.txtTitle);
            coordinatesView = (TextView)view.findViewById(R.id.txtCoordinates);
            descriptionView = (TextView)view.findViewById(R.id.txtDescription);
            timeView = (TextView)view.findViewById(R.id.txtDate);
            contentLayout = (ConstraintLayout)view.findViewById(R.id.contentLayout);
            foregroundLayout = (ConstraintLayout)view.findViewById(R.id.foregroundLayout);
            showOnMapButton = (ImageView)view.findViewById(R.id.BtnShowOnMap);
            navigateButton = (ImageView)view.findViewById(R.id.BtnNavigate);

            // Taps on the row outside the two buttons open the edit dialog.
            view.setOnClickListener((v) -> onItemClicked(v));

            showOnMapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCurrent();
                    // selectCurrent has just set selectedPosition to this row's layout position,
                    // so the point read here is the tapped one.
                    final Placemark point = (Placemark)points.get(selectedPosition);
                    fragment.activity.viewPager.setCurrentItem(0);
                    fragment.activity.mapFragment.moveCameraToLatLng(point.latitude, point.longitude);
                    // The marker is picked by the same list index as the row, not by the point
                    // itself.
                    fragment.activity.mapFragment.showMarkerInfo(selectedPosition);
                }
            });

            navigateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getLayoutPosition();
                    final Placemark point = (Placemark)points.get(selectedPosition);
                    // For a point at 48.1, 11.5 this builds "geo:48.1,11.5?q=48.1,11.5", with the
                    // q part repeating the coordinates as the query.
                    final Uri uri = Uri.parse("geo:" + point.latitude + "," + point.longitude + "?q=" + point.latitude + "," + point.longitude);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // setPackage limits the intent to that one app, so resolveActivity below
                    // returns null when it is absent, and the share branch runs instead.
                    intent.setPackage("com.google.android.apps.maps");
                    // Checking first keeps startActivity from throwing ActivityNotFoundException
                    // when no activity matches.
                    if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                        fragment.startActivity(intent);
                    }
                    else {
                        // Google Maps is not available: share the location as a link instead
                        String uri1 = "http://maps.google.com/maps?saddr=" + point.latitude + "," + point.longitude;
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, uri1);
                        fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.button_share_title)));
                    }
                }
            });
        }

        /**
         * Highlights the tapped row, then opens the edit dialog for the point at that position,
         * using the fragment's view model.
         */
        private void onItemClicked(View v) {
            selectCurrent();
            final PointEditDialog pointDialog = new PointEditDialog();
            pointDialog.configure(
                    fragment.viewModel,
                    (Placemark)points.get(selectedPosition),
                    true);
            pointDialog.show(fragment.getParentFragmentManager(), "Placemark data");
        }

        /**
         * Notifies the old index so that row redraws without the highlight, then the new one so it
         * redraws with it; the first call uses the previous value, which is -1 when nothing was
         * selected.
         */
        private void selectCurrent() {
            notifyItemChanged(selectedPosition);
            selectedPosition = getLayoutPosition();
            notifyItemChanged(selectedPosition);
        }

    }

    private final LayoutInflater inflater;
    private List points;
    /**
     * -1 means no row is selected; bindPoint compares each position against this value to set the
     * row's selected state.
     */
    public int selectedPosition = -1;
    NotesFragment fragment;

    public PointAdapter(Context context, NotesFragment frag) {
        fragment = frag;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Uses the same two-step notify as selectCurrent, but the index is supplied by the caller.
     */
    public void setSelectedPosition(int selectedPosition) {
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
    }

    public List getPoints() {
        return points;
    }

    public void bindPoint(PointViewHolder holder, int position) {
        holder.itemView.setSelected(selectedPosition == position);
        if (points != null) {
            final Placemark point = (Placemark)points.get(position);
            holder.titleView.setText(point.title);
            // Locale.US keeps the decimal separator a dot whatever the device locale; %.04f gives
            // four decimals, e.g. 48.137 becomes "48.1370".
            holder.coordinatesView.setText(String.format(Locale.US, "%.04f", point.latitude) + ", " + String.format(Locale.US, "%.04f", point.longitude));
            holder.descriptionView.setText(point.notes);
            holder.timeView.setText(UiHelper.DATE_FORMAT.format(point.timestamp));
            // point.type indexes Placemark.COLORS directly, so it must lie within that array; the
            // map button takes that color.
            ImageViewCompat.setImageTintList(holder.showOnMapButton,
                    ColorStateList.valueOf(Placemark.COLORS[point.type]));

        }
        else {
            // getItemCount returns 0 while points is null, so rows normally bind only after
            // setPoints.
            holder.titleView.setText("No Point");
        }
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so the XML layout params apply.
        View view = inflater.inflate(R.layout.point_list_item, parent, false);
        return new PointViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (points != null)
            return points.size();
        else
            return 0;
    }

    /**
     * Example: with 5 selected, removing 2 gives 4, removing 5 gives -1 and removing 7 leaves 5.
     * points must be set and must allow removal.
     */
    public void removePoint(int position) {
        if (selectedPosition == position) selectedPosition = -1;
        else if (selectedPosition > position) selectedPosition--;
        points.remove(position);
        notifyItemRemoved(position);
    }

    public void addPoint(Placemark point, int position) {
        // Example: with 3 selected, inserting at 3 gives 4 because the old item moves down, and
        // inserting at 4 leaves 3; -1 stays -1 for any position from 0 up.
        if (selectedPosition >= position) selectedPosition++;
        points.add(position, point);
        notifyItemInserted(position);
    }

    /**
     * Keeps the caller's list itself, so removePoint and addPoint change that same list; all rows
     * rebind, but selectedPosition is left as it was.
     */
    public void setPoints(List points) {
        this.points = points;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPoint((PointViewHolder)holder, position);
    }
}
