/*
 * Base item callback for the list adapters; it judges item identity and item contents alike by
 * equals.
 */
package diff;

import androidx.recyclerview.widget.DiffUtil;

/**
 * The item callback every list adapter is built with; two items are the same when they are equal.
 */
public class DiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * The kind is not read; every adapter's callback passes 0.
     */
    public DiffCallback(int kind) {
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Because both checks use equals, an item whose fields changed counts as a different item,
        // and the adapter removes and reinserts it instead of updating it in place.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
