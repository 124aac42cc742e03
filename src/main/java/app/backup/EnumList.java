/*
 * Presents an array of enum constants as a read-only list. Lookups for membership and index use an
 * element's ordinal to go straight to one slot instead of scanning, so they rely on the array
 * being in declaration order, with the constant of ordinal i at index i.
 */
package app.backup;

import java.io.Serializable;
import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;

public final class EnumList extends AbstractList implements Serializable {
	public final Enum[] elements;

	public EnumList(Enum[] entries) {
		this.elements = entries;
	}

	@Override
	public final int getSize() {
		return elements.length;
	}

	@Override
	public final boolean contains(Object element) {
		if (!(element instanceof Enum)) {
			return false;
		}

		Enum enumElement = (Enum) element;
		Intrinsics.checkNotNullParameter(enumElement, "element");
		// For [A, B, C], B has ordinal 1 and elements[1] is B, so the result is true; an
		// out-of-range ordinal, or another enum's constant with the same ordinal, gives false.
		int ordinal = enumElement.ordinal();
		Enum[] values = elements;
		Intrinsics.checkNotNullParameter(values, "<this>");
		return (ordinal >= 0 && ordinal <= values.length - 1 ? values[ordinal] : null) == enumElement;
	}

	@Override
	public final Object get(int index) {
		Enum[] values = this.elements;
		int size = values.length;

		// An index outside 0 to size-1 throws IndexOutOfBoundsException naming both the index and
		// the size.
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException(SpecUtil.concat(index, size, "index: ", ", size: "));
		}

		return values[index];
	}

	@Override
	public final int indexOf(Object element) {
		if (!(element instanceof Enum)) {
			return -1;
		}

		Enum enumElement = (Enum) element;
		Intrinsics.checkNotNullParameter(enumElement, "element");
		int ordinal = enumElement.ordinal();
		Enum[] values = elements;
		Intrinsics.checkNotNullParameter(values, "<this>");
		return (ordinal >= 0 && ordinal <= values.length - 1 ? values[ordinal] : null) == enumElement ? ordinal : -1;
	}

	@Override
	public final int lastIndexOf(Object element) {
		if (!(element instanceof Enum)) {
			return -1;
		}

		Enum enumElement = (Enum) element;
		Intrinsics.checkNotNullParameter(enumElement, "element");
		// Reuses indexOf, so it returns the same single position based on the ordinal.
		return indexOf(enumElement);
	}
}
