/*
 * Handles the media permission dialog opened by NowPlayingClickListener. The first positive click
 * saves the permission flag and the "show" setting, marks yes as selected, and tries to open the
 * system notification listener settings for this package. If any step throws, the dialog changes
 * into an error message with a single ok button. A second positive click then finds the ok label,
 * saves the same values, restyles the texts and closes the dialog. Negative closes the dialog
 * without changing anything, and neutral does nothing.
 */
package app.home;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import id.prinovia.launcher.R;
import app.launcher.dialogs.ConfirmDialog;
import app.launcher.SharedPrefs;

public final class PermissionDialogCallback implements ConfirmDialog.ConfirmCallback {
    public final NowPlayingClickListener nowPlaying;
    public final ConfirmDialog dialog;

    public PermissionDialogCallback(NowPlayingClickListener nowPlaying, ConfirmDialog dialog) {
        this.nowPlaying = nowPlaying;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        final SettingsFragment setting = nowPlaying.fragment;
        final String okButtonText = dialog.positiveButton.getText().toString();
        // After a failure the catch block below relabels the positive button with the ok string,
        // and this match detects that state; then the dialog closes and the try block is skipped.
        final boolean checkIsOk = okButtonText.equals(setting.requireContext().getResources().getString(R.string.ok));
        if (checkIsOk) {
            // Both branches leave SHOW_MEDIA_PERMISSION_FLAG at 1, so later yes clicks in
            // NowPlayingClickListener skip the dialog.
            SharedPrefs.putIntPref(1, setting.requireContext(), "SHOW_MEDIA_PERMISSION_FLAG");
            SharedPrefs.putIntPref(1, setting.requireContext(), "SHOW_CURRENT_PLAYING_MEDIA");
            setting.nowPlayingYesText.setTypeface(Typeface.DEFAULT_BOLD);
            setting.nowPlayingYesText.setPaintFlags(setting.nowPlayingYesText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            setting.nowPlayingNoText.setTypeface(Typeface.DEFAULT);
            setting.nowPlayingNoText.setPaintFlags(0);
            dialog.dismiss();
            return;
        }
        try {
            // The preferences and text styles are all updated before startActivity. If
            // startActivity throws, they are already set, and the ok branch only repeats them.
            SharedPrefs.putIntPref(1, setting.requireContext(), "SHOW_MEDIA_PERMISSION_FLAG");
            final Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", setting.requireContext().getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", setting.requireContext().getApplicationInfo().uid);
            SharedPrefs.putIntPref(1, setting.requireContext(), "SHOW_CURRENT_PLAYING_MEDIA");
            setting.nowPlayingYesText.setTypeface(Typeface.DEFAULT_BOLD);
            setting.nowPlayingYesText.setPaintFlags(setting.nowPlayingYesText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            setting.nowPlayingNoText.setTypeface(Typeface.DEFAULT);
            setting.nowPlayingNoText.setPaintFlags(0);
            // startActivity throws ActivityNotFoundException when no activity handles the action,
            // which leads to the catch block.
            setting.startActivity(intent);
            dialog.dismiss();
        } catch (Exception ex) {
            final String errorMessage = setting.requireContext().getResources().getString(R.string.fail_open_setting_permission_notif);
            dialog.descriptionView.setText(errorMessage);
            final String okMessage = setting.requireContext().getResources().getString(R.string.ok);
            dialog.positiveButton.setText(okMessage);
            // With the neutral and negative buttons hidden, the relabelled ok button is the only
            // button left.
            dialog.neutralButton.setVisibility(View.GONE);
            dialog.negativeButton.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }

    @Override
    public void onNegativeClick() {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick() {
        // No operation
    }
}
