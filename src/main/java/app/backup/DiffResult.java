package app.backup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Result of a list diff. For every old and new position the match arrays hold the matching
 * position on the other side shifted left by 5 bits, with status flags in the low bits.
 */
public final class DiffResult {

    /**
     * The constructor may insert a sentinel at index 0, so the caller's list is changed in place.
     */
    public final List snakes;

    public final CacheValue callback;

    // status of each item of the old list
    public final int[] oldMatches;

    // status of each item of the new list
    public final int[] newMatches;

    public final int oldSize;

    public final int newSize;

    public final boolean detectMoves;

    /**
     * @param callback The callback that was used to calculate the diff
     * @param ncycles  The snakes found by the diff
     * @param oldArr   Receives the status of each item of the old list
     * @param newArr   Receives the status of each item of the new list
     */
    public DiffResult(CacheValue callback, ArrayList ncycles, int[] oldArr, int[] newArr) {
        this.snakes = ncycles;
        this.oldMatches = oldArr;
        this.newMatches = newArr;
        // 0 means "unmatched". The move search runs only for entries that are still 0, so stale
        // values would hide moves.
        Arrays.fill(oldMatches, 0);
        Arrays.fill(newMatches, 0);
        this.callback = callback;
        ListPair lists = (ListPair) callback.value;
        int posOld = lists.oldList.size();
        this.oldSize = posOld;
        int posNew = lists.newList.size();
        this.newSize = posNew;
        this.detectMoves = true;

        // add a sentinel snake at the start
        ScanState firstSnake = ncycles.isEmpty() ? null : (ScanState) ncycles.get(0);
        // The sentinel makes the backward walk end at (0, 0). Without it, removals and additions
        // before the first real snake would never be visited.
        if (firstSnake == null || firstSnake.state != 0 || firstSnake.index != 0) {
            ScanState scanState = new ScanState();
            scanState.state = 0;
            scanState.index = 0;
            scanState.finished = false;
            scanState.length = 0;
            scanState.valid = false;

            ncycles.add(0, scanState);
        }

        // Walks the snakes from last to first. Positions between a snake's end and the previous
        // snake's start are removals in the old list and additions in the new list.
        for (int snakeIndex = ncycles.size() - 1; snakeIndex >= 0; snakeIndex--) {
            final ScanState snake = (ScanState) ncycles.get(snakeIndex);
            final int endX = snake.state + snake.length;
            final int endY = snake.index + snake.length;
            if (detectMoves) {
                while (posOld > endX) {
                    // this is a removal. Check remaining snakes to see if this was added before
                    if (oldArr[posOld - 1] == 0) {
                        findRemovalMatch(posOld, posNew, snakeIndex, false);
                    }
                    posOld--;
                }
                while (posNew > endY) {
                    // this is an addition. Check remaining snakes to see if this was removed
                    // before
                    if (newArr[posNew - 1] == 0) {
                        findRemovalMatch(posOld, posNew, snakeIndex, true);
                    }
                    posNew--;
                }
            }
            for (int i = 0; i < snake.length; i++) {
                // add potential changes: 1 = same contents, 2 = changed
                int oldItemPos = snake.state + i;
                int newItemPos = snake.index + i;
                boolean theSame = callback.areContentsTheSame(oldItemPos, newItemPos);
                int changeFlag = theSame ? 1 : 2;
                // Example: old item 3 matching new item 7 with changed contents gives (7 << 5) | 2
                // = 226. The partner is value >> 5 and the flags are value & 31; all flags (1, 2,
                // 4, 8, 16) fit below bit 5.
                oldArr[oldItemPos] = (newItemPos << 5) | changeFlag;
                newArr[newItemPos] = (oldItemPos << 5) | changeFlag;
            }
            posOld = snake.state;
            posNew = snake.index;
        }
    }

    /**
     * Removes the last entry with this start and flag, then shifts count of every entry after it
     * by +1 for a removal or -1 otherwise. Returns null when no entry matches.
     */
    public static CountedFlag takeDiagonal(ArrayList moveOps, int posX, boolean removal) {
        for (int i = moveOps.size() - 1; i >= 0; i--) {
            final CountedFlag diagonal = (CountedFlag) moveOps.get(i);
            if (diagonal.start == posX && diagonal.flag == removal) {
                moveOps.remove(i);
                for (int j = i; j < moveOps.size(); j++) {
                    ((CountedFlag) moveOps.get(j)).count += (removal ? 1 : -1);
                }

                return diagonal;
            }
        }
        return null;
    }

    /**
     * Searches the remaining snakes for an item matching an unmatched one and records the move.
     * The moved item gets 8 if its contents are the same and 4 if not; its counterpart gets 16.
     *
     * @param endX       The current end position in the old list
     * @param endY       The current end position in the new list
     * @param snakeIndex The position of the snake in the snake list
     * @param removal    True to search the old list for the new item at endY - 1, false to
     *                   search the new list for the old item at endX - 1
     */
    public final void findRemovalMatch(int endX, int endY, int snakeIndex, boolean removal) {
        int curX;
        int fixedPos;

        // The removal case fixes the new item at endY - 1 and scans the old list. The other case
        // fixes the old item at endX - 1 and scans the new list.
        if (removal) {
            endY--;
            curX = endX;
            fixedPos = endY;
        } else {
            fixedPos = endX - 1;
            curX = fixedPos;
        }
        // Each pass scans backward across one gap, down to that snake's end, then jumps to the
        // snake's start for the next gap.
        for (int i = snakeIndex; i >= 0; i--) {
            final ScanState snake = (ScanState) snakes.get(i);
            final int endXOfSnake = snake.state + snake.length;
            final int endYOfSnake = snake.index + snake.length;
            if (removal) {
                // check removals for a match
                curX--;
                for (; curX >= endXOfSnake; curX--) {
                    if (callback.areItemsTheSame(curX, fixedPos)) {
                        // match, find the type of the match
                        boolean theSame = callback.areContentsTheSame(curX, fixedPos);
                        final int type = theSame ? 8 : 4;
                        // The first match found going backward wins. 0x10 marks the side that was
                        // searched for; the other side gets 8 or 4.
                        newMatches[fixedPos] = (curX << 5) | 0x10;
                        oldMatches[curX] = (fixedPos << 5) | type;
                        return;
                    }
                }
            } else {
                // check for additions for a match
                endY--;
                for (; endY >= endYOfSnake; endY--) {
                    if (callback.areItemsTheSame(fixedPos, endY)) {
                        // match, find the type of the match
                        boolean theSame = callback.areContentsTheSame(fixedPos, endY);
                        final int type = theSame ? 8 : 4;
                        int oxPos = endX - 1;
                        oldMatches[oxPos] = (endY << 5) | 0x10;
                        newMatches[endY] = (oxPos << 5) | type;
                        return;
                    }
                }
            }
            curX = snake.state;
            endY = snake.index;
        }
    }
}
