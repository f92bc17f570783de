/*
 * Handles the yes and no rows that set whether currently playing media is shown. The first yes
 * click, while SHOW_MEDIA_PERMISSION_FLAG is still 0, opens a ConfirmDialog handled by
 * PermissionDialogCallback instead of changing the setting. Later yes clicks and every no click
 * write SHOW_CURRENT_PLAYING_MEDIA directly, as 1 or 0. The chosen row's text is drawn bold and
 * underlined, and the other row's text is drawn plain.
 */
package app.home;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import id.prinovia.launcher.R;
import app.launcher.DebouncedClickListener;
import app.launcher.SharedPrefs;
import app.launcher.dialogs.ConfirmDialog;

public final class NowPlayingClickListener extends DebouncedClickListener {

    public final SettingsFragment fragment;

    public NowPlayingClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        TextView otherText;
        // Any view other than the yes row counts as a no click.
        if (v.getId() == fragment.nowPlayingYesLayout.getId()) {
                if (SharedPrefs.getIntPref(0, fragment.requireContext(), "SHOW_MEDIA_PERMISSION_FLAG") == 0) {
                    final ConfirmDialog dialog = new ConfirmDialog(fragment.requireContext());
                    dialog.listener = new PermissionDialogCallback(this, dialog);
                    dialog.show();
                    dialog.neutralButton.setVisibility(View.GONE);
                    dialog.titleView.setText(fragment.requireContext().getResources().getString(R.string.request_media_permission_title));
                    dialog.descriptionView.setText(fragment.requireContext().getResources().getString(R.string.request_media_permission_description));
                    // Returning here leaves the preference and both text styles unchanged until
                    // the dialog's positive button acts.
                    return;
                }
                SharedPrefs.putIntPref(1, fragment.requireContext(), "SHOW_CURRENT_PLAYING_MEDIA");
                fragment.nowPlayingYesText.setTypeface(Typeface.DEFAULT_BOLD);
                fragment.nowPlayingYesText.setPaintFlags(fragment.nowPlayingYesText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                fragment.nowPlayingNoText.setTypeface(Typeface.DEFAULT);
                otherText = fragment.nowPlayingNoText;
        } else {
            SharedPrefs.putIntPref(0, fragment.requireContext(), "SHOW_CURRENT_PLAYING_MEDIA");
            fragment.nowPlayingNoText.setTypeface(Typeface.DEFAULT_BOLD);
            fragment.nowPlayingNoText.setPaintFlags(fragment.nowPlayingNoText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            fragment.nowPlayingYesText.setTypeface(Typeface.DEFAULT);
            otherText = fragment.nowPlayingYesText;
        }
        // Setting the flags to 0 clears all paint flags on the unselected text, not just the
        // underline.
        otherText.setPaintFlags(0);
    }
}
