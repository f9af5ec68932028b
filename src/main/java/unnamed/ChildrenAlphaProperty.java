/*
 * Float property that fades all direct children of a ViewGroup together: set stores the value as a
 * view tag and applies it as each child's alpha, and get reads that tag back.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    public ChildrenAlphaProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override
    public final Object get(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Float f = (Float) viewGroup.getTag(MaterialIds.mtrl_internal_children_alpha_tag);
        // With no stored value, get returns 1, fully opaque.
        return f != null ? f : Float.valueOf(1.0f);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Float f = (Float) obj2;
        float fFloatValue = f;
        viewGroup.setTag(MaterialIds.mtrl_internal_children_alpha_tag, f);
        int childCount = viewGroup.getChildCount();
        // Only children present at this moment are updated; children added later keep their own
        // alpha until the next set.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(fFloatValue);
        }
    }
}
