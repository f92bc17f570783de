/*
 * Hosts the launcher's home screen by placing a HomeFragment under the tag FRAGMENT_HOME. It shows
 * a background picture from the shuffle folder in the app's data directory, and falls back to the
 * app icon when that folder is missing or empty. onResume reads the saved interval position, shows
 * the first image and posts a matching auto-slide runnable on a Handler, or for Never shows one
 * random image. It also registers a HomeKeyWatcher and two PackageReceiver instances tied to the
 * LauncherViewModel. onPause unregisters all three and removes the pending shuffle task, so
 * registration and removal must stay paired across the two calls.
 */
package id.prinovia.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.home.HomeFragment;
import launcher.AutoSlide15Runnable;
import launcher.AutoSlide30Runnable;
import launcher.AutoSlide60Runnable;
import launcher.AutoSlide300Runnable;
import launcher.AutoSlide900Runnable;
import launcher.ExitCallback;
import app.receiver.PackageReceiver;
import app.launcher.HomeKeyWatcher;
import app.launcher.SharedPrefs;
import viewmodel.LauncherViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    public ImageView backgroundView;
    public ImageView appIconView;
    public LauncherViewModel viewModel;

    public int shuffledCount = 0;
    public int backgroundIndex = 0;
    public Handler handler;
    public Runnable shuffleTask;
    public HomeKeyWatcher homeKeyWatcher;

    public PackageReceiver uninstalledReceiver;
    public PackageReceiver addedReceiver;

    /**
     * Swallows back while the fragment tagged FRAGMENT_HOME is visible. Otherwise it calls the
     * inherited behaviour directly, skipping this class's onBackPressed and its back-stack check.
     */
    public static void handleBackPress(MainActivity activity) {
        Fragment homeFragment = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HOME");
        if (homeFragment != null) {
            if (homeFragment.isVisible()) return;
        }
        activity.callSuperOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // Back is forwarded only when the back stack has at least one
        // entry, so on an empty list it does nothing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        this.setTheme(R.style.Theme_PrinoviaTvLauncher);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appIconView = findViewById(R.id.iv_app_icon);
        backgroundView = findViewById(R.id.iv_background);

        viewModel = new ViewModelProvider(this).get(LauncherViewModel.class);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // handleBackPress looks the fragment up by this FRAGMENT_HOME tag.
        transaction.replace(R.id.application_fragment_view, new HomeFragment(), "FRAGMENT_HOME");
        transaction.commit();
    }

    @Override
    public final void onPause() {
        if (homeKeyWatcher.receiver != null) {
            homeKeyWatcher.context.unregisterReceiver(homeKeyWatcher.receiver);
        }

        // Both receivers are registered in every onResume; unregistering them here matches each
        // register with one unregister.
        unregisterReceiver(addedReceiver);
        unregisterReceiver(uninstalledReceiver);
        if (handler != null) {
            // Stops any pending auto-slide while the activity is paused; onResume posts a fresh
            // one.
            handler.removeCallbacks(shuffleTask);
        }
        super.onPause();
    }

    @Override
    public final void recreate() {
        super.recreate();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This replacement passes no tag, so a lookup by FRAGMENT_HOME does not find the fragment
        // added here.
        transaction.replace(R.id.application_fragment_view, new HomeFragment(), null);
        transaction.commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
        homeKeyWatcher = new HomeKeyWatcher(this);
        // On this screen the watcher reports to ExitCallback; the other screens give their watcher
        // a different listener.
        homeKeyWatcher.listener = new ExitCallback(this);
        homeKeyWatcher.receiver = homeKeyWatcher.new InnerReceiver();
        if (homeKeyWatcher.receiver != null) {
            homeKeyWatcher.context.registerReceiver(homeKeyWatcher.receiver, homeKeyWatcher.filter);
        }

        IntentFilter addedFilter = new IntentFilter();

        addedReceiver = new PackageReceiver(viewModel);
        addedFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI as their data, so the filter needs this scheme
        // to match them.
        addedFilter.addDataScheme("package");
        uninstalledReceiver = new PackageReceiver(viewModel);
        IntentFilter uninstalledFilter = new IntentFilter();
        // The action is prefixed with this app's package name, so it only matches broadcasts built
        // with the same prefix.
        uninstalledFilter.addAction(getPackageName() + ".APP_UNINSTALLED");
        registerReceiver(addedReceiver, addedFilter);
        // The custom action is not a system broadcast, so API 33+ needs an export flag; only this
        // app (the package-removed sender) sends it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(uninstalledReceiver, uninstalledFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uninstalledReceiver, uninstalledFilter);
        }

        // The stored position, 0 by default, picks a label from array_background_interval. The
        // label must equal one of the case strings exactly; any other label falls to default,
        // which shows no image and posts no task.
        String selectedInterval = getResources().getStringArray(R.array.array_background_interval)[SharedPrefs.getIntPref(0, this, "PRINOVIA_BACKGROUND_INTERVAL_POSITION")];
        handler = new Handler();

        switch (selectedInterval) {
            case "15s":
                // Each timed case shows the file at index 0 at once, then posts its runnable after
                // the delay in milliseconds, for example 15 * 1000 = 15000 ms.
                showBackgroundImage(0, false);
                shuffleTask = new AutoSlide15Runnable(this);
                handler.postDelayed(shuffleTask, 15 * 1000);
                break;
            case "30s":
                showBackgroundImage(0, false);

                shuffleTask = new AutoSlide30Runnable(this);
                handler.postDelayed(shuffleTask, 30 * 1000);
                break;
            case "1m":
                showBackgroundImage(0, false);

                shuffleTask = new AutoSlide60Runnable(this);
                handler.postDelayed(shuffleTask, 60 * 1000);
                break;
            case "5m":
                showBackgroundImage(0, false);

                shuffleTask = new AutoSlide300Runnable(this);
                handler.postDelayed(shuffleTask, 300 * 1000);
                break;
            case "15m":
                showBackgroundImage(0, false);

                shuffleTask = new AutoSlide900Runnable(this);
                handler.postDelayed(shuffleTask, 900 * 1000);
                break;
            case "Never":
                // Never shows one randomly chosen image and posts no runnable, so the background
                // does not change until the next resume.
                showBackgroundImage(0, true);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes shuffledCount with the number of files, then picks one. It takes the only file
     * when there is one, a random index in [0, count) when isRandom is set, and otherwise the
     * entry at backgroundIndex, which must be below the count. The parameter shadows the field of
     * the same name. With three files, isRandom false and index 2, the third listed file is shown.
     */
    public final void showBackgroundImage(int backgroundIndex, boolean isRandom) {
        String shuffleDir = getDataDir() + File.separator + "shuffle";
        File dir = new File(shuffleDir);

        // With no shuffle folder, the app icon is shown in place of the background.
        if (!dir.exists()) {
            appIconView.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.GONE);
            return;
        }

        File[] shuffledFiles = dir.listFiles();
        shuffledCount = shuffledFiles.length;

        // An empty folder falls back the same way as a missing one.
        if (shuffledFiles.length <= 0) {
            appIconView.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.GONE);
            return;
        }

        appIconView.setVisibility(View.GONE);
        File fileToShow = shuffledFiles.length == 1 ? shuffledFiles[0] : (isRandom ? shuffledFiles[new Random().nextInt(shuffledFiles.length)] : shuffledFiles[backgroundIndex]);

        // Load the chosen file into the background view with a cross-fade
        Glide.with(this)
                .load(fileToShow)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(750))
                .into(backgroundView);
        // Glide loads asynchronously with a 750 ms cross-fade, so the view is made visible right
        // away and the image fades in.
        backgroundView.setVisibility(View.VISIBLE);
    }

    // Lets the static back handler reach the inherited back behaviour.
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
