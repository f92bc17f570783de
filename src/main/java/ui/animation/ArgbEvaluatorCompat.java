/*
 * TypeEvaluator that blends two packed ARGB colours, passed as Integers, for animations; the
 * values must be Integers or the casts throw.
 */
package ui.animation;

import android.animation.TypeEvaluator;

public final class ArgbEvaluatorCompat implements TypeEvaluator {
    public static final ArgbEvaluatorCompat INSTANCE = new ArgbEvaluatorCompat();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer)startValue;
        int endInt = (Integer)endValue;
        // Colour channels are blended in linear space (gamma 2.2)
        float startA = (startInt >> 24 & 0xff) / 255F;
        float startR = (float)Math.pow((startInt >> 16 & 0xff) / 255F, 2.2D);
        float startG = (float)Math.pow((startInt >> 8 & 0xff) / 255F, 2.2D);
        float startB = (float)Math.pow((startInt & 0xff) / 255F, 2.2D);
        float endA = (endInt >> 24 & 0xff) / 255F;
        float endR = (float)Math.pow((endInt >> 16 & 0xff) / 255F, 2.2D);
        float endG = (float)Math.pow((endInt >> 8 & 0xff) / 255F, 2.2D);
        float endB = (float)Math.pow((endInt & 0xff) / 255F, 2.2D);
        // Alpha is blended linearly without any gamma step; only the red, green and blue channels
        // go through the power curves.
        float a = (endA - startA) * fraction + startA;
        float r = (endR - startR) * fraction + startR;
        float g = (endG - startG) * fraction + startG;
        float b = (endB - startB) * fraction + startB;
        // 0.4545... is 1/2.2, which undoes the earlier power. For example, halfway between black
        // and white gives r = 0.5, the power gives about 0.730, and multiplying by 255 gives about
        // 186 before rounding.
        r = (float)Math.pow(r, 0.45454545454545453D) * 255F;
        g = (float)Math.pow(g, 0.45454545454545453D) * 255F;
        b = (float)Math.pow(b, 0.45454545454545453D) * 255F;
        return Integer.valueOf(Math.round(a * 255F) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b));
    }
}
