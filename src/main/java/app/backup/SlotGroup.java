/*
 * Holds up to nine slot values indexed by a bit mask and, on apply, hands them to subclass hooks.
 * setSlot lazily allocates the array and stores one value under every bit set in the mask. apply
 * merges slots 0 and 1, filling either from the factory when empty, and passes the result to
 * handleMain. It then dispatches slots 4, 5 and 6. Subclasses supply the main handling and may
 * override the per-slot hooks, which do nothing by default.
 */
package app.backup;

public abstract class SlotGroup {
    /**
     * Null until the first setSlot call; while it is null, apply does nothing.
     */
    public SlotValue[] slots;
    public final SlotFactory layout;

    public SlotGroup() {
        this(new SlotFactory());
    }

    public SlotGroup(final SlotFactory layout) {
        this.layout = layout;
    }

    public final void apply() {
        // Slots 2, 3, 7 and 8 are stored but never read here.
        if (this.slots != null) {
            SlotValue slotValue = this.slots[0];
            SlotValue slotValue2 = this.slots[1];
            if (slotValue2 == null) {
                // Slot 1 defaults to create(2) and slot 0 to create(1), so handleMain runs even
                // when neither slot was set.
                slotValue2 = this.layout.layout.create(2);
            }
            if (slotValue == null) {
                slotValue = this.layout.layout.create(1);
            }
            this.handleMain(SlotValue.merge(slotValue, slotValue2));
            final SlotValue slotValue3 = this.slots[4];
            // Unlike the main pair, these slots get no default; an empty one skips its hook.
            if (slotValue3 != null) {
                this.handleSlot4(slotValue3);
            }
            final SlotValue slotValue4 = this.slots[5];
            if (slotValue4 != null) {
                this.handleSlot5(slotValue4);
            }
            final SlotValue slotValue5 = this.slots[6];
            if (slotValue5 != null) {
                this.handleSlot6(slotValue5);
            }
        }
    }

    public abstract SlotFactory createLayout();

    // Each set bit of the type mask selects one slot: bit k (1 << k) maps to index k.
    public void setSlot(final int n, final SlotValue slotValue) {
        if (this.slots == null) {
            // Sized 9 to cover bits 1 through 256, which map to indices 0 to 8.
            this.slots = new SlotValue[9];
        }
        // Example: n = 0x11 stores the value at indices 0 and 4; n = 0 stores nothing but still
        // allocates the array.
        for (int i = 1; i <= 256; i <<= 1) {
            if ((n & i) != 0x0) {
                int n2;
                if (i != 0x1) {
                    n2 = 2;
                    if (i != 0x2) {
                        if (i != 0x4) {
                            n2 = 8;
                            if (i != 0x8) {
                                if (i != 0x10) {
                                    if (i != 0x20) {
                                        if (i != 0x40) {
                                            if (i != 0x80) {
                                                if (i != 256) {
                                                    throw new IllegalArgumentException(TextUtil.appendNumber(i,
                                                            "type needs to be >= FIRST and <= LAST, type="));
                                                }
                                            } else {
                                                n2 = 7;
                                            }
                                        } else {
                                            n2 = 6;
                                        }
                                    } else {
                                        n2 = 5;
                                    }
                                } else {
                                    n2 = 4;
                                }
                            } else {
                                n2 = 3;
                            }
                        }
                    } else {
                        n2 = 1;
                    }
                } else {
                    n2 = 0;
                }
                this.slots[n2] = slotValue;
            }
        }
    }

    public abstract void setDefault(final SlotValue p0);

    public abstract void handleMain(final SlotValue p0);

    public void handleSlot4(final SlotValue slotValue) {
    }

    public void handleSlot5(final SlotValue slotValue) {
    }

    public void handleSlot6(final SlotValue slotValue) {
    }
}
