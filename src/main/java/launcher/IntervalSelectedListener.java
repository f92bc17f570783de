/*
 * Saves the chosen background interval's position to shared preferences and confirms the choice
 * with a short toast naming the interval.
 */
package launcher;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import id.prinovia.launcher.ManageBackgroundActivity;
import app.launcher.SharedPrefs;

public final class IntervalSelectedListener implements AdapterView.OnItemSelectedListener {
    public final String[] intervals;
    public final ManageBackgroundActivity activity;

    public IntervalSelectedListener(ManageBackgroundActivity manageBackgroundActivity, String[] intervals) {
        this.activity = manageBackgroundActivity;
        this.intervals = intervals;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A Spinner also reports its initial selection, so this can save the value and show a
        // toast without a user choice.
        SharedPrefs.putIntPref(position, this.activity, "PRINOVIA_BACKGROUND_INTERVAL_POSITION");
        // position indexes the intervals array, so the array must match the spinner's items;
        // position 2 shows the third label.
        Toast.makeText(this.activity, "Background interval changed into " + this.intervals[position], Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) { }
}
