/*
 * Result carrying a message and an optional numeric error code; hasErrorCode tells the two
 * constructors apart, and the message-only form stores code 0.
 */
package app.backup;

public final class ErrorResult2 extends SchemaDelegateBase {
   public final boolean hasErrorCode;
   public final int errorCode;
   public final String message;

   public ErrorResult2(int type, String message) {
      super(type);

      this.message = message;
      this.hasErrorCode = false;
      this.errorCode = 0;
   }

   public ErrorResult2(int type, int errorCode, String message) {
      super(type);

      this.hasErrorCode = true;
      this.errorCode = errorCode;
      this.message = message;
   }
}
