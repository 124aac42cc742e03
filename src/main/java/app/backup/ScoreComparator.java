/*
 * Orders candidates by score against a fixed anchor and computes both scores on every comparison.
 * For example, 0.9 sorts before 0.4, and Float.compare puts a NaN score before all others.
 */
package app.backup;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final Candidate anchor;
    public final Scorer scorer;

    public ScoreComparator(Scorer scorer, Candidate candidate) {
        this.scorer = scorer;
        this.anchor = candidate;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Candidate candidate = (Candidate) first;
        Candidate otherCandidate = (Candidate) second;
        Scorer scorer = this.scorer;
        Candidate anchor = this.anchor;
        float score = scorer.score(candidate, anchor);
        // Higher scores sort first
        return Float.compare(scorer.score(otherCandidate, anchor), score);
    }
}
