/*
 * Yields the ranges of source.input lying between successive delimiter matches, starting at
 * source.start, as a split would; nextMatch returns a (start, length) pair or null. Each range is
 * computed lazily by advance, and state marks it pending (1), exhausted (0) or not yet computed
 * (-1).
 */
package app.backup

public class MatchRangeIterator(private val source: DelimitedSequence) : Iterator<IntRange> {
    private var nextStart = source.start.coerceIn(0, source.input.length)
    private var nextOffset = nextStart
    private var matchIndex = 0

    private var state = -1
    private var current: IntRange? = null

    private fun advance() {
        // A negative nextOffset means the final range was already produced.
        if (nextOffset < 0) {
            state = 0
            current = null
            return
        }

        // With limit 2 on "a,b,c", the first call yields 0..0 and the second reaches the limit and
        // yields the rest, 2..4.
        if (source.limit > 0 && ++matchIndex >= source.limit || nextOffset > source.input.length) {
            current = IntRange(nextStart, source.input.lastIndex)
            nextOffset = -1
        } else {
            val match = source.nextMatch.invoke(source.input, nextOffset) as kotlin.Pair<*, *>?
            if (match == null) {
                current = IntRange(nextStart, source.input.lastIndex)
                nextOffset = -1
            } else {
                val matchStart = match.first as Int
                val matchLength = (match.second as Int).toInt()

                current = nextStart until matchStart

                nextStart = matchStart + matchLength
                // Next search start is moved by one if the last match has been empty.
                nextOffset = nextStart + (if (matchLength == 0) 1 else 0)
            }
        }
        state = 1
    }

    override operator fun hasNext(): Boolean {
        if (state == -1) {
            advance()
        }
        return state == 1
    }

    override operator fun next(): IntRange {
        if (state == -1) {
            advance()
        }

        if (state == 0) {
            throw java.util.NoSuchElementException()
        }

        val result = current as IntRange
        current = null
        state = -1

        return result
    }
}
