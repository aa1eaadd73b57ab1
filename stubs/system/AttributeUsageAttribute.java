package system;

import clr.compiler.TypeInfo;

/**
 * Stand-in for the runtime's AttributeUsageAttribute: on which targets an attribute is valid, and
 * whether it may be given more than once.
 */
public class AttributeUsageAttribute extends Attribute {
    private final int validOn;
    private boolean allowMultiple;

    public AttributeUsageAttribute(int validOn) {
        this.validOn = validOn;
    }

    public int get_ValidOn() {
        return validOn;
    }

    public boolean get_AllowMultiple() {
        return allowMultiple;
    }

    public void set_AllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    public static class __Attrib extends TypeInfo {
        public static final AttributeUsageAttribute.__Attrib _INSTANCE = new AttributeUsageAttribute.__Attrib();

        @Override
        public void createTypeData() {
            super.addTypeData("System.AttributeUsageAttribute", null, 0, null, null, null);
            super.addBaseType("System.Attribute");
        }
    }
}
