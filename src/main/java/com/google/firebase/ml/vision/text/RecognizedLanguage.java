/*
 * Wraps one recognised language string taken from a c5 value's j(), created through the static
 * factory b(). b() yields null instead of an instance when there is nothing to wrap; a() returns
 * the stored string, and equality goes by that string.
 */
package com.google.firebase.ml.vision.text;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.c5;

public class RecognizedLanguage {

  private final String a;

  private RecognizedLanguage(String value) {
    this.a = value;
  }

  /**
   * Returns null, not an instance, when the source or its j() value is null or empty, so callers
   * must check the result.
   */
  public static RecognizedLanguage b(c5 source) {
    if (source == null || source.j() == null || source.j().isEmpty()) {
      return null;
    }
    return new RecognizedLanguage(source.j());
  }

  public String a() {
    return this.a;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof RecognizedLanguage)) {
      return false;
    }
    RecognizedLanguage other = (RecognizedLanguage)object;
    String value = this.a;
    // Handles a null value even though b() never builds one.
    if (value == null) {
      return other.a == null;
    }
    return value.equals(other.a);
  }

  @Override
  public int hashCode() {
    // Hashes the single string, so equal values, including two nulls, give equal hashes.
    return Objects.hashCode(new Object[]{this.a});
  }
}
