/*
 * Declares an attribute, derived from MonoTODOAttribute, whose only data is the comment string
 * inherited from that class. Its nested __Attrib singleton describes it to the clr.compiler type
 * system: the type name and assembly, MonoTODOAttribute as base, a one-string constructor, the
 * Comment property and the get_Comment method. _GetType returns that singleton, and writeObject
 * adds an end-of-serialization event after default field writing. Both share the cached Class in
 * thisClass.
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

public class MonoExtensionAttribute extends MonoTODOAttribute implements Cloneable, ITypeableImplementable {
    /**
     * Loaded on demand and kept for the life of the class, so Class.forName runs at most once
     * unless two threads race on the first call.
     */
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    @Override
    public Type _GetType() throws ClassNotFoundException {
        // The descriptor is returned only when getClass() is exactly this class; otherwise the
        // result is null.
        return (thisClass == null ? (thisClass = Class.forName("system.MonoExtensionAttribute")) :
                thisClass) == this.getClass() ?
                MonoExtensionAttribute.__Attrib._INSTANCE : null;
    }

    public MonoExtensionAttribute(String str) {
        // The comment is kept by MonoTODOAttribute(String); this class adds no state of its own.
        super(str);
    }

    public String get_Comment() {
        // Delegates to the inherited field, so the value is whatever string the String constructor
        // received, or null.
        return super.get_Comment();
    }

    private void writeObject(ObjectOutputStream stream) {
        try {
            // The order matters: the fields must already be in the stream when FormatterServices
            // is told that serialization ended.
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream,
                    (thisClass == null ?
                            (thisClass = Class.forName("system.MonoExtensionAttribute")) :
                            thisClass));
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike are rethrown unchanged by sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    public MonoExtensionAttribute(ITypeable iTypeable) {
        // The ITypeable goes up the chain to Attribute and comment keeps its default of null.
        super(iTypeable);
    }

    /**
     * The unchecked cast lets any Throwable be thrown from a method without a throws clause; the
     * declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    public static class __Attrib extends TypeInfo implements Cloneable {
        /**
         * The instance _GetType returns for every object of this exact class.
         */
        public static final MonoExtensionAttribute.__Attrib _INSTANCE = new MonoExtensionAttribute.__Attrib();
        public static final long versionSignature = 1355918497L;
        private static Type attributeUsageType;

        public java.lang.Object[] typeCustomAttribs(Type type, boolean definedOnly) {
            java.lang.Object[] attributes = new java.lang.Object[1];
            if (type.IsAssignableFrom(attributeUsageType == null ?
                    (attributeUsageType = Type.GetType("System.AttributeUsageAttribute", true))
                    : attributeUsageType)) {
                // definedOnly false yields a usage attribute allowing multiple uses; definedOnly true
                // yields a boxed true instead.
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
            // typeCustomAttribs is named here as the source of the custom-attribute array for this
            // type.
            super.addTypeData("System.MonoExtensionAttribute", "System.Data.OracleClient",
                    1048576, "typeCustomAttribs", null, null);
            super.addBaseType("System.MonoTODOAttribute");
        }

        @Override
        public void createConstructorData() {
            // The first array slot is null and the second describes the String parameter named
            // comment.
            super.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] {
                    null,
                    super.createParameterInfo("comment", "System.String", 1, 0, null) },
                    null);
        }

        @Override
        public void createPropertyData() {
            // This is the only property, and it is read through get_Comment.
            super.addPropertyData("Comment", "System.String", 0, "get_Comment", null, null, null);
        }

        @Override
        protected MethodData[] createMethodData(String name) {
            // Only the exact string "get_comment" gets data; every other name returns null.
            if (!name.equals("get_comment"))
                return null;
            MethodData[] methods = new MethodData[1];
            GenericParameterType[] genericParameterTypes = null;
            // Builds a single entry with one unnamed System.String ParameterInfo and no generic
            // parameters.
            methods[0] = TypeInfo.CreateMethodData("get_Comment",
                    "get_Comment", 2246,
                    0, null, null, "",
                    new ParameterInfo[] { super.createParameterInfo(null,
                            "System.String",0, 0, genericParameterTypes) }, genericParameterTypes, 0, 0, 0);
            return methods;
        }

        @Override
        protected String[] GetNonPrivateMethodsNames() {
            // The list must agree with createMethodData, which is the only place that builds data
            // for this getter.
            return new String[] {"get_Comment"};
        }
    }
}
