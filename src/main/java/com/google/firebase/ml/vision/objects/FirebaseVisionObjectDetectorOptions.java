/*
 * Describes detector settings as an immutable value of one int mode and two flags, which can be
 * made only through the nested Builder because the constructor is private. Equality and hashing
 * let two instances with matching settings stand in for each other as map keys or set members.
 */
package com.google.firebase.ml.vision.objects;

import com.google.android.gms.common.internal.Objects;

/**
 * Immutable options value. Equality and hash cover all three fields, so instances built with the
 * same settings compare equal.
 */
public class FirebaseVisionObjectDetectorOptions {

  private final int a;
  private final boolean b;
  private final boolean c;

  private FirebaseVisionObjectDetectorOptions(int mode, boolean first, boolean second) {
    this.a = mode;
    this.b = first;
    this.c = second;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof FirebaseVisionObjectDetectorOptions)) {
      return false;
    }
    FirebaseVisionObjectDetectorOptions other = (FirebaseVisionObjectDetectorOptions) object;
    return (other.a == this.a && other.c == this.c && other.b == this.b);
  }

  @Override
  public int hashCode() {
    // Lists the fields as a, c, b, unlike the constructor's order. The order only changes the hash
    // value; equal objects still hash alike because every call uses the same order.
    return Objects.hashCode(this.a, this.c, this.b);
  }

  /**
   * Builds {@link FirebaseVisionObjectDetectorOptions} instances.
   */
  public static class Builder {

    private int a;
    private boolean b;
    private boolean c;

    /**
     * Defaults are mode 1 with both flags off, and build() passes the current fields through
     * unchanged.
     */
    public Builder() {
      this.a = 1;
      this.b = false;
      this.c = false;
    }

    public FirebaseVisionObjectDetectorOptions build() {
      return new FirebaseVisionObjectDetectorOptions(a, b, c);
    }

  }

}
