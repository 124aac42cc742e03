/*
 * Tags an iterator's progress; in ordinal order the states are Ready, NotReady, Done, Failed.
 */
package app.backup;

public enum IteratorState {
    Ready,
    NotReady,
    Done,
    Failed
}
