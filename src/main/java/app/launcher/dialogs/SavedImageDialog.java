/*
 * Shows an action dialog with no title bar for one saved background image, with two entries: add
 * to shuffle and delete. Each entry is wired to its own click listener class, and those classes
 * read this dialog's listener field. SavedImageListener declares no methods; the click listeners
 * cast it to the activity's image-actions type to reach the file, position and activity, and do
 * nothing while it is null.
 */
package app.launcher.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import id.prinovia.launcher.ManageBackgroundActivity;
import id.prinovia.launcher.R;

public final class SavedImageDialog extends Dialog {
    public View addToShuffleView;
    public View deleteImageView;
    public SavedImageListener listener;

    /**
     * Both entries share this: a focused entry gets the settings focus background, and it is
     * cleared when focus leaves.
     */
    public final View.OnFocusChangeListener focusListener = (v, hasFocus) ->
            v.setBackground(hasFocus ? ContextCompat.getDrawable(getContext(), R.drawable.settings_background_focused) : null);

    public SavedImageDialog(ManageBackgroundActivity activity) {
        super(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The entry views only exist after this inflation, so the lookups below must follow it.
        setContentView(R.layout.dialog_saved_image_action);

        addToShuffleView = findViewById(R.id.ll_add_to_shuffle);
        deleteImageView = findViewById(R.id.ll_delete_image);

        addToShuffleView.setOnFocusChangeListener(focusListener);
        deleteImageView.setOnFocusChangeListener(focusListener);

        addToShuffleView.setOnClickListener(new AddToShuffleClickListener(this));
        deleteImageView.setOnClickListener(new DeleteImageClickListener(this));
    }

    public interface SavedImageListener {
    }

}
