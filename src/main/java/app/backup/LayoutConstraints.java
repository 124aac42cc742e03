/*
 * Holds four coordinates and a gravity bit mask, and evaluates the mask as a set of comparisons
 * between those coordinates. kind decides how the five-argument constructor stores its arguments
 * and how toString renders. matchesSlot and updateSlot treat startY and endX as grid positions,
 * and updateSlot writes its result into extent.
 */
package app.backup;

public final class LayoutConstraints {
    public int endX;
    public int extent;
    public int gravity;
    public int startX;
    public int startY;
    public final int kind;

    public LayoutConstraints() {
        this.kind = 2;
    }

    /**
     * Kind 1 stores the arguments as named, with extent set to -1. Any other kind stores the
     * startY argument in startX, the endX argument in startY and the startX argument in endX, and
     * puts startX plus endX into extent.
     */
    public LayoutConstraints(int gravity, int startX, int endX, int startY, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.extent = -1;
                this.gravity = gravity;
                this.startX = startX;
                this.endX = endX;
                this.startY = startY;
                break;
            default:
                this.gravity = gravity;
                this.startX = startY;
                this.startY = endX;
                this.endX = startX;
                this.extent = startX + endX;
                break;
        }
    }

    /**
     * Each 3-bit group of gravity (bits 0–2, 4–6, 8–10, 12–14) lists the allowed outcomes of one
     * comparison, where 1 means greater, 2 equal and 4 less. The four comparisons are startY vs
     * startX, startY vs endX, extent vs startX and extent vs endX. A group of all zeros is
     * skipped. For example, gravity 0x12 requires startY == startX and startY > endX.
     */
    public boolean matches() {
        int fs = this.gravity;
        if ((fs & 7) != 0) {
            fs = fs & (this.startY > this.startX ? 1 : (this.startY == this.startX ? 2 : 4));
            if (fs == 0) {
                return false;
            }
        }
        fs = this.gravity;
        if ((fs & 112) != 0 && ((fs & ((this.startY > this.endX ? 1 : (this.startY == this.endX ? 2 : 4)) << 4)) == 0)) {
            return false;
        }
        fs = this.gravity;
        if ((fs & 1792) != 0) {
            fs = fs & ((this.extent > this.startX ? 1 : (this.extent == this.startX ? 2 : 4)) << 8);
            if (fs == 0) {
                return false;
            }
        }
        fs = this.gravity;
        if ((fs & 28672) != 0 && ((fs & ((this.extent > this.endX ? 1 : (this.extent == this.endX ? 2 : 4)) << 12)) == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Slot -1 never matches; any other slot matches when endX equals (slot % 3) * 3. For example,
     * slot 4 needs endX 3, and because Java's remainder keeps the sign, slot -2 needs endX -6.
     */
    public boolean matchesSlot(int slot) {
        if (slot != -1) {
            int i = this.endX;
            slot = (slot % 3) * 3;
            if (i == slot) {
                slot = 1;
            } else {
                slot = 0;
            }
            if (slot != 0)
                return true;
        }
        return false;
    }

    /**
     * For example, startY 65 and endX 7 give extent 2 * 3 + 2 = 8.
     */
    public void updateSlot() {
        int xSlot = this.startY / 30;
        int ySlot = this.endX / 3;
        this.extent = xSlot * 3 + ySlot;
    }

    /**
     * Only kind 1 prints "extent|startY"; every other kind falls back to Object.toString.
     */
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 1:
                break;
        }
        return this.extent + "|" + this.startY;
    }
}
