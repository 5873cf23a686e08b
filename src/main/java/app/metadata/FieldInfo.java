/*
 * Holds a member accessor together with the label and alias it is shown under. MetadataCollector
 * groups these into lists per entity class.
 */
package app.metadata;

import reflect.member.MemberAccessor;

public class FieldInfo {


    public MemberAccessor type;
    public String label;
    public String alias;

    public FieldInfo(MemberAccessor type, String label, String alias) {
        this.type = type;
        this.label = label;
        this.alias = alias;
    }

    public MemberAccessor getType() {
        return type;
    }

    public String getAlias() {
        return alias;
    }

    public String getLabel() {
        return label;
    }
}
