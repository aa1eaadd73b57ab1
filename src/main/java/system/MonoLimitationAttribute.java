/*
 * Represents an attribute carrying an optional comment, stored and returned by MonoTODOAttribute,
 * together with the descriptor singleton __Attrib that publishes its metadata to the clr.compiler
 * type system. That metadata covers the type name and assembly, MonoTODOAttribute as base, one
 * String-taking constructor, the Comment property and method data for get_Comment. _GetType and
 * writeObject each load this class once into thisClass. writeObject raises the
 * end-of-serialization event only after the default fields are written.
 */
package system;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;

public class MonoLimitationAttribute extends MonoTODOAttribute implements Cloneable, ITypeableImplementable {
    /**
     * Holds the Class object after its first lookup so later _GetType and writeObject calls skip
     * Class.forName.
     */
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    @Override
    public Type _GetType() throws ClassNotFoundException {
        // Any object whose runtime class differs from this one gets null rather than this class's
        // descriptor.
        return (thisClass == null ? (thisClass = Class.forName("system.MonoLimitationAttribute")) :
                thisClass) == this.getClass() ?
                MonoLimitationAttribute.__Attrib._INSTANCE : null;
    }

    public MonoLimitationAttribute(String str) {
        // The given string is stored by MonoTODOAttribute without any check; null is accepted.
        super(str);
    }

    public String get_Comment() {
        // Returns the comment stored in MonoTODOAttribute.
        return super.get_Comment();
    }

    private void writeObject(ObjectOutputStream stream) {
        try {
            // The default fields go first so FormatterServices is notified after the stream holds
            // them.
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream,
                    (thisClass == null ?
                            (thisClass = Class.forName("system.MonoLimitationAttribute")) :
                            thisClass));
        } catch (Throwable throwable) {
            // Whatever is thrown, checked or not, is passed on unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    public MonoLimitationAttribute(ITypeable iTypeable) {
        // Leaves the comment unset, so get_Comment returns null.
        super(iTypeable);
    }

    /**
     * Declared as returning RuntimeException so callers can write throw before the call, but the
     * body always throws.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }

    public static class __Attrib extends TypeInfo implements Cloneable {
        /**
         * Shared descriptor for every instance of this exact class.
         */
        public static final MonoLimitationAttribute.__Attrib _INSTANCE = new MonoLimitationAttribute.__Attrib();
        public static final long versionSignature = 1355918497L;
        private static Type attributeUsageType;

        public java.lang.Object[] typeCustomAttribs(Type type, boolean definedOnly) {
            java.lang.Object[] attributes = new java.lang.Object[1];
            if (type.IsAssignableFrom(attributeUsageType == null ?
                    (attributeUsageType = Type.GetType("System.AttributeUsageAttribute", true))
                    : attributeUsageType)) {
                // definedOnly false: a usage attribute with AllowMultiple true. definedOnly true: a
                // boxed true.
                if (!definedOnly) {
                    AttributeUsageAttribute attributeUsageAttribute = new AttributeUsageAttribute(32767);
                    attributeUsageAttribute.set_AllowMultiple(true);
                    attributes[0] = attributeUsageAttribute;
                } else if (type != null) {
                    attributes[0] = Boxer.Box(true);
                }
            }
            return attributes;
        }

        @Override
        public void createTypeData() {
            // The type record names typeCustomAttribs as the method that supplies the attribute
            // array.
            super.addTypeData("System.MonoLimitationAttribute", "System.Data.OracleClient",
                    1048576, "typeCustomAttribs", null, null);
            super.addBaseType("System.MonoTODOAttribute");
        }

        @Override
        public void createConstructorData() {
            // The parameter array is a null slot followed by the String comment parameter.
            super.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] {
                    null,
                    super.createParameterInfo("comment", "System.String", 1, 0, null) },
                    null);
        }

        @Override
        public void createPropertyData() {
            // Read-only Comment property whose getter is get_Comment.
            super.addPropertyData("Comment", "System.String", 0, "get_Comment", null, null, null);
        }

        @Override
        protected MethodData[] createMethodData(String name) {
            // Exact lowercase match only; other names return null.
            if (!name.equals("get_comment"))
                return null;
            MethodData[] methods = new MethodData[1];
            GenericParameterType[] genericParameterTypes = null;
            // One method record with a single unnamed System.String ParameterInfo and no generic
            // parameters.
            methods[0] = TypeInfo.CreateMethodData("get_Comment", "get_Comment", 2246, 0,
                    null, null, "", new ParameterInfo[] { super.createParameterInfo(null,
                            "System.String",0, 0, genericParameterTypes) }, genericParameterTypes, 0, 0, 0);
            return methods;
        }

        @Override
        protected String[] GetNonPrivateMethodsNames() {
            // The only non-private method name this descriptor reports.
            return new String[] {"get_Comment"};
        }
    }
}
