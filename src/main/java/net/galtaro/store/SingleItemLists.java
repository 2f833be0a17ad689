package net.galtaro.store;

import java.util.List;

public abstract class SingleItemLists {
  // Unmodifiable list holding just the given non-null item
  public static List of(Object input) {
    // The result is a raw List, so callers assign it without type checks.
    return ArrayLists.copyOf(new Object[]{input});
  }
}
