/*
 * A FileInfo variant that carries an error message. Equality, hashing and toString all depend on
 * that message alone.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends FileInfo {
    public final String message;

    public ErrorResult(String message) {
        super();
        // A null message is rejected here, so hashCode can call message.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ErrorResult)) return false;
        ErrorResult that = (ErrorResult) o;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
