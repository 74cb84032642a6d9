package model;

import android.text.TextUtils;

public final class NameKey {
  public String key;

  @Override
  public boolean equals(Object obj) {
    // If either key is null or empty, equality falls back to identity.
    if (obj != null && obj.getClass() == NameKey.class) {
      final NameKey other = (NameKey) obj;
      if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(other.key)) {
        return other.key.equals(key);
      }
    }
    return super.equals(obj);
  }

  // Equal keys hash alike; an empty key hashes by identity, as it compares.
  @Override
  public int hashCode() {
    return TextUtils.isEmpty(key) ? super.hashCode() : key.hashCode();
  }
}
