// Stand-in for the support library (not served here): records the layout params and visibility
// of a layout's children by id, and sets them again on another layout's children with those ids.
package android.support.constraint;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintSet {

    private final SparseArray<ViewGroup.LayoutParams> mParams = new SparseArray<>();
    private final SparseArray<Integer> mVisibility = new SparseArray<>();

    public void clone(Context context, int layoutId) {
        clone((ConstraintLayout) LayoutInflater.from(context).inflate(layoutId, null));
    }

    public void clone(ConstraintLayout layout) {
        mParams.clear();
        mVisibility.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Children without an id are skipped here; the library's clone throws for them.
            if (child.getId() != View.NO_ID) {
                mParams.put(child.getId(), child.getLayoutParams());
                mVisibility.put(child.getId(), child.getVisibility());
            }
        }
    }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < mParams.size(); i++) {
            View child = layout.findViewById(mParams.keyAt(i));
            if (child != null) {
                child.setLayoutParams(mParams.valueAt(i));
                child.setVisibility(mVisibility.valueAt(i));
            }
        }
    }
}
