package net.galtaro.store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ArrayLists {
  // Unmodifiable copy of the items; throws if any item is null
  public static List copyOf(Object items[]) {
    List all = new ArrayList(items.length);
    for (Object item : items) {
      Objects.requireNonNull(item);
      all.add(item);
    }
    // Wraps a private copy, so later changes to the array do not reach the returned list.
    return Collections.unmodifiableList(all);
  }
}
