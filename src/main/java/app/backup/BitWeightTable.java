package app.backup;

import com.google.zxing.pdf417.PDF417Common;

//for each code: the lengths of its eight runs of equal bits, divided by 17
public abstract class BitWeightTable {

    public static final float[][] bitTable;

    static {
        // EmojiProcessor.codes must hold at least 2787 entries; each row gets exactly eight runs.
        float[][] table = new float[2787][8];
        int index = 0;

        while (index < 2787) {
            //measure runs of equal bits from the lowest bit, filling the row from its end
            int code = PDF417Common.SYMBOL_TABLE[index];
            int currentBit = code & 1;
            int run = 0;

            while (run < 8) {
                float length;
                for (length = 0.0F; (code & 1) == currentBit; code >>= 1) {
                    ++length;
                }

                currentBit = code & 1;
                // The first run measured lands in column 7; e.g. low bits 011 put 2/17 there.
                table[index][7 - run] = length / (float) 17;
                ++run;
            }

            ++index;
        }

        bitTable = table;
    }
}
