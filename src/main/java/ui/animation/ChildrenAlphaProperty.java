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
    public final Object get(Object obj) {
        // The value lives in a view tag under its own id, so it reads back what set stored, or 1
        // if set was never called.
        obj = (Float)((ViewGroup)obj).getTag(R.id.mtrl_internal_children_alpha_tag);
        if (obj == null) {
            return Float.valueOf(1.0F);
        }
        return obj;
    }

    @Override
    public final void set(Object obj, Object obj1) {
        ViewGroup viewgroup = (ViewGroup)obj;
        float f = (Float)obj1;
        viewgroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(f));
        int i = 0;
        // Only children present now are changed; children added later keep their own alpha.
        for (int j = viewgroup.getChildCount(); i < j; i++) {
            viewgroup.getChildAt(i).setAlpha(f);
        }
    }
}
