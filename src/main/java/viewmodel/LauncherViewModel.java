package viewmodel;

import app.container.AppContainer;

/**
 * MainActivity's view model: the container its package receivers share.
 */
public final class LauncherViewModel extends AppContainer {
}
