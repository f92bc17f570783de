package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * An accessibility action on a view that needs no arguments. It is an AndroidX
 * AccessibilityViewCommand, so it can be handed to ViewCompat.replaceAccessibilityAction.
 */
public interface ViewCommand extends AccessibilityViewCommand
{
    /**
     * Runs the action on the view; true when it was handled.
     */
    boolean execute(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments)
    {
        return execute(view);
    }
}
