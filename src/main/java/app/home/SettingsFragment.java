package app.home;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.launcher.DebouncedClickListener;
import app.launcher.SharedPrefs;
import id.prinovia.launcher.R;

/**
 * Settings screen for theme, "now playing" and background options. The view fields are bound in
 * onCreateView and used by onViewCreated and the listeners, so they are unset until the view
 * exists.
 */
public class SettingsFragment extends Fragment {

    public static final int DEFAULT_STATE = 0;

    /**
     * Theme used when LAUNCHER_THEME has never been stored: day, so a fresh install shows day as
     * selected.
     */
    private static final int DEFAULT_VALUE = AppCompatDelegate.MODE_NIGHT_NO;

    /**
     * ManageBackgroundClickListener launches through this field, and NoOpResultCallback ignores
     * whatever comes back.
     */
    public final ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(new StartActivityForResult(),
                    new NoOpResultCallback()
            );

    // The launcher returned by this registration is not kept.
    {
        registerForActivityResult(new RequestPermission(),
                new SettingsResultCallback(this)
        );
    }

    public View themeDayLayout, themeNightLayout, manageBackgroundLayout;
    public View nowPlayingYesLayout, nowPlayingNoLayout;
    public TextView themeDayText, themeNightText;
    public TextView nowPlayingYesText, nowPlayingNoText;
    public TextView appVersionText;

    /**
     * Shared by every settings row. Losing focus sets the background to null, which also removes
     * any background the row had from its layout.
     */
    public final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Drawable drawable = null;
            if (hasFocus) {
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.settings_background_focused);
            }
            v.setBackground(drawable);
        }
    };

    // Pops every entry of the activity's back stack.
    public static void clearBackStack(final SettingsFragment settingsFragment) {
        final FragmentManager fragmentManager = settingsFragment.requireActivity().getSupportFragmentManager();
        // Pops run later, so the count stays the same while the loop enqueues one pop per entry.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    public final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Only the day and night rows use this listener, so any id other than the day row's
            // means night.
            int chosenTheme;
            if (v.getId() == themeDayLayout.getId()) {
                chosenTheme = AppCompatDelegate.MODE_NIGHT_NO;
            } else {
                chosenTheme = AppCompatDelegate.MODE_NIGHT_YES;
            }
            // Steps run in this order: clear the back stack, apply the theme, then store it under
            // LAUNCHER_THEME, the key onViewCreated reads back.
            clearBackStack(SettingsFragment.this);
            AppCompatDelegate.setDefaultNightMode(chosenTheme);
            SharedPrefs.putIntPref(chosenTheme, requireContext(), "LAUNCHER_THEME");
        }
    };

    public final NowPlayingClickListener nowPlayingClickListener = new NowPlayingClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_setting, container, false);

        themeDayLayout = view.findViewById(R.id.ll_theme_day);
        themeNightLayout = view.findViewById(R.id.ll_theme_night);
        manageBackgroundLayout = view.findViewById(R.id.llManageBackground);
        nowPlayingYesLayout = view.findViewById(R.id.ll_show_now_playing_yes);
        nowPlayingNoLayout = view.findViewById(R.id.ll_show_now_playing_no);
        themeDayText = view.findViewById(R.id.tv_theme_day);
        themeNightText = view.findViewById(R.id.tv_theme_night);
        nowPlayingYesText = view.findViewById(R.id.tv_show_now_playing_yes);
        nowPlayingNoText = view.findViewById(R.id.tv_show_now_playing_no);
        appVersionText = view.findViewById(R.id.tv_setting_app_version);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView selectedItemTheme;
        // A stored MODE_NIGHT_NO selects day. Any other value, including MODE_NIGHT_YES, selects
        // night.
        final int themeStatus = SharedPrefs.getIntPref(DEFAULT_VALUE, requireContext(), "LAUNCHER_THEME");
        if (themeStatus == AppCompatDelegate.MODE_NIGHT_NO) {
            themeDayText.setTypeface(themeDayText.getTypeface(), Typeface.BOLD);
            selectedItemTheme = themeDayText;
        } else {
            themeNightText.setTypeface(themeNightText.getTypeface(), Typeface.BOLD);
            selectedItemTheme = themeNightText;
        }
        // The underline is OR-ed into the existing flags so other paint flags stay set.
        selectedItemTheme.setPaintFlags(selectedItemTheme.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final TextView selectedShowCurrentPlayingMediaSetting;
        // A missing SHOW_CURRENT_PLAYING_MEDIA reads as 0, meaning "no". Any non-zero value
        // selects "yes".
        final int showNowPlaying = SharedPrefs.getIntPref(0, requireContext(), "SHOW_CURRENT_PLAYING_MEDIA");
        if (showNowPlaying == 0) {
            nowPlayingNoText.setTypeface(nowPlayingNoText.getTypeface(), Typeface.BOLD);
            selectedShowCurrentPlayingMediaSetting = nowPlayingNoText;
        } else {
            nowPlayingYesText.setTypeface(nowPlayingYesText.getTypeface(), Typeface.BOLD);
            selectedShowCurrentPlayingMediaSetting = nowPlayingYesText;
        }
        selectedShowCurrentPlayingMediaSetting.setPaintFlags(selectedShowCurrentPlayingMediaSetting.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        themeDayLayout.setOnFocusChangeListener(focusListener);
        themeNightLayout.setOnFocusChangeListener(focusListener);
        manageBackgroundLayout.setOnFocusChangeListener(focusListener);
        nowPlayingYesLayout.setOnFocusChangeListener(focusListener);
        nowPlayingNoLayout.setOnFocusChangeListener(focusListener);

        themeDayLayout.setOnClickListener(clickListener);
        themeNightLayout.setOnClickListener(clickListener);
        manageBackgroundLayout.setOnClickListener(new ManageBackgroundClickListener(this));
        nowPlayingYesLayout.setOnClickListener(nowPlayingClickListener);
        nowPlayingNoLayout.setOnClickListener(nowPlayingClickListener);

        appVersionText.setText("release - 1.2.2");

        // Initial focus goes to the day row, posted on that view to run 100 ms later.
        themeDayLayout.postDelayed(new FocusDefaultRunnable(this), 100L);
    }

}
