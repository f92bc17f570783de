/*
 * Spinner adapter over a fixed string array, using the platform simple spinner item layout. It
 * centers the text both in the closed spinner and in each drop-down row.
 */
package launcher;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class CenteredSpinnerAdapter extends ArrayAdapter<String> {
    public CenteredSpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // The cast needs the row's root to be a TextView; the gravity is set on every call,
        // whether super inflated a new row or reused the given one.
        View dropDownView = super.getDropDownView(position, view, viewGroup);
        ((TextView) dropDownView).setGravity(Gravity.CENTER);
        return dropDownView;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View itemView = super.getView(position, view, viewGroup);
        ((TextView) itemView).setGravity(Gravity.CENTER);
        return itemView;
    }
}
