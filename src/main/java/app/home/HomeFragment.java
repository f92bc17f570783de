/*
 * Runs a launcher home screen. onCreateView inflates the layout and caches its views, and
 * onViewCreated then attaches focus styling, click handlers and the favorite and recent dock
 * lists, whose data arrives through fresh LiveData fields on the view model's repository. Focus on
 * a labelled control or dock app goes through showLabel, which shows a caption and fades it after
 * a delay. onResume registers time and network receivers that onPause unregisters and, when a
 * preference allows, shows a now-playing panel for the first active media session. That panel's
 * progress is refreshed by a chain of 500 ms polls on progressHandler that ends once playback
 * stops.
 */
package app.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.launcher.ui.DockAdapter;
import listeners.DockActionListener;
import listeners.DockFocusListener;
import model.AppItem;
import app.receiver.NetworkReceiver;
import app.receiver.TimeTickReceiver;
import app.repository.ItemRepository;
import app.repository.ForwardToRecentItems;
import app.repository.ForwardToHomeItems;
import app.repository.UpdateTimestampTask;
import app.launcher.DebouncedClickListener;
import app.launcher.SharedPrefs;
import viewmodel.HomeViewModel;

import id.prinovia.launcher.R;
import id.prinovia.launcher.service.NotificationService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment {

    public static final int NO_FLAGS = 0;

    public View labelContainer;
    public View settingsButton;
    public View networkButton;
    public View dockAllAppsButton;
    public View dockSettingsButton;
    public View dockDivider;
    public TextView labelText;
    public TextView dateText;
    public TextView clockText;
    public TextView mediaInfoText;
    public ImageView networkIcon;
    public ImageView nowPlayingImage;
    public ImageView songBackButton;
    public ImageView songForwardButton;
    public ImageView songPlayPauseButton;

    public RecyclerView favoriteAppsList;
    public RecyclerView recentAppsList;

    public DockAdapter favoriteAdapter;
    public DockAdapter recentAdapter;
    public HomeViewModel viewModel;
    public NetworkReceiver networkReceiver;
    public TimeTickReceiver timeReceiver;

    /**
     * Created in onCreateView. showLabel clears every pending callback and message on it before
     * posting the fade-out, so anything else posted here would be dropped as well.
     */
    public Handler handler;
    /**
     * Null until the first scheduleProgressUpdate, which replaces it with a new Handler on each
     * call; the null checks in onPause and the skip buttons cover the case where no progress poll
     * was ever scheduled.
     */
    public Handler progressHandler;

    /**
     * Metadata now shown in the panel; each poll compares its title with the session's current one
     * to detect a track change.
     */
    public MediaMetadata currentMetadata;
    public ProgressBar nowPlayingProgress;
    public Runnable progressUpdater;
    /**
     * Last state read from the first session; scheduleProgressUpdate takes its position, using 0
     * when it is null.
     */
    public PlaybackState playbackState;
    public View nowPlayingLayout;

    /**
     * When a dock app is launched, its timestamp update runs through AsyncTask.execute, off the
     * main thread; it reads viewModel, which onViewCreated sets.
     */
    public final DockActionListener itemClickListener = new DockActionListener() {
        @Override
        public void onAppLaunched(AppItem app) {
            ItemRepository repository = viewModel.repository;
            AsyncTask.execute(new UpdateTimestampTask(repository, app));
        }
    };

    /**
     * Routes the name of a focused dock app into the shared caption, with the same 1.5 s fade as
     * the fixed buttons.
     */
    public final DockFocusListener itemListener = new DockFocusListener() {
        @Override
        public void onAppFocused(String appName) {
            showLabel(HomeFragment.this, appName);
        }
    };

    /**
     * Inflates the layout and caches the views the other methods use. The handler made here must
     * exist before any showLabel call, and onViewCreated depends on all these fields being set.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        labelContainer = view.findViewById(R.id.ll_label);
        settingsButton = view.findViewById(R.id.settings);
        networkButton = view.findViewById(R.id.network);

        dockAllAppsButton = view.findViewById(R.id.dock_all_apps);
        dockSettingsButton = view.findViewById(R.id.dock_settings);
        dockDivider = view.findViewById(R.id.dock_divider_1);

        labelText = view.findViewById(R.id.tv_label);
        dateText = view.findViewById(R.id.tv_date);
        clockText = view.findViewById(R.id.tv_clock);
        mediaInfoText = view.findViewById(R.id.tv_media_info);
        networkIcon = view.findViewById(R.id.iv_network);
        nowPlayingImage = view.findViewById(R.id.iv_now_playing);
        songBackButton = view.findViewById(R.id.iv_song_back);
        songForwardButton = view.findViewById(R.id.iv_song_forward);
        songPlayPauseButton = view.findViewById(R.id.iv_song_play_pause);

        favoriteAppsList = view.findViewById(R.id.rv_dock_favorite_apps);

        recentAppsList = view.findViewById(R.id.rv_dock_recent_apps);

        nowPlayingLayout = view.findViewById(R.id.ll_now_playing);
        nowPlayingProgress = view.findViewById(R.id.pb_now_playing_progress);

        // The no-argument Handler binds to the current thread's Looper, which here is the main
        // thread, so the delayed fade-out touches views on the right thread.
        handler = new Handler();
        return view;
    }

    /**
     * Runs after onCreateView, so every cached view field is set before listeners are attached.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        settingsButton.setOnFocusChangeListener(topMenuFocusListener);
        networkButton.setOnFocusChangeListener(topMenuFocusListener);

        dockAllAppsButton.setOnFocusChangeListener(dockFocusListener);
        dockSettingsButton.setOnFocusChangeListener(dockFocusListener);

        songForwardButton.setOnFocusChangeListener(mediaButtonFocusListener);
        songBackButton.setOnFocusChangeListener(mediaButtonFocusListener);
        songPlayPauseButton.setOnFocusChangeListener(mediaButtonFocusListener);

        // A ViewModelProvider scoped to this fragment returns the same HomeViewModel across
        // configuration changes, so its repository is shared with the dock listeners.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        ItemRepository repository = viewModel.repository;
        // A new LiveData replaces any earlier one before the fetch starts and before observe is
        // called, so the fetch's ForwardToHomeItems and the observer below work on the same
        // repository whose homeItems was just replaced.
        repository.homeItems = new MutableLiveData<>();
        new ItemRepository.FetchHomeAppsTask(new ForwardToHomeItems(repository)).execute();
        // Observed with the view as owner, so each observer leaves with the view that added it.
        repository.homeItems.observe(getViewLifecycleOwner(), new FavoriteDockObserver(this));

        // Same sequence as the favorites: fresh LiveData, fetch task, then an observer tied to the
        // view's lifecycle.
        repository.recentItems = new MutableLiveData<>();
        new ItemRepository.FetchRecentTask(new ForwardToRecentItems(repository)).execute();
        repository.recentItems.observe(getViewLifecycleOwner(), new RecentDockObserver(this));

        settingsButton.setOnClickListener(new OpenSettingsClickListener(this));
        networkButton.setOnClickListener(new OpenWifiSettingsClickListener(this));
        dockSettingsButton.setOnClickListener(new OpenSettingsFragmentClickListener(this));
        dockAllAppsButton.setOnClickListener(new OpenAppsFragmentClickListener(this));
        // Fills the date and clock at once, since the time receiver is only registered in onResume
        // and ACTION_TIME_TICK arrives once a minute.
        updateDateTime(Calendar.getInstance().getTime());
        dockAllAppsButton.setOnKeyListener(new RightKeyFocusListener(this));
    }

    /**
     * Registers fresh time and network receivers on every resume; onPause undoes each
     * registration, so they exist only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // A new receiver is built on each resume rather than reusing the one onPause unregistered.
        timeReceiver = new TimeTickReceiver();
        requireActivity().registerReceiver(timeReceiver, intentFilter);
        // The owner is the activity, which outlives this pause and resume cycle, so onPause
        // removes these observers itself; otherwise each resume would add another one.
        timeReceiver.time.observe(requireActivity(), new TimeObserver(this));

        intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        networkReceiver = new NetworkReceiver(requireContext());
        ConnectivityManager manager = (ConnectivityManager) requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers connectionHelper as the network callback; onPause passes the same object to
        // unregisterNetworkCallback.
        manager.requestNetwork(networkReceiver.connectionHelper.request, networkReceiver.connectionHelper);
        requireActivity().registerReceiver(networkReceiver, intentFilter);
        networkReceiver.connected.observe(requireActivity(), new HomeEventListener(this));
        // The panel is only filled when this preference reads 1.
        if (SharedPrefs.getIntPref(0, requireContext(), "SHOW_CURRENT_PLAYING_MEDIA") == 1) {
            try {
                List<MediaController> mediaControllers = loadActiveSessions();
                updateNowPlaying(mediaControllers);
            } catch (SecurityException exception) {
                exception.printStackTrace();
                nowPlayingLayout.setVisibility(View.GONE);
                SharedPrefs.putIntPref(0, requireContext(), "SHOW_MEDIA_PERMISSION_FLAG");
                SharedPrefs.putIntPref(0, requireContext(), "SHOW_CURRENT_PLAYING_MEDIA");
            }
        }
    }

    /**
     * The null checks cover a pause before any resume has created the receivers.
     */
    @Override
    public void onPause() {
        if (timeReceiver != null) requireActivity().unregisterReceiver(timeReceiver);
        // removeObservers with the activity drops every observer that owner holds on this
        // LiveData, including the TimeObserver added on resume.
        if (timeReceiver != null) timeReceiver.time.removeObservers(requireActivity());
        if (networkReceiver != null) {
            ConnectivityManager manager = (ConnectivityManager) requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.unregisterNetworkCallback(networkReceiver.connectionHelper);
            requireActivity().unregisterReceiver(networkReceiver);
            networkReceiver.connected.removeObservers(requireActivity());
        }
        // Cancels the pending 500 ms poll so no session query runs while paused; the next resume
        // restarts it through updateNowPlaying.
        if (progressHandler != null) progressHandler.removeCallbacks(progressUpdater);
        super.onPause();
    }

    /**
     * Only attached to the three media ImageViews, which the cast relies on. Focus gives a circle
     * background and the primary tint, and blur restores the reverse tint.
     */
    public final View.OnFocusChangeListener mediaButtonFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.drawable_circle));
                ImageViewCompat.setImageTintList((ImageView) v, ColorStateList
                    .valueOf(ContextCompat.getColor(requireContext(), R.color.primary)));
                // A TextView only scrolls its marquee while selected, so ellipsize and selection
                // change together.
                mediaInfoText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                mediaInfoText.setSelected(true);
            } else {
                v.setBackground(null);
                ImageViewCompat.setImageTintList((ImageView) v, ColorStateList
                    .valueOf(ContextCompat.getColor(requireContext(), R.color.primary_reverse)));
                mediaInfoText.setEllipsize(TextUtils.TruncateAt.END);
                mediaInfoText.setSelected(false);
            }
        }
    };

    /**
     * A focused top menu button swaps to the focused drawable and grows 1.5 %. Only the settings
     * and network ids set caption text; any other id just makes the label container visible.
     */
    public final View.OnFocusChangeListener topMenuFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.top_menu_focused));
                v.animate().scaleX(1.015f).scaleY(1.015f).start();
                labelContainer.setVisibility(View.VISIBLE);
                switch (v.getId()) {
                    case R.id.settings:
                        showLabel(HomeFragment.this,
                                requireContext().getString(R.string.android_settings));
                        break;
                    case R.id.network:
                        showLabel(HomeFragment.this,
                                requireContext().getString(R.string.network_settings));
                        break;
                }
            } else {
                v.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.top_menu));
                v.animate().scaleX(1f).scaleY(1f).start();
            }
        }
    };

    /**
     * A focused dock button rises 24 px over 150 ms. On blur it animates to translationY 1, not 0.
     */
    public final View.OnFocusChangeListener dockFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.animate().translationY(-24f).setDuration(150).start();
                labelContainer.setVisibility(View.VISIBLE);
                switch (v.getId()) {
                    case R.id.dock_settings:
                        showLabel(HomeFragment.this,
                                requireContext().getString(R.string.launcher_settings));
                        break;
                    case R.id.dock_all_apps:
                        showLabel(HomeFragment.this,
                                requireContext().getString(R.string.all_application));
                        break;
                }
            } else {
                v.animate().translationY(1f).setDuration(150).start();
            }
        }
    };

    /**
     * Cancels a running fade, restores full opacity, sets the text and schedules FadeOutRunnable
     * after 1500 ms. Because earlier fade-outs are cleared first, each new focus restarts the
     * timer: focus at 0 ms and again at 1000 ms fades at 2500 ms.
     */
    public static void showLabel(HomeFragment fragment, String label) {
        fragment.labelContainer.animate().cancel();

        // A null token makes removeCallbacksAndMessages drop everything queued on this handler.
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.labelContainer.setVisibility(View.VISIBLE);
        fragment.labelContainer.setAlpha(1f);
        fragment.labelText.setText(label);
        fragment.handler.postDelayed(new FadeOutRunnable(fragment), 1500);
    }

    /**
     * Throws SecurityException without notification listener access; each caller catches it.
     */
    public List<MediaController> loadActiveSessions() {
        // The ComponentName of NotificationService identifies the notification listener whose
        // access grants the session list; every caller treats index 0 of the result as the active
        // session.
        final MediaSessionManager mediaSessionManager = requireActivity()
                .getSystemService(MediaSessionManager.class);
        ComponentName listener = new ComponentName(requireActivity(), NotificationService.class);
        return mediaSessionManager.getActiveSessions(listener);
    }

    /**
     * Hides the panel for a null list, an empty list or a first session whose title is empty.
     * Otherwise it caches that session's metadata and state, fills the panel, binds the buttons
     * and starts polling. The broad catch also hides the panel when getMetadata or the title is
     * null, since the equals call would throw.
     */
    public void updateNowPlaying(List<MediaController> mediaControllers) {
        if (mediaControllers == null) {
            nowPlayingLayout.setVisibility(View.GONE);
            return;
        }
        try {
            if (mediaControllers.size() > 0) {
                nowPlayingLayout.setVisibility(View.VISIBLE);
                MediaController activeMediaController = mediaControllers.get(0);
                if (activeMediaController.getMetadata()
                        .getString(MediaMetadata.METADATA_KEY_TITLE).equals("")) {
                    nowPlayingLayout.setVisibility(View.GONE);
                    return;
                }
                currentMetadata = activeMediaController.getMetadata();
                playbackState = activeMediaController.getPlaybackState();
                // updateMetadata sets the progress maximum before scheduleProgressUpdate sets the
                // position, so both use the same track's milliseconds.
                updateMetadata(currentMetadata);
                bindTransportControls(activeMediaController.getTransportControls());
                scheduleProgressUpdate();
            } else {
                nowPlayingLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            nowPlayingLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * The initial icon comes from the cached playbackState: play unless the state is
     * STATE_PLAYING. The captured controls belong to the session bound now, while each click reads
     * its state again from whichever session is first at that time.
     */
    public void bindTransportControls(final MediaController.TransportControls controls) {
        if (playbackState.getState() != PlaybackState.STATE_PLAYING) {
            songPlayPauseButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_play));
        } else {
            songPlayPauseButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause));
        }
        songPlayPauseButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                try {
                    List<MediaController> mediaControllers = loadActiveSessions();
                    if (mediaControllers.size() > 0) {
                        playbackState = mediaControllers.get(0).getPlaybackState();
                        // A null state counts as not playing, so the click sends play.
                        boolean playing = playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING;
                        if (!playing) {
                            controls.play();
                            // Play restarts polling. Pause leaves it running until the next tick
                            // sees a non-playing state and stops the chain.
                            scheduleProgressUpdate();
                            songPlayPauseButton.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                                    R.drawable.ic_pause));
                        } else {
                            controls.pause();
                            songPlayPauseButton.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                                    R.drawable.ic_play));
                        }
                    } else {
                        nowPlayingLayout.setVisibility(View.GONE);
                    }
                } catch (SecurityException exception) {
                    // Listener access was taken away: the panel goes as when no session is left.
                    nowPlayingLayout.setVisibility(View.GONE);
                }
            }
        });

        songForwardButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                // After the skip, the pending poll is cancelled, the state is read again and
                // polling is rescheduled; the icon is set to pause whatever state was read.
                controls.skipToNext();
                if (progressHandler != null) progressHandler.removeCallbacks(progressUpdater);
                try {
                    List<MediaController> mediaControllers = loadActiveSessions();
                    if (mediaControllers.size() > 0) {
                        playbackState = mediaControllers.get(0).getPlaybackState();
                        scheduleProgressUpdate();
                        songPlayPauseButton.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause));
                    } else {
                        nowPlayingLayout.setVisibility(View.GONE);
                    }
                } catch (SecurityException exception) {
                    // Listener access was taken away: the panel goes as when no session is left.
                    nowPlayingLayout.setVisibility(View.GONE);
                }
            }
        });

        songBackButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                // Same sequence as the forward button, with skipToPrevious.
                controls.skipToPrevious();
                if (progressHandler != null) progressHandler.removeCallbacks(progressUpdater);
                try {
                    List<MediaController> mediaControllers = loadActiveSessions();
                    if (mediaControllers.size() > 0) {
                        playbackState = mediaControllers.get(0).getPlaybackState();
                        scheduleProgressUpdate();
                        songPlayPauseButton.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause));
                    } else {
                        nowPlayingLayout.setVisibility(View.GONE);
                    }
                } catch (SecurityException exception) {
                    // Listener access was taken away: the panel goes as when no session is left.
                    nowPlayingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses the default locale. The date is a two-digit day, the full month name and a four-digit
     * year. HH is the 24-hour clock, so 9 pm shows as 21:00.
     */
    public void updateDateTime(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
        DateFormat timeFormat = new SimpleDateFormat("HH:mm");

        dateText.setText(dateFormat.format(date));
        clockText.setText(timeFormat.format(date));
    }

    public void updateMetadata(MediaMetadata metadata) {
        // The album art URI is loaded by Glide with DiskCacheStrategy.ALL, which caches both the
        // source and the transformed image, then center-cropped into the image view.
        Glide.with(requireContext())
            .load(metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(nowPlayingImage);

        mediaInfoText.setText(
                requireContext().getResources().getString(
                        R.string.media_info, metadata.getString(MediaMetadata.METADATA_KEY_ARTIST),
                        metadata.getString(MediaMetadata.METADATA_KEY_TITLE)));
        // METADATA_KEY_DURATION is in milliseconds, the same unit as PlaybackState positions, so a
        // 215000 ms track gives a maximum of 215000 and a position of 107500 fills half the bar.
        nowPlayingProgress.setMax((int) metadata.getLong(MediaMetadata.METADATA_KEY_DURATION));
    }

    // Shows the current position and polls the active session again every 500 ms while it plays.
    public void scheduleProgressUpdate() {
        // getPosition is the position as of the state's last update time, not extrapolated to now.
        long position = playbackState != null ? playbackState.getPosition() : 0;
        nowPlayingProgress.setProgress((int) position);
        // The runnable on the old handler is removed before the handler is replaced, so only one
        // poll is ever pending; without this, earlier chains would keep running alongside the new
        // one.
        if (progressHandler != null) progressHandler.removeCallbacks(progressUpdater);
        progressHandler = new Handler();
        progressUpdater= new Runnable() {
            @Override
            public void run() {
                try {
                    List<MediaController> mediaControllers = loadActiveSessions();
                    // With no session left the panel is hidden and nothing is reposted, which ends
                    // the chain.
                    if (!(mediaControllers.size() > 0)) {
                        nowPlayingLayout.setVisibility(View.GONE);
                        return;
                    }
                    MediaController controller = mediaControllers.get(0);
                    PlaybackState playbackState = controller.getPlaybackState();
                    // This local shadows the field. A missing or non-playing state ends the chain
                    // without hiding the panel; a play or skip click, or the next resume, starts
                    // it again.
                    if (playbackState == null || !(playbackState.getState() == PlaybackState.STATE_PLAYING)) {
                        progressHandler.removeCallbacks(this);
                        return;
                    }

                    // TextUtils.equals treats two null titles as equal and never throws on null. A
                    // different title counts as a new track, so art, text and progress maximum are
                    // reloaded.
                    if (!TextUtils.equals(currentMetadata.getString(MediaMetadata.METADATA_KEY_TITLE),
                            controller
                                    .getMetadata()
                                    .getString(MediaMetadata.METADATA_KEY_TITLE))
                    ) {
                        currentMetadata = controller.getMetadata();
                        updateMetadata(controller.getMetadata());
                    }
                    // The field is updated before rescheduling, so the next call shows this
                    // state's position.
                    HomeFragment.this.playbackState = controller.getPlaybackState();
                    // Each tick schedules the next one, so while playback continues the bar is
                    // redrawn about every 500 ms; two seconds of play gives about four polls.
                    scheduleProgressUpdate();
                } catch (SecurityException exception) {
                    // Listener access was taken away: the panel goes as when no session is left.
                    nowPlayingLayout.setVisibility(View.GONE);
                }
            }
        };
        progressHandler.postDelayed(progressUpdater, 500);
    }

}
