/*
 * Defines an attribute that carries an optional comment string, plus a nested descriptor,
 * __Attrib, that tells the clr.compiler type system the attribute's name, base type, constructor,
 * property and method. The comment itself is stored by MonoTODOAttribute; this class only forwards
 * its constructors and getter to it. _GetType hands out the shared __Attrib._INSTANCE.
 * Serialization writes the default fields first and then raises the end-of-serialization event.
 * Both paths look up the Class object once and cache it in thisClass.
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

public class MonoDocumentationNoteAttribute extends MonoTODOAttribute implements Cloneable, ITypeableImplementable {
    /**
     * Filled by Class.forName the first time _GetType or writeObject runs; after that, both
     * methods reuse the cached value.
     */
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    @Override
    public Type _GetType() throws ClassNotFoundException {
        // Returns the descriptor only when the runtime class is exactly this one; a subclass
        // instance that does not override this method gets null.
        return (thisClass == null ? (thisClass = Class.forName("system.MonoDocumentationNoteAttribute")) :
                thisClass) == this.getClass() ?
                MonoDocumentationNoteAttribute.__Attrib._INSTANCE :
                null;
    }

    public MonoDocumentationNoteAttribute(String str) {
        // The superclass stores the string as given, so a null comment stays null.
        super(str);
    }

    public String get_Comment() {
        // Returns the string passed to the String constructor, or null after the ITypeable
        // constructor, which never sets a comment.
        return super.get_Comment();
    }

    private void writeObject(ObjectOutputStream stream) {
        try {
            // The default fields are written first, so the event fires only after the object's
            // state is in the stream.
            stream.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, stream,
                    (thisClass == null ?
                            (thisClass = Class.forName("system.MonoDocumentationNoteAttribute")) :
                            thisClass));
        } catch (Throwable throwable) {
            // Any failure, including ClassNotFoundException from Class.forName or an IOException
            // from the stream, leaves the method unchecked.
            throw sneakyThrow(throwable);
        }
    }

    public MonoDocumentationNoteAttribute(ITypeable iTypeable) {
        super(iTypeable);
    }

    /**
     * The cast to the erased type parameter lets a checked exception escape without a throws
     * clause. The RuntimeException return type exists only so callers can write throw before the
     * call; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    public static class __Attrib extends TypeInfo implements Cloneable {
        /**
         * A single descriptor shared by every instance and returned by _GetType.
         */
        public static final MonoDocumentationNoteAttribute.__Attrib _INSTANCE = new MonoDocumentationNoteAttribute.__Attrib();
        public static final long versionSignature = 1355918497L;
        private static Type attributeUsageType;

        public java.lang.Object[] typeCustomAttribs(Type type, boolean definedOnly) {
            java.lang.Object[] attributes = new java.lang.Object[1];
            // A type not assignable from AttributeUsageAttribute leaves the single slot null. With
            // definedOnly false the slot gets an AttributeUsageAttribute with AllowMultiple set;
            // with definedOnly true, a boxed true.
            if (type.IsAssignableFrom(attributeUsageType == null ?
                    (attributeUsageType = Type.GetType("System.AttributeUsageAttribute", true)) :
                    attributeUsageType)) {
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
            // Registers the type name, the assembly string and the name of typeCustomAttribs, the
            // method that builds this type's custom-attribute array.
            super.addTypeData("System.MonoDocumentationNoteAttribute", "System.Data.OracleClient",
                    1048576, "typeCustomAttribs", null, null);
            super.addBaseType("System.MonoTODOAttribute");
        }

        @Override
        public void createConstructorData() {
            // The leading null slot comes first; the one real entry describes the String comment
            // argument. No entry is added for the ITypeable constructor.
            super.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] {
                    null,
                    super.createParameterInfo("comment", "System.String", 1, 0, null) },
                    null);
        }

        @Override
        public void createPropertyData() {
            // Comment is registered with get_Comment as its getter and no setter name.
            super.addPropertyData("Comment", "System.String", 0, "get_Comment", null, null, null);
        }

        @Override
        protected MethodData[] createMethodData(String name) {
            // The match is exact and case-sensitive against the lowercase name, so any other name
            // returns null and a null name throws NullPointerException.
            if (!name.equals("get_comment"))
                return null;
            MethodData[] methods = new MethodData[1];
            GenericParameterType[] genericParameterTypes = null;
            // The single ParameterInfo has no name and type System.String. genericParameterTypes
            // stays null, so no generic parameters are recorded.
            methods[0] = TypeInfo.CreateMethodData("get_Comment",
                    "get_Comment", 2246,
                    0, null, null, "",
                    new ParameterInfo[] { super.createParameterInfo(null,
                    "System.String",0, 0, genericParameterTypes) }, genericParameterTypes, 0, 0, 0);
            return methods;
        }

        @Override
        protected String[] GetNonPrivateMethodsNames() {
            // Only the getter is listed; writeObject and sneakyThrow are private and not included.
            return new String[] {"get_Comment"};
        }
    }
}
