/*
 * Highlights a view in ImportImageActivity while it has focus by giving it the focused settings
 * drawable as its background. When focus leaves, the background is cleared to none.
 */
package launcher;

import android.view.View;

import androidx.core.content.ContextCompat;
import id.prinovia.launcher.ImportImageActivity;
import id.prinovia.launcher.R;

public final class BackgroundFocusListener implements View.OnFocusChangeListener {
    public final ImportImageActivity activity;

    public BackgroundFocusListener(ImportImageActivity importImageActivity) {
        this.activity = importImageActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        view.setBackground(focused ? ContextCompat.getDrawable(this.activity, R.drawable.settings_background_focused) : null);
    }
}
