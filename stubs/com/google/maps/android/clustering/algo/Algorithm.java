// Stand-in for the map utility library's clustering (it draws on the map SDK, a host service): holds the items and groups them.
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class Algorithm<T extends ClusterItem> {
    private final Set<T> items = new LinkedHashSet<>();

    public boolean addItem(T item) { return items.add(item); }

    public boolean addItems(Collection<T> items) { return this.items.addAll(items); }

    public boolean removeItem(T item) { return items.remove(item); }

    public boolean updateItem(T item) {
        if (!items.remove(item)) return false;
        return items.add(item);
    }

    public void clearItems() { items.clear(); }

    public Collection<T> getItems() { return new ArrayList<>(items); }
}
