/*
 * Immutable two-value pair that compares, hashes and prints by both values, with component1 and
 * component2 returning each side.
 */
package app.backup;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Intrinsics;

public final class Param<A, B> implements Serializable {

  public final A first;
  public final B second;

  public Param(A first, B second) {

    this.first = first;
    this.second = second;
  }

  // Kotlin destructures a pair through these: val (view, inputs) = param
  public final A component1() {
    return first;
  }

  public final B component2() {
    return second;
  }

  @Override
  public final boolean equals(Object obj) {

    if (this == obj) {
      return true;
    }
    // Type arguments are erased at runtime, so any Param with equal values matches, whatever its
    // declared types.
    if (!(obj instanceof Param)) {
      return false;
    }
    Param other = (Param) obj;
    if (!Intrinsics.areEqual(this.first, other.first)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.second, other.second)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {

    // Example: first hashing to 2 and second to 3 gives 2 * 31 + 3 = 65. A null side adds 0.
    int result = (this.first == null ? 0 : this.first.hashCode()) * 31;
    return result + (this.second != null ? this.second.hashCode() : 0);
  }

  @Override
  public final String toString() {

    // Prints as "(a, b)", with a null side shown as null.
    return "(" + this.first + ", " + this.second + ")";
  }
}
