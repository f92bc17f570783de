/*
 * Shows an action dialog with no title bar for one shuffle image, with a single remove entry wired
 * to RemoveFromShuffleClickListener. The listener interface declares no methods. The click handler
 * casts it to the activity's image-actions type, so it must be assigned before the click, or the
 * click does nothing.
 */
package app.launcher.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import id.prinovia.launcher.ManageBackgroundActivity;
import id.prinovia.launcher.R;

public final class ShuffleImageDialog extends Dialog {
    public ShuffleImageListener listener;
    public View removeFromShuffleView;

    /**
     * Gives the remove entry the settings focus background while it holds focus, and no background
     * otherwise.
     */
    public final View.OnFocusChangeListener focusListener = (v, hasFocus) ->
            v.setBackground(hasFocus ? ContextCompat.getDrawable(getContext(), R.drawable.settings_background_focused) : null);

    public ShuffleImageDialog(ManageBackgroundActivity activity) {
        super(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shuffle_image_action);

        removeFromShuffleView = findViewById(R.id.ll_remove_from_shuffle);
        removeFromShuffleView.setOnFocusChangeListener(focusListener);
        removeFromShuffleView.setOnClickListener(new RemoveFromShuffleClickListener(this));
    }

    public interface ShuffleImageListener {
    }
}
