/*
 * Single-method callback invoked with no arguments when some work finishes.
 */
package app.backup;

public interface OnCompleteListener {
   void onComplete();
}
