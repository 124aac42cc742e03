/*
 * Formats an 84-bit field as text: a leading number, a tagged number, and optionally a date in
 * brackets. The tagged number is split by 100000 into a bracketed prefix tag and a remainder.
 */
package app.backup;

public final class DateStamp extends BitFieldDecoder {

    public final String label;
    public final String prefix;

    public DateStamp(Bits header, String prefix, String label) {
        super(header);
        this.label = label;
        this.prefix = prefix;
    }

    @Override
    public final String format() throws SharedException {
        if (((Bits) this.header).size != 84) {
            throw SharedException.getInstance();
        }
        StringBuilder builder = new StringBuilder();
        appendLeadingNumber(builder, 8);
        appendTaggedNumber(builder, 48, 20);
        // Decodes the packed date: day is the low 5 bits, then month index and year. For example,
        // 6511 gives day 15, months 203, month 12, year 16, and appends "(label)161215". Each part
        // is zero-padded only below 10.
        int date = BitReader.readInt(68, 16, (Bits) ((BitReader) this.payload).bits);
        // 38400 means no date is present
        if (date != 38400) {
            builder.append('(');
            builder.append(this.label);
            builder.append(')');
            int day = date % 32;
            int months = date / 32;
            int month = months % 12 + 1;
            int year = months / 12;
            if (year / 10 == 0) {
                builder.append('0');
            }
            builder.append(year);
            if (month / 10 == 0) {
                builder.append('0');
            }
            builder.append(month);
            if (day / 10 == 0) {
                builder.append('0');
            }
            builder.append(day);
        }
        return builder.toString();
    }

    @Override
    public final void appendTag(StringBuilder builder, int value) {
        int i = value / 100000;
        builder.append('(');
        builder.append(this.prefix);
        builder.append(i);
        builder.append(')');
    }

    @Override
    public final int extractValue(int value) {
        return value % 100000;
    }
}
