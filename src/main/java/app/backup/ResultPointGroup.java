/*
 * Holds a group id, a bounds array and two Event points built from the second and third
 * constructor values, each paired with the fourth; equality and hash code use only groupId, so
 * groups with the same id count as duplicates in sets and maps.
 */
package app.backup;

public final class ResultPointGroup {
    public final int groupId;
    public final int[] bounds;
    public final Event[] points;

    public ResultPointGroup(int i, int i5, int i6, int i7, int[] intArray) {
        this.groupId = i;
        this.bounds = intArray;
        this.points = new Event[]{new Event(i5, i7), new Event(i6, i7)};
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        return (other instanceof ResultPointGroup) && this.groupId == ((ResultPointGroup) other).groupId;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.groupId;
    }
}
