/*
 * Kotlin Sequence over a CharSequence that holds the input, a start index, a limit and a
 * two-argument match function; all four fields are final and read by the iterator.
 */
package app.backup;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class DelimitedSequence implements Sequence {
   public final int limit;
   public final CharSequence input;
   public final Function2 nextMatch;
   public final int start;

   public DelimitedSequence(CharSequence input, int start, int limit, Function2 nextMatch) {

      this.input = input;
      this.start = start;
      this.limit = limit;
      this.nextMatch = nextMatch;
   }

   @Override
   public final Iterator iterator() {
      // Each call builds a fresh MatchRangeIterator over this sequence, so iteration can start
      // again.
      return (Iterator)(new MatchRangeIterator(this));
   }
}
