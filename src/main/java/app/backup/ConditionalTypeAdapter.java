/*
 * Serializes a value through a delegate adapter that is found lazily on the first non-null write
 * and then cached in the delegate field. The search walks the shared context's factory list and
 * skips each factory up to and including the source, or the context's fallback when the source is
 * not listed. It keeps the first later factory whose create returns non-null.
 */
package app.backup;

import java.io.IOException;

public final class ConditionalTypeAdapter extends TypeWriter {
    public final AdapterSource source;
    public final boolean nullSafe;
    public final SharedLock context;
    public final TypeToken typeToken;
    public TypeWriter delegate;

    public ConditionalTypeAdapter(AdapterSource adapterSource, boolean nullSafe, SharedLock sharedLock, TypeToken typeToken) {
        this.source = adapterSource;
        this.nullSafe = nullSafe;
        this.context = sharedLock;
        this.typeToken = typeToken;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        TypeWriter delegate;

        if (this.nullSafe && value == null) {
            out.nullValue();
            return;
        }
        delegate = this.delegate;
        if (delegate == null) {
            SharedLock context = this.context;
            Object source = this.source;
            // If neither the source nor the fallback is in the list, i never becomes 1, so no
            // factory is asked and the write throws.
            if (!context.factories.contains(source)) {
                source = context.fallback;
            }
            boolean found = false;
            int i = 0;
            // Uses the first factory after the skipped one that can create an adapter.
            for (Object factory : context.factories) {
                TypeAdapterFactory typeAdapterFactory = (TypeAdapterFactory) factory;
                if (i == 0) {
                    if (typeAdapterFactory == source) {
                        i = 1;
                    }
                } else {
                    delegate = typeAdapterFactory.create(context, this.typeToken);
                    if (delegate != null) {
                        found = true;
                        break;
                    }
                }
            }
            // A failed search leaves delegate null, so the next write repeats the whole search.
            if (found) {
                this.delegate = delegate;
            } else {
                throw new IllegalArgumentException("GSON cannot serialize " + this.typeToken);
            }
        }
        delegate.write(out, value);
    }
}
