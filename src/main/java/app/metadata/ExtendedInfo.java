/*
 * A FieldInfo that also carries a hint string and a ref string, both set once in the constructor
 * and exposed through getters.
 */
package app.metadata;

import reflect.member.MemberAccessor;

public class ExtendedInfo extends FieldInfo {
    public String hint;
    public String ref;

    public ExtendedInfo(MemberAccessor type, String label, String alias, String hint, String ref) {
        super(type, label, alias);
        this.hint = hint;
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }

    public String getHint() {
        return hint;
    }
}
