package data;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

import mdc.com.geonotes.R;

/**
 * A saved place: one row of the table mdcPoint. The columns are the public fields below; the
 * timestamp is stored as milliseconds since the epoch (null stays null).
 */
@Entity(tableName = "mdcPoint")
public class Placemark {

    /**
     * The default title of each type, the one the map buttons and the service give a new place.
     */
    public static final int[] labelResIds = {
            0,
            R.string.favorite_Message,
            R.string.current_location_Message,
            R.string.crosshair_Message,
            R.string.Note
    };

    /**
     * Marker hue of each type (BitmapDescriptorFactory hues: red, yellow, green, magenta).
     */
    public static final float[] markerHues = {
            0f,
            0f,
            60f,
            120f,
            300f
    };

    /**
     * Colour of each type; COLORS[type] is ColorAdapter.LABEL_COLORS[type - 1].
     */
    public static final int[] COLORS = {
            Color.GRAY,
            Color.RED,
            Color.YELLOW,
            Color.GREEN,
            0xFF660066
    };

    /**
     * 0 until the place is saved; the database then gives the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public double latitude;
    public double longitude;
    /**
     * Address, title and notes may be null; they are stored as NULL and read back as null.
     */
    public String address;
    public String title;
    public String notes;
    public Date timestamp;
    /**
     * Indexes labelResIds, markerHues and COLORS, so it must be 0 to 4; the tests save the kinds 1
     * to 4, and index 0 has no label resource.
     */
    public int type;

    /**
     * The id stays 0, so saving this object adds a new row rather than replacing one.
     */
    public Placemark(double latitude, double longitude, String address, String title, String notes, int type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.title = title;
        this.notes = notes;
        this.type = type;
        // The time of creation; a row read back from the database gets its stored time instead.
        this.timestamp = new Date();
    }

    /**
     * The title, which the list's undo message starts with.
     */
    @NonNull
    @Override
    public String toString() {
        return title;
    }
}
