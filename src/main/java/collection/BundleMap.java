package collection;

import androidx.collection.SimpleArrayMap;

/**
 * AndroidX SimpleArrayMap whose entry count can also be read as the field size.
 */
public class BundleMap<K, V> extends SimpleArrayMap<K, V> {
    /**
     * The number of entries, kept equal to size() by every call that adds or removes one.
     */
    public int size;

    public BundleMap(int capacity) {
        super(capacity);
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        size = size();
        return previous;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        super.putAll(map);
        size = size();
    }

    @Override
    public V removeAt(int index) {
        V removed = super.removeAt(index);
        size = size();
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        size = 0;
    }
}
