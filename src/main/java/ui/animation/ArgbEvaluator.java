package ui.animation;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override
    public final Object evaluate(float f, Object obj, Object obj1) {
        Integer integer = (Integer)obj;
        int i = (Integer)obj1;
        int j = integer.intValue();
        // Colour channels are blended in linear space (gamma 2.2)
        float f1 = (j >> 24 & 0xff) / 255F;
        float f3 = (float)Math.pow((j >> 16 & 0xff) / 255F, 2.2D);
        float f4 = (float)Math.pow((j >> 8 & 0xff) / 255F, 2.2D);
        float f5 = (float)Math.pow((j & 0xff) / 255F, 2.2D);
        float f2 = (i >> 24 & 0xff) / 255F;
        float f7 = (float)Math.pow((i >> 16 & 0xff) / 255F, 2.2D);
        float f9 = (float)Math.pow((i >> 8 & 0xff) / 255F, 2.2D);
        float f8 = (float)Math.pow((i & 0xff) / 255F, 2.2D);
        f2 = (f2 - f1) * f + f1;
        f7 = (f7 - f3) * f + f3;
        f9 = (f9 - f4) * f + f4;
        f = (f8 - f5) * f + f5;
        f7 = (float)Math.pow(f7, 0.45454545454545453D) * 255F;
        f9 = (float)Math.pow(f9, 0.45454545454545453D) * 255F;
        f = (float)Math.pow(f, 0.45454545454545453D) * 255F;
        return Integer.valueOf(Math.round(f2 * 255F) << 24 | Math.round(f7) << 16 | Math.round(f9) << 8 | Math.round(f));
    }
}
