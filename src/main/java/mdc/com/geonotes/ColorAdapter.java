/*
 * A list adapter that draws one row per label: a circle tinted with the matching entry of
 * LABEL_COLORS, next to the label text. It inflates a new row each time, so only the count and
 * getView matter to the list.
 */
package mdc.com.geonotes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import data.Placemark;

public class ColorAdapter extends BaseAdapter
{
	/**
	 * Row colors are indexed by list position, so row i is tinted LABEL_COLORS[i].
	 */
	public static final int[] LABEL_COLORS =
	{
		Color.RED,
		Color.YELLOW,
		Color.GREEN,
		0xFF660066,
	};

	int[] labels;
	Context context;
	LayoutInflater inflater;
	Placemark placemark = null;

	public ColorAdapter(Context context, int[] labels, Placemark placemark)
	{
		this.context = context;
		this.labels = labels;
		inflater = LayoutInflater.from(context);
		this.placemark = placemark;
	}

	@Override public int getCount()
	{
		// The count comes from labels, so labels must not hold more than the four colors above, or
		// getView throws ArrayIndexOutOfBoundsException.
		return labels.length;
	}

	@Override public Object getItem(int position)
	{
		return null;                    // we only need count and getView
	}

	@Override public long getItemId(int position)
	{
		return 0;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call and the recycled convertView is ignored.
		convertView = inflater.inflate(R.layout.list_row_item, null);
		ImageView image = convertView.findViewById(R.id.row_image);
		TextView textView = convertView.findViewById(R.id.row_text);
		image.setImageResource(R.drawable.circle);

		ColorStateList colors = ColorStateList.valueOf((LABEL_COLORS[position]));
		ImageViewCompat.setImageTintList(image, colors);

		// labels holds string resource ids, because setText(int) looks the text up in resources.
		textView.setText(labels[position]);

		return convertView;
	}
}
