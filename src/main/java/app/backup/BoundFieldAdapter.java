/*
 * Serializes an object as a JSON object by running each bound field's writer in map iteration
 * order. With a LinkedHashMap, insertion order decides property order.
 */
package app.backup;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BoundFieldAdapter extends ValueAdapter {
    public final Map<String, FieldBinding> boundFields;

    public BoundFieldAdapter(LinkedHashMap fieldMap) {
        this.boundFields = fieldMap;
    }

    @Override
    public final void write(JsonOutput writer, Object holder) throws IOException {
        // A null holder is written as JSON null, with no braces opened.
        if (holder == null) {
            writer.writeNull();
            return;
        }
        writer.openObject();
        try {
            for (FieldBinding binding : boundFields.values()) {
                binding.write(writer, holder);
            }
        } catch (IllegalAccessException e) {
            // An IllegalAccessException from any field stops the loop and is rethrown as a
            // RuntimeException, so closeObject is not reached.
            SharedHelper accessor = ReflectionSupport.accessor;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
        writer.closeObject();
    }
}
