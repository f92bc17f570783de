/*
 * An animatable "childrenAlpha" property for a ViewGroup. The value lives in a view tag, and each
 * set copies it onto every current child, so children added later keep their own alpha.
 */
package ui.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public final Object get(Object object) {
        Float alpha = (Float)((ViewGroup)object).getTag(R.id.mtrl_internal_children_alpha_tag);
        if (alpha == null) {
            // A group that was never set reads as fully opaque, 1.0.
            return Float.valueOf(1.0F);
        }
        return alpha;
    }

    @Override
    public final void set(Object object, Object value) {
        ViewGroup viewGroup = (ViewGroup)object;
        float alpha = (Float)value;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(alpha));
        int i = 0;
        for (int count = viewGroup.getChildCount(); i < count; i++) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }
}
