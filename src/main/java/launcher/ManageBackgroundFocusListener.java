/*
 * Highlights a view in ManageBackgroundActivity while it has focus by giving it the focused
 * settings drawable as its background. Losing focus sets the background to none, so any earlier
 * background is not restored.
 */
package launcher;

import android.view.View;

import androidx.core.content.ContextCompat;
import id.prinovia.launcher.ManageBackgroundActivity;
import id.prinovia.launcher.R;

public final class ManageBackgroundFocusListener implements View.OnFocusChangeListener {
    public final ManageBackgroundActivity activity;

    public ManageBackgroundFocusListener(ManageBackgroundActivity manageBackgroundActivity) {
        this.activity = manageBackgroundActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        view.setBackground(focused ? ContextCompat.getDrawable(this.activity, R.drawable.settings_background_focused) : null);
    }
}
