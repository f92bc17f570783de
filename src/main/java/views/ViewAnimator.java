package views;

/**
 * Animator kept per view in ViewHelpers.animatorMap. Nothing creates one yet.
 */
public final class ViewAnimator
{
}
