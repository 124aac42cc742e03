/*
 * Stand-in for pdfium's native renderer (com.shockwave.pdfium.PdfiumCore's native methods, from
 * com.github.mhiew:pdfium-android), whose Android libraries (libjniPdfium.so ...) the JVM cannot load:
 * a Robolectric shadow of those native methods (and of getNumFd, which reads Android's FileDescriptor),
 * registered in src/test/resources/robolectric.properties (shadows=, with com.shockwave.pdfium
 * instrumented). PdfiumCore's own Java code runs unchanged on it.
 *
 * It reads the PDF the app opens, plain and uncompressed: the objects "N G obj ... endobj", the
 * catalog's /Pages and, down the page tree's /Kids, each /Type /Page with its /MediaBox (inherited
 * from its parents, else US Letter), in points. A file with no "%PDF-" header or no page tree fails
 * as pdfium's native open does: IOException "cannot create document: File not in PDF format or
 * corrupted." Pages render blank (white); there are no links, bookmarks or metadata.
 */
package pdfium;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = PdfiumCore.class, isInAndroidSdk = false)
public class ShadowPdfiumCore {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern PAGES_REF = Pattern.compile("/Pages\\s*(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-+]?[\\d.]+)\\s+([-+]?[\\d.]+)\\s+([-+]?[\\d.]+)\\s+([-+]?[\\d.]+)\\s*\\]");
    private static final float[] LETTER = {612, 792};

    /** Files getNumFd numbered and open documents (their pages' sizes in points). */
    private static final Map<Integer, ParcelFileDescriptor> files = new ConcurrentHashMap<>();
    private static final Map<Long, List<float[]>> documents = new ConcurrentHashMap<>();
    private static final AtomicLong nextPointer = new AtomicLong(1);

    /**
     * The real getNumFd reads the descriptor's number out of Android's FileDescriptor (a field the JVM's
     * lacks) for the native side to read the file by; here the number names the open file in files.
     */
    @Implementation
    protected static int getNumFd(ParcelFileDescriptor fd) {
        int number = (int) nextPointer.getAndIncrement();
        files.put(number, fd);
        return number;
    }

    /** Reads the whole file; the descriptor stays open, the ParcelFileDescriptor's to close. */
    @Implementation
    protected long nativeOpenDocument(int fd, String password) throws IOException {
        // The password is ignored in this stub, while pdfium's native open uses it to decrypt a
        // protected document.
        return open(new FileInputStream(files.remove(fd).getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected void nativeCloseDocument(long docPtr) {
        documents.remove(docPtr);
    }

    @Implementation
    protected int nativeGetPageCount(long docPtr) {
        return documents.get(docPtr).size();
    }

    /** A page needs no state of its own: sizes come by index, and rendering draws blank. */
    @Implementation
    protected long nativeLoadPage(long docPtr, int pageIndex) {
        return nextPointer.getAndIncrement();
    }

    @Implementation
    protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        float[] page = documents.get(docPtr).get(pageIndex);
        return new Size((int) (page[0] * dpi / 72), (int) (page[1] * dpi / 72));
    }

    @Implementation
    protected void nativeRenderPageBitmap(long pagePtr, Bitmap bitmap, int dpi, int startX, int startY,
                                          int drawSizeHor, int drawSizeVer, boolean renderAnnot) {
        // The whole bitmap turns white whatever startX, startY and the draw sizes are, while
        // pdfium draws the page only into that rectangle.
        bitmap.eraseColor(Color.WHITE);
    }

    @Implementation
    protected long[] nativeGetPageLinks(long pagePtr) {
        return new long[0];
    }

    private static long open(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        Map<String, String> objects = new HashMap<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            objects.put(object.group(1), object.group(2));
        }
        String root = null;
        for (String body : objects.values()) {
            Matcher pagesRef = PAGES_REF.matcher(body);
            if (body.matches("(?s).*/Type\\s*/Catalog\\b.*") && pagesRef.find()) {
                root = pagesRef.group(1);
            }
        }
        List<float[]> sizes = new ArrayList<>();
        if (!text.startsWith("%PDF-") || root == null || !collectPages(objects, root, LETTER, sizes)) {
            throw new IOException("cannot create document: File not in PDF format or corrupted.");
        }
        long docPtr = nextPointer.getAndIncrement();
        documents.put(docPtr, sizes);
        return docPtr;
    }

    /** Adds the sizes of the pages under the page tree node numbered number; false where the tree is broken. */
    private static boolean collectPages(Map<String, String> objects, String number, float[] inherited, List<float[]> sizes) {
        String body = objects.get(number);
        if (body == null) {
            return false;
        }
        float[] size = inherited;
        Matcher box = MEDIA_BOX.matcher(body);
        if (box.find()) {
            size = new float[]{
                    Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                    Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
        }
        if (body.matches("(?s).*/Type\\s*/Pages\\b.*")) {
            Matcher kids = KIDS.matcher(body);
            if (!kids.find()) {
                return false;
            }
            Matcher kid = REF.matcher(kids.group(1));
            while (kid.find()) {
                if (!collectPages(objects, kid.group(1), size, sizes)) {
                    return false;
                }
            }
            return true;
        }
        if (body.matches("(?s).*/Type\\s*/Page\\b.*")) {
            sizes.add(size);
            return true;
        }
        return false;
    }
}
