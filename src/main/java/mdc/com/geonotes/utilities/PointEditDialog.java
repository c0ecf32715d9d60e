/*
 * Dialog that edits a placemark's title and type, both for a new point and for an existing one.
 * configure must be called before the dialog is shown, because onCreateDialog reads the view
 * model, point and editing flag it sets. Spinner positions are zero-based while point.type is
 * one-based, and onItemSelected keeps the title field in step with the default label of the chosen
 * type. On OK the point is written through the view model, and the state of the auto-save switch
 * goes to the default shared preferences.
 */
package mdc.com.geonotes.utilities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import data.Placemark;
import mdc.com.geonotes.ColorAdapter;
import mdc.com.geonotes.MainActivity;

import ui.placemark.PlacemarkViewModel;

/**
 * Finestra di dialogo per modificare titolo e tipo di un punto
 */
public class PointEditDialog extends DialogFragment implements AdapterView.OnItemSelectedListener {
	/**
	 * Entries given to ColorAdapter for the spinner; there are four, so positions run from 0 to 3.
	 */
	static final int[] labelResIds = {
			2131886303, 2131886325,
			2131886247, 2131886197
	};
    PlacemarkViewModel viewModel;
	Placemark point;
	boolean isEditing = false;
	EditText titleInput = null;
	/**
	 * Spinner position of the current type, which is point.type minus one; onItemSelected compares
	 * against it to ignore a repeated selection.
	 */
	int selectedType = 0;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View alertLayout = inflater.inflate(2131558525, null);
		titleInput = alertLayout.findViewById(2131361998);
		// A new point shows its title only as a hint, so an untouched field stays empty and OK
		// keeps the existing title. An edited point gets its title as real text.
		if (!isEditing) {
			titleInput.setHint(point.title);
		} else {
			titleInput.setText(point.title);
		}
		Switch saveSwitch = alertLayout.findViewById(2131362218);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		boolean autoSave = sharedPref.getBoolean(getString(2131886080), false);
		// The switch is the inverse of the stored flag: checked means auto-save is off. The OK
		// handler inverts it again when it saves.
		saveSwitch.setChecked(!autoSave);
		// Creo lo spinner manualmente per avere l'elenco delle icone da mostrare in selezione
		final Spinner spinner = alertLayout.findViewById(2131362204);
		spinner.setOnItemSelectedListener(this);
		ColorAdapter adapter = new ColorAdapter(getActivity(), labelResIds, point);
		spinner.setAdapter(adapter);
		// Type 2 maps to position 1. Setting selectedType before setSelection makes the selection
		// event this triggers return early instead of rewriting the title.
		selectedType = point.type - 1;
		spinner.setSelection(selectedType);
		AlertDialog dialog = builder.setView(alertLayout)
				.setTitle(2131886301)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = titleInput.getText().toString();
						// An empty field leaves the title unchanged, so a new point keeps the
						// default shown as its hint.
						if (name != null && name.length() > 0)
							point.title = name;
						// Converts the zero-based position back to the one-based type: position 0
						// becomes type 1.
						point.type = spinner.getSelectedItemPosition() + 1;
						// Both branches save through updatePoint; only a new point also plays the
						// sound.
						if (isEditing)
                            viewModel.updatePoint(point);
						else {
							MainActivity.playSound(requireContext());
                            viewModel.updatePoint(point);
						}
						SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putBoolean(getString(2131886080), !saveSwitch.isChecked());
						editor.apply();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		// The switch stays in the layout while hidden, so the OK handler still reads its unchanged
		// state and writes back the same flag.
		if (isEditing) {
			alertLayout.findViewById(2131362218).setVisibility(View.GONE);
		}
		return dialog;
	}

	public void configure(PlacemarkViewModel viewModel, Placemark point, boolean isEditing) {
	    this.viewModel = viewModel;
	    this.point = point;
	    this.isEditing = isEditing;
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// Both the selection fired by setSelection in onCreateDialog and a reselection of the same
		// item end here without changing anything.
		if (position == selectedType)
			return;
		if (titleInput != null) {
			if (isEditing) {
				String title = titleInput.getText().toString();
				// When editing, the title is replaced only if it still equals the old type's
				// default label, so a custom title survives a change of type.
				// Placemark.labelResIds is indexed by type, hence the + 1: moving from position 0
				// to position 2 compares against entry 1 and writes entry 3.
				if (title.equals(requireContext().getString(Placemark.labelResIds[selectedType + 1]))) {
					titleInput.setText(requireContext().getString(Placemark.labelResIds[position + 1]));
				}
			} else {
				// For a new point only the hint changes, and the text the user typed is left
				// alone.
				titleInput.setHint(requireContext().getString(Placemark.labelResIds[position + 1]));
			}
		}
		selectedType = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
