package app.backup;

import com.google.zxing.LuminanceSource;

/**
 * 裁剪亮度源
 */
public final class CroppedLuminanceSource extends LuminanceSource {
    /**
     * sourceWidth is the row stride of pixels. With no offsets, the crop always starts at the
     * top-left corner.
     */
    public final int sourceWidth;
    public final int sourceHeight;
    public final byte[] pixels;

    public CroppedLuminanceSource(byte[] pixels, int dataWidth, int dataHeight, int width, int height) {
        super(width, height);
        // Only the crop size is checked. The length of pixels is not compared with dataWidth *
        // dataHeight.
        if (width > dataWidth || height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.pixels = pixels;
        this.sourceWidth = dataWidth;
        this.sourceHeight = dataHeight;
    }

    @Override // LuminanceSource
    public final byte[] getMatrix() {
        int width = this.width;
        int height = this.height;
        if (width == this.sourceWidth && height == this.sourceHeight) {
            // When no crop is needed the backing array itself is returned, so writes by the caller
            // change this source.
            return this.pixels;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        if (width == this.sourceWidth) {
            // With equal widths the rows are contiguous, so the first width * height bytes are the
            // crop.
            System.arraycopy(this.pixels, 0, matrix, 0, area);
            return matrix;
        }
        int inputOffset = 0;
        for (int y = 0; y < height; y++) {
            // Copies one row per iteration. For example, with sourceWidth 640 and width 320, row y
            // takes bytes y*640 to y*640+319 into matrix at y*320.
            System.arraycopy(this.pixels, inputOffset, matrix, y * width, width);
            inputOffset += this.sourceWidth;
        }
        return matrix;
    }

    @Override // LuminanceSource
    public final byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= this.height) {
            throw new IllegalArgumentException(SpecUtil.concat(y, "Requested row is outside the image: "));
        }
        int width = this.width;
        // A caller's buffer is reused when it is long enough. Bytes past width are left untouched.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(this.pixels, y * this.sourceWidth, row, 0, width);
        return row;
    }
}
