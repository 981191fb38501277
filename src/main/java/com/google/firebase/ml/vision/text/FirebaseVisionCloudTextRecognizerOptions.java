/*
 * Keeps cloud text recognition settings in a value built by the nested Builder and read back
 * through a(), b() and c(). The settings are a list of hinted language strings, an int mode and a
 * flag. The constructor refuses a null list, and the builder always supplies its own list, so
 * every instance has a list to compare and hash.
 */
package com.google.firebase.ml.vision.text;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable options holding a hinted-language list, an int mode and a flag. Equality and hash
 * cover all three.
 */
public class FirebaseVisionCloudTextRecognizerOptions {

  private final List<String> a;
  private final int b;
  private final boolean c;

  private FirebaseVisionCloudTextRecognizerOptions(List<String> hintedLanguages, int mode, boolean flag) {
    // Null is rejected here, so equals can call this.a.equals without a null check.
    Preconditions.checkNotNull(hintedLanguages, "Provided hinted languages can not be null");
    // The caller's list is stored as given, not copied, so later changes to it show through a()
    // and alter equals and hashCode.
    this.a = hintedLanguages;
    this.b = mode;
    this.c = flag;
  }

  public List<String> a() {
    return this.a;
  }

  public int b() {
    return this.b;
  }

  public final boolean c() {
    return this.c;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof FirebaseVisionCloudTextRecognizerOptions)) {
      return false;
    }
    FirebaseVisionCloudTextRecognizerOptions other = (FirebaseVisionCloudTextRecognizerOptions)object;
    // Lists compare element by element in order, so the same languages in another order make the
    // options unequal; the mode and the flag must also match.
    return this.a.equals(other.a()) && this.b == other.b && this.c == other.c;
  }

  @Override
  public int hashCode() {
    // The list's hash is built from its elements, which keeps it in step with the element-wise
    // equals above.
    return Objects.hashCode(new Object[]{this.a, this.b, this.c});
  }

  /**
   * Builds {@link FirebaseVisionCloudTextRecognizerOptions} instances.
   */
  public static class Builder {

    private List<String> a;
    private int b;
    private boolean c;

    public Builder() {
      // Starts with an empty language list, mode 1 and the flag off.
      this.a = new ArrayList<>();
      this.b = 1;
      this.c = false;
    }

    public FirebaseVisionCloudTextRecognizerOptions build() {
      // Each build() hands over the builder's own list, so instances built from one builder share
      // that list.
      return new FirebaseVisionCloudTextRecognizerOptions(this.a, this.b, this.c);
    }

  }

}
