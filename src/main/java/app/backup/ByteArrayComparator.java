/*
 * Orders raw byte arrays: it casts both arguments to byte[], compares their lengths first and then
 * compares signed byte values.
 */
package app.backup;

import java.util.Comparator;

/**
 * 字节数组比较器
 * 先按长度比较，长度相同时再逐字节比较
 */
public final class ByteArrayComparator implements Comparator {

    @Override
    public final int compare(Object object1, Object object2) {
        byte[] array1 = (byte[]) object1;
        byte[] array2 = (byte[]) object2;

        // 首先比较长度
        if (array1.length != array2.length) {
            // A shorter array always sorts first whatever its contents, so {9} comes before {0,
            // 0}.
            return array1.length - array2.length;
        }

        // 然后比较每个字节
        for (int i = 0; i < array1.length; i++) {
            if (array1[i] != array2[i]) {
                // Bytes are signed, so 0x80 (-128) sorts before 0x01: -128 - 1 = -129.
                return array1[i] - array2[i];
            }
        }
        return 0;
    }

}
