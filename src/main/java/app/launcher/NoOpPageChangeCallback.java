package app.launcher;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Overrides nothing, so every callback keeps the interface's default behaviour.
 */
public final class NoOpPageChangeCallback implements ViewPager2.g_2
{
}
