/*
 * Four priority levels, declared from IMMEDIATE (ordinal 0) to LOW (ordinal 3).
 */
package app.backup;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
