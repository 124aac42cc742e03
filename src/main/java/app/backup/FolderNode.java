/*
 * Serializable holder whose kind records how it was built: 0 from the no-arg constructor, with
 * value left null, and 1 from a regex string compiled into a Pattern. toString prints value for
 * kind 0 ("null" if unset) and the pattern source otherwise.
 */
package app.backup;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class FolderNode implements Serializable {
    public final int kind;
    public Object value;

    public FolderNode() {
        this.kind = 0;
    }

    public FolderNode(String str) {
        this.kind = 1;
        Pattern compile = Pattern.compile(str);
        this.value = compile;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return String.valueOf(this.value);
            default:
                String pattern = ((Pattern) this.value).toString();
                return pattern;
        }
    }
}
