/*
 * Stores a row of float coefficients keyed by solver variable id as a singly linked list spread
 * over three parallel arrays. The variables, values and next arrays share slot indices, and head
 * points at the first slot. A new node is linked after the last node with a smaller id, so a list
 * already in ascending id order stays that way. Freed slots are marked with id -1 and reused.
 * Every link or unlink also updates the variable's usageCount and its row membership through
 * addToRow and removeFromRow with the owning Goal.
 */
package app.backup;

import java.util.Arrays;

public final class ArrayRow {
    /**
     * Number of linked entries; every walk stops after this many steps even if next links go on.
     */
    public int currentSize = 0;
    /**
     * Variable id per slot; -1 marks a slot freed by remove or add, which later inserts may reuse.
     */
    public int variables[];
    /**
     * Goal owning this row, passed to addToRow and removeFromRow whenever an entry is linked or
     * unlinked.
     */
    public final Goal variable;
    /**
     * Its variablesById array turns a stored id back into a SolverVariable.
     */
    public final SolverCache cache;

    /**
     * Mirrors the array length and doubles when no slot is free.
     */
    public int capacity = 8;
    /**
     * Slot index of the following entry; -1 ends the list.
     */
    public int[] next ;
    public float[] values ;
    /**
     * Set once sequential filling reaches the end of the arrays; from then on new entries go to
     * the last freed slot or to a -1 slot found by scanning.
     */
    public boolean full = false;

    /**
     * First slot of the list, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * Last slot handed out by sequential filling; while full it instead holds the most recently
     * freed slot.
     */
    public int tail = -1;

    public ArrayRow(Goal variable, SolverCache cache) {
        values = new float[capacity];
        next = new int[capacity];
        variables = new int[capacity];
        this.variable = variable;
        this.cache = cache;
    }

    /**
     * Detaches every listed variable from this goal, then resets the list. Stale ids stay in the
     * arrays, but with tail at -1 and full false, filling restarts at slot 0 and overwrites them.
     */
    public final void clear() {
        int current = head;
        int index = 0;
        while (current != -1 && index < currentSize) {
            SolverVariable v = ((SolverVariable[]) cache.variablesById)[variables[current]];
            if (v != null) {
                v.removeFromRow(variable);
            }
            current = next[current];
            ++index;
        }
        head = -1;
        tail = -1;
        full = false;
        currentSize = 0;
    }


    /**
     * Linear walk comparing ids; an empty row answers false at once.
     */
    public final boolean contains(SolverVariable variable) {
        if (head == -1) {
            return false;
        }

        int current = head;
        int counter = 0;
        while (current != -1 && counter < currentSize) {
            if (variables[current] == variable.id) {
                return true;
            }
            current = next[current];
            counter++;
        }
        return false;
    }

    /**
     * Divides each coefficient in place; ids and links are untouched, so order is kept.
     */
    public final void divide(float amount) {
        int current = head;
        int index = 0;
        while (current != -1 && index < currentSize) {
            values[current] /= amount;
            current = next[current];
            ++index;
        }
    }

    /**
     * Returns 0 for a variable not in the row, the same as a zero coefficient.
     */
    public final float getVariableValue(SolverVariable variable) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < currentSize) {
            if (variables[current] == variable.id) {
                return values[current];
            }
            current = next[current];
            ++counter;
        }
        return 0;
    }


    public final int getSize() {
        return currentSize;
    }

    /**
     * Walks from head to the index-th entry, so each positional access costs linear time; an index
     * out of range gives null.
     */
    public final SolverVariable getVariable(int index) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < currentSize) {
            if (counter == index) {
                return ((SolverVariable[]) cache.variablesById)[variables[current]];
            }
            current = next[current];
            ++counter;
        }
        return null;
    }

    /**
     * Same positional walk as getVariable; an index out of range gives 0.
     */
    public final float getValueAt(int index) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < currentSize) {
            if (counter == index) {
                return values[current];
            }
            current = next[current];
            ++counter;
        }
        return 0;
    }

    public final void negate() {
        int current = head;
        int index = 0;
        while (current != -1 && index < currentSize) {
            values[current] *= -1;
            current = next[current];
            ++index;
        }
    }

    /**
     * Sets the coefficient of the given variable; a zero value removes the variable.
     *
     * @param x the variable to set
     * @param m the new coefficient
     */
    public final void put(SolverVariable x, float m) {
        if (m == 0) {
            // An exact zero always removes with removeFromDefinition set to true.
            remove(x, true);
            return;
        }

        int current = head;
        int index = 0;

        int previous = -1;

        if (head == -1) {
            // we added the variable for the first time
            head = 0;
            values[head] = m;
            variables[head] = x.id;
            next[head] = -1;
            x.usageCount++;
            x.addToRow(variable);
            currentSize++;
            // After clear, tail is -1, so this moves it to 0, matching the slot just used.
            if (!full) {
                tail++;
                if (tail >= values.length) {
                    full = true;
                    tail = values.length - 1;
                }
            }
            return;
        }
        while (current != -1 && index < currentSize) {
            int vidx = variables[current];
            // An existing entry only has its value replaced, so usageCount and row membership stay
            // unchanged.
            if (vidx == x.id) {
                values[current] = m;
                return;
            }
            // In an ascending list this leaves previous on the new id's predecessor; for example,
            // ids 2, 5, 9 and new id 7 leave previous on the node for 5.
            if (vidx < x.id) {
                previous = current;
            }
            current = next[current];
            ++index;
        }

        // Picks a free slot. While not full it takes the one after tail. When full it takes tail
        // if that slot was freed, otherwise the array length as a sign that no free slot is known.
        int deletedIndex = -1;
        if (full) {
            if (variables[tail] == -1) {
                deletedIndex = tail;
            } else {
                deletedIndex = variables.length;
            }
        } else {
            deletedIndex = tail + 1;
        }
        // Full, but entries were freed elsewhere: scan for the first -1 id before growing.
        if (deletedIndex >= variables.length && currentSize < variables.length) {
            for (int i = 0; i < variables.length; i++) {
                if (variables[i] == -1) {
                    deletedIndex = i;
                    break;
                }
            }
        }
        // No free slot, so every array doubles. For example, 8 becomes 16, the entry goes to old
        // length 8, and tail is set to 7 so the increment below moves it to 8.
        if (deletedIndex >= variables.length) {
            deletedIndex = variables.length;
            capacity *= 2;
            full = false;
            tail = deletedIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            next = Arrays.copyOf(next, capacity);
        }
        variables[deletedIndex] = x.id;
        values[deletedIndex] = m;
        // Link after previous, or become the new head when no smaller id was seen.
        if (previous != -1) {
            next[deletedIndex] = next[previous];
            next[previous] = deletedIndex;
        } else {
            next[deletedIndex] = head;
            head = deletedIndex;
        }
        x.usageCount++;
        x.addToRow(variable);
        currentSize++;
        if (!full) {
            tail++;
        }
        // Once the count reaches the array length, later inserts must come from freed slots or
        // growth.
        if (currentSize >= variables.length) {
            full = true;
        }
        // Clamps tail so it never indexes past the arrays.
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }

    }


    /**
     * Unlinks the variable's entry and returns its coefficient, or 0 when it is absent or the row
     * is empty. usageCount is decremented whatever removeFromDefinition says, but removeFromRow is
     * called only when the flag is true.
     */
    public final float remove(SolverVariable v, boolean removeFromDefinition) {
        int current = head;
        int index = 0;
        int previous = -1;

        if (current == -1) {
            return 0;
        }
        while (current != -1 && index < currentSize) {
            if (variables[current] == v.id) {
                if (current == head) {
                    head = next[current];
                } else {
                    next[previous] = next[current];
                }
                if (removeFromDefinition) {
                    v.removeFromRow(variable);
                }
                v.usageCount--;
                currentSize--;
                // Marks the slot free; values keeps the old coefficient, which is why it can still
                // be returned below.
                variables[current] = -1;
                // While full, remember this slot so the next insert reuses it instead of scanning.
                if (full) {
                    tail = current;
                }
                return values[current];
            }
            previous = current;
            current = next[current];
            ++index;
        }
        return 0;
    }

    /**
     * Replaces the child row's variable with its definition scaled by the coefficient it had here.
     * With 2 for v and definition a:3, b:-1, v is removed and add merges 6 for a and -2 for b into
     * existing coefficients. Returns that coefficient; when v is absent it is 0 and every add is
     * skipped as below the threshold.
     */
    public final float substitute(Goal childRow, boolean removeFromDefinition) {
        SolverVariable v = childRow.variable;
        float value = getVariableValue(v);
        remove(childRow.variable, removeFromDefinition);
        ArrayRow definition = childRow.definition;

        final int arrayrowSize = definition.getSize();
        // Each getVariable and getVariableValue call walks the definition from head, so this loop
        // is quadratic in its size.
        for (int i = 0; i < arrayrowSize; i++) {
            SolverVariable vv = definition.getVariable(i);
            float amt = definition.getVariableValue(vv);
            add(vv, value * amt, removeFromDefinition);
        }
        return value;
    }

    /**
     * Adds an amount to the coefficient of a variable; an entry whose coefficient
     * drops to (near) zero is unlinked.
     *
     * @param v                    the variable to change
     * @param amount               the amount to add to its coefficient
     * @param removeFromDefinition whether the variable is also detached from this row's owner
     */
    public final void add(SolverVariable v, float amount, boolean removeFromDefinition) {
        // Amounts with magnitude under 0.001 are dropped, so tiny changes never create or alter
        // entries.
        if (amount > -.001f && amount < .001f) {
            return;
        }
        int current = head;
        int index = 0;
        int previous = -1;

        // Empty row: same first-entry path as put, always using slot 0.
        if (current == -1) {
            head = 0;
            values[head] = amount;
            variables[head] = v.id;
            next[head] = -1;
            v.usageCount++;
            v.addToRow(variable);
            currentSize++;
            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }
        while (current != -1 && index < currentSize) {
            int idx = variables[current];
            if (idx == v.id) {
                values[current] += amount;
                // Snaps near-zero sums to 0. For example, 0.5 plus -0.4995 leaves 0.0005, which
                // becomes 0 and unlinks the entry.
                if (values[current] > -.001f && values[current] < .001f) {
                    values[current] = 0;
                }
                if (values[current] == 0) {
                    if (current == head) {
                        head = next[current];
                    } else {
                        next[previous] = next[current];
                    }
                    if (removeFromDefinition) {
                        v.removeFromRow(variable);
                    }
                    // As in remove, while full the freed slot becomes the next insertion target.
                    if (full) {
                        tail = current;
                    }
                    v.usageCount--;
                    currentSize--;
                    variables[current] = -1;
                }
                return;
            }
            if (idx < v.id) {
                previous = current;
            }
            current = next[current];
            ++index;
        }

        // Slot selection, growth and linking follow the same rules as in put.
        int availableIndex = -1;
        if (full) {
            if (variables[tail] == -1) {
                availableIndex = tail;
            } else {
                availableIndex = variables.length;
            }
        } else {
            availableIndex = tail + 1;
        }
        if (availableIndex >= variables.length && currentSize < variables.length) {
            for (int i = 0; i < variables.length; i++) {
                if (variables[i] == -1) {
                    availableIndex = i;
                    break;
                }
            }
        }
        if (availableIndex >= variables.length) {
            availableIndex = variables.length;
            capacity *= 2;
            full = false;
            tail = availableIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            next = Arrays.copyOf(next, capacity);
        }
        variables[availableIndex] = v.id;
        values[availableIndex] = amount;
        if (previous != -1) {
            next[availableIndex] = next[previous];
            next[previous] = availableIndex;
        } else {
            next[availableIndex] = head;
            head = availableIndex;
        }
        v.usageCount++;
        v.addToRow(variable);
        currentSize++;
        if (!full) {
            tail++;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public final String toString() {
        // Renders each entry as " -> value : variable" in list order; an empty row yields an empty
        // string.
        String result = "";
        int current = head;
        int index = 0;
        while (current != -1 && index < currentSize) {
            result += " -> ";
            result += values[current] + " : ";
            result += ((SolverVariable[]) cache.variablesById)[variables[current]];
            current = next[current];
            ++index;
        }
        return result;
    }
}
