/*
 * Bundles many small handler roles into one immutable class, and the single final typeId field
 * picks the behaviour wherever a method switches on it. The data-related methods treat type 24 as
 * ByteBuffer-based and every other type as InputStream-based, and decoder creation nests a handler
 * of type 24 or 26 for types 25 and 27. Bitmap methods allocate and recycle directly with no
 * pooling, and several callbacks do nothing. It also offers a DNS lookup that turns its results
 * into a list, and a scan that finds text direction from the first character whose directionality
 * decides it.
 */
package app.backup;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import app.backup.am;
import app.backup.ee;
import app.backup.l3;
import app.backup.tx;
import app.backup.wl0;
import app.backup.yc;

import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.DialogCommonContentBinding;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DefaultHandlers implements am, wl0, ResourceHolder, Callback3, ResourceSource, ResourceDecoderFactory, yc, ee, tx {

	/**
	 * Preallocated shared instances for types 1 and 3 through 19; types 24 to 27 are made only
	 * through the constructor, as createDecoder does.
	 */
	public static final DefaultHandlers TYPE_1 = new DefaultHandlers(1);
	public static final DefaultHandlers TYPE_3 = new DefaultHandlers(3);
	public static final DefaultHandlers TYPE_4 = new DefaultHandlers(4);
	public static final DefaultHandlers TYPE_5 = new DefaultHandlers(5);
	public static final DefaultHandlers TYPE_6 = new DefaultHandlers(6);
	public static final DefaultHandlers TYPE_7 = new DefaultHandlers(7);
	public static final DefaultHandlers TYPE_8 = new DefaultHandlers(8);
	public static final DefaultHandlers TYPE_9 = new DefaultHandlers(9);
	public static final DefaultHandlers TYPE_10 = new DefaultHandlers(10);
	public static final DefaultHandlers TYPE_11 = new DefaultHandlers(11);
	public static final DefaultHandlers TYPE_12 = new DefaultHandlers(12);
	public static final DefaultHandlers TYPE_13 = new DefaultHandlers(13);
	public static final DefaultHandlers TYPE_14 = new DefaultHandlers(14);
	public static final DefaultHandlers TYPE_15 = new DefaultHandlers(15);
	public static final DefaultHandlers TYPE_16 = new DefaultHandlers(16);
	public static final DefaultHandlers TYPE_17 = new DefaultHandlers(17);
	public static final DefaultHandlers TYPE_18 = new DefaultHandlers(18);
	public static final DefaultHandlers TYPE_19 = new DefaultHandlers(19);
	public final int typeId;

	public DefaultHandlers(int type2) {
		this.typeId = type2;
	}

	@Override
	public Class getDataClass() {
		// Must agree with wrapBytes: type 24 reports ByteBuffer and wraps bytes in one, while
		// every other type reports InputStream and produces a ByteArrayInputStream.
		switch (this.typeId) {
			case 24:
				return ByteBuffer.class;
			default:
				return InputStream.class;
		}
	}

	@Override
	public boolean isSelectable(MenuCallback item) {
		return false;
	}

	@Override
	public void setChecked(MenuCallback target, boolean cancelled) {

	}

	@Override
	public void setTag(String name) {

	}

	@Override
	public void releaseTarget(ResourceTarget target) {
		target.release();
	}

	@Override
	public void cancel(ResourceTarget target) {
	}

	public void drawPoint(float x, float y, float paint, Canvas2 canvas) {
		canvas.lineTo(x, 0);
	}

	@Override
	public void clearMemory() {
	}

	@Override
	public void onTrimMemory(int level) {
	}

	@Override
	public void setListener(Listener listener) {
	}

	@Override
	public Object wrapBytes(byte[] in) {
		switch (this.typeId) {
			case 24:
				return ByteBuffer.wrap(in);
			default:
				return new ByteArrayInputStream(in);
		}
	}

	@Override
	public boolean writeTo(Object data, File file, DigestOptions options) {
		boolean success;
		ByteBuffer data2 = (ByteBuffer) data;
		try {
			ByteBufferUtil.toFile(data2, file);
			success = true;
		} catch (IOException e) {
			Log.isLoggable("ByteBufferEncoder", 3);

			success = false;
		}

		return success;
	}

	@Override
	public Decoder2 createDecoder(ResourceContext inputStresource) {
		// Type 16 gets the shared EmptyDecoder, 25 and 27 wrap a fresh handler of type 24 or 26,
		// and every other type gets a new EmptyDecoder(1).
		switch (this.typeId) {
			case 16:
				return EmptyDecoder.DEFAULT;
			case 25:
				return new WrapperFactory(0, new DefaultHandlers(24));
			case 27:
				return new WrapperFactory(0, new DefaultHandlers(26));
			default:
				return new EmptyDecoder(1);
		}
	}

	@Override
	public Bitmap createBitmap(int width, int height, Bitmap.Config ARGB_8888) {
		// Each call allocates a new bitmap and nothing is reused; recycleBitmap frees a bitmap at
		// once instead of keeping it.
		return Bitmap.createBitmap(width, height, ARGB_8888);
	}

	@Override
	public Bitmap createBitmapFromPool(int width, int height, Bitmap.Config configIn) {
		return Bitmap.createBitmap(width, height, configIn);
	}

	@Override
	public void recycleBitmap(Bitmap bitmap) {
		bitmap.recycle();
	}

	@Override
	public Provider transform(Provider resource, DigestOptions loadContext) {
		return resource;
	}

	public void logMessage(String message) {
		Intrinsics.checkNotNullParameter(message, "message");
		Logger2 logger = Logger2.INSTANCE;
		Logger2.logDefault(Logger2.INSTANCE, message, 0, 6);
	}

	public void logError(Throwable ex) {
		Log.isLoggable("GlideExecutor", 6);
	}

	public List lookup(String hostname) {
		try {
			Intrinsics.checkNotNullParameter(hostname, "hostname");
			try {
				InetAddress[] address = InetAddress.getAllByName(hostname);
				Intrinsics.checkNotNullExpressionValue(address, "getAllByName(hostname)");
				// An empty result gives the shared empty list, one address gives a one-element
				// list, and two or more are copied into a new ArrayList.
				switch (address.length) {
					case 0:
						return EmptyList.INSTANCE;
					case 1:
						return PermissionHelper.listOf(address[0]);
					default:
						return new ArrayList<InetAddress>(new ArrayAsList(address, false));
				}
			} catch (NullPointerException e) {
				UnknownHostException error = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
				error.initCause(e);
				throw error;
			}
		} catch (Throwable thrown) {
			// rethrows checked exceptions without declaring them
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public String toString() {
		switch (this.typeId) {
			// Type 15 prints as kotlin.Unit; other types fall back to the default identity string.
			case 15:
				return "kotlin.Unit";
			default:
				return super.toString();
		}
	}

	public int getTextDirection(CharSequence c, int end) {
		int result = 2;

		for (int i = 0; i < end && result == 2; ++i) {
			byte bidiDir = Character.getDirectionality(c.charAt(i));
			Directionality directionflag = DirectionalityHolder.INSTANCE;
			// Codes 0, 1 and 2 are LEFT_TO_RIGHT, RIGHT_TO_LEFT and RIGHT_TO_LEFT_ARABIC; spaces,
			// digits and other neutral characters reach the default branch and keep the scan
			// going.
			if (bidiDir != 0) {
				if (bidiDir != 1 && bidiDir != 2) {
					switch (bidiDir) {
						case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
						case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
							result = 0;
							continue;
						case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
						case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
							result = 1;
							continue;
						default:
							result = 2;
							continue;
					}
				}

				result = 0;
			} else {
				result = 1;
			}
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
