/*
 * Shows a confirmation dialog with no title bar, holding a title, a description, a progress bar
 * and three text buttons. Each button forwards its click to the matching ConfirmCallback method
 * through its own listener class. The view fields stay null until onCreate has run. listener must
 * be assigned before any button is clicked, because the button listeners call it directly.
 */
package app.launcher.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import id.prinovia.launcher.R;

public final class ConfirmDialog extends Dialog {
    public ConfirmCallback listener;

    public TextView titleView;
    public TextView descriptionView;
    public TextView neutralButton;
    public TextView negativeButton;
    public TextView positiveButton;
    public ProgressBar progressBar;

    /**
     * Shared by all three buttons: a focused button gets the settings focus background, and the
     * background is cleared to none when focus leaves.
     */
    public final View.OnFocusChangeListener focusListener = (v, hasFocus) ->
            v.setBackground(hasFocus ? ContextCompat.getDrawable(getContext(), R.drawable.settings_background_focused) : null);

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before content is set, so this call must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);

        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description);
        neutralButton = findViewById(R.id.tv_neutral);
        negativeButton = findViewById(R.id.tv_negative);
        positiveButton = findViewById(R.id.tv_positive);
        progressBar = findViewById(R.id.pb_confirm_progress);

        neutralButton.setOnFocusChangeListener(focusListener);
        negativeButton.setOnFocusChangeListener(focusListener);
        positiveButton.setOnFocusChangeListener(focusListener);

        neutralButton.setOnClickListener(new NeutralClickListener(this));
        positiveButton.setOnClickListener(new PositiveClickListener(this));
        negativeButton.setOnClickListener(new NegativeClickListener(this));
    }

    /**
     * Each method is called by exactly one button's click listener.
     */
    public interface ConfirmCallback {
        void onNeutralClick();

        void onPositiveClick();

        void onNegativeClick();
    }
}
