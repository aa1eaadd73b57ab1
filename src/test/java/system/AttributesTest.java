/*
 * JUnit checks, run over one instance of each of the six attribute classes. They test that an
 * attribute keeps its comment, resolves to its own CLR Type only for its exact class, and keeps
 * both class and comment through Java serialization. They also test that its Type reports the
 * right name, base type, AttributeUsage, constructors, Comment property, comment field and
 * methods. six builds the instances and typeOf resolves the Type from the class name alone, so
 * assertSame against _GetType checks that both paths reach the same registered instance.
 */
package system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clr.compiler.ITypeable;
import clr.compiler.MethodData;
import clr.compiler.PropertyData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class AttributesTest {
    /**
     * MonoTODOAttribute must stay first, because describesItsNameAndBaseType skips it with
     * subList(1, 6) and the other five are its direct subclasses.
     */
    private static List<MonoTODOAttribute> six(String comment) {
        return List.of(new MonoTODOAttribute(comment), new MonoDocumentationNoteAttribute(comment),
                new MonoExtensionAttribute(comment), new MonoInternalNoteAttribute(comment),
                new MonoLimitationAttribute(comment), new MonoNotSupportedAttribute(comment));
    }

    /**
     * MonoLimitationAttribute, for example, gives System.MonoLimitationAttribute. Passing
     * throwOnError true makes a class with no registered type fail the test by exception rather
     * than yield null.
     */
    private static Type typeOf(MonoTODOAttribute attribute) {
        return Type.GetType("System." + attribute.getClass().getSimpleName(), true);
    }

    @Test
    void keepsTheCommentGivenToItsConstructor() {
        for (MonoTODOAttribute attribute : six("not done"))
            assertEquals("not done", attribute.get_Comment(), attribute.getClass().getName());
        assertNull(new MonoTODOAttribute().get_Comment());
        // The cast picks the ITypeable constructor; a bare null would be ambiguous between it and
        // the String constructor.
        assertNull(new MonoTODOAttribute((ITypeable) null).get_Comment());
        assertNull(new MonoLimitationAttribute((ITypeable) null).get_Comment());
    }

    @Test
    void answersItsOwnTypeOnlyForItsExactClass() throws Exception {
        for (MonoTODOAttribute attribute : six("c"))
            assertSame(typeOf(attribute), attribute._GetType(), attribute.getClass().getName());
        // An anonymous subclass is not the exact class, so _GetType answers null for it.
        assertNull(new MonoTODOAttribute("c") { }._GetType());
        assertNull(new MonoExtensionAttribute("c") { }._GetType());
        assertNull(Type.GetType("System.NoSuchAttribute", false));
        assertThrows(TypeNotPresentException.class, () -> Type.GetType("System.NoSuchAttribute", true));
    }

    @Test
    void survivesASerializationRoundTrip() throws Exception {
        for (MonoTODOAttribute attribute : six("kept")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(attribute);
            }
            Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            // Deserialization must recreate the subclass itself, not just MonoTODOAttribute.
            assertSame(attribute.getClass(), back.getClass());
            assertEquals("kept", ((MonoTODOAttribute) back).get_Comment());
        }
    }

    @Test
    void describesItsNameAndBaseType() {
        Type todo = Type.GetType("System.MonoTODOAttribute", true);
        assertEquals("System.MonoTODOAttribute", todo.get_FullName());
        assertSame(Type.GetType("System.Attribute", true), todo.get_BaseType());
        // subList(1, 6) leaves out MonoTODOAttribute itself. For each of the other types it checks
        // that MonoTODOAttribute is the direct base and that assignability runs only from base to
        // subclass.
        for (MonoTODOAttribute attribute : six("c").subList(1, 6)) {
            Type type = typeOf(attribute);
            assertEquals("System." + attribute.getClass().getSimpleName(), type.get_FullName());
            assertSame(todo, type.get_BaseType());
            assertTrue(todo.IsAssignableFrom(type));
            assertFalse(type.IsAssignableFrom(todo));
        }
    }

    @Test
    void declaresItsAttributeUsageOnlyForMatchingTypes() {
        Type attributeType = Type.GetType("System.Attribute", true);
        Type todo = Type.GetType("System.MonoTODOAttribute", true);
        for (MonoTODOAttribute attribute : six("c")) {
            Type type = typeOf(attribute);
            Object[] found = type.GetCustomAttributes(attributeType, false);
            // Exactly one AttributeUsageAttribute matches the System.Attribute filter, and it must
            // allow multiple uses.
            assertEquals(1, found.length);
            AttributeUsageAttribute usage = assertInstanceOf(AttributeUsageAttribute.class, found[0]);
            assertEquals(32767, usage.get_ValidOn());
            assertTrue(usage.get_AllowMultiple());
            assertTrue(type.IsDefined(attributeType, false));
            // Filtering by MonoTODOAttribute finds nothing, because none of the six types carries
            // that attribute itself, and IsDefined agrees.
            assertEquals(0, type.GetCustomAttributes(todo, false).length);
            assertFalse(type.IsDefined(todo, false));
        }
    }

    @Test
    void describesItsConstructorsPropertyFieldAndMethods() {
        for (MonoTODOAttribute attribute : six("c")) {
            Type type = typeOf(attribute);
            boolean base = attribute.getClass() == MonoTODOAttribute.class;
            MethodData[] constructors = type.GetConstructors();
            // MonoTODOAttribute has a parameterless constructor and one taking the comment, while
            // each subclass has only the comment one. In both cases the test expects the comment
            // constructor last.
            assertEquals(base ? 2 : 1, constructors.length);
            MethodData withComment = constructors[constructors.length - 1];
            // A constructor has no return parameter, so slot 0 is null.
            assertNull(withComment.get_ReturnParameter());
            assertEquals("comment", withComment.GetParameters()[0].get_Name());
            assertEquals("System.String", withComment.GetParameters()[0].get_TypeName());
            if (base)
                assertEquals(0, constructors[0].GetParameters().length);

            PropertyData comment = type.GetProperty("Comment");
            assertEquals("System.String", comment.get_TypeName());
            assertEquals("get_Comment", comment.get_GetterName());
            // Only MonoTODOAttribute declares a comment field; its subclasses must report none.
            assertEquals(base, type.GetField("comment") != null);

            // The getter must be the only method each type lists.
            assertArrayEquals(new String[] { "get_Comment" },
                    Arrays.stream(type.GetMethods()).map(MethodData::get_Name).toArray());
            MethodData getter = type.GetMethod("get_Comment");
            assertNotNull(getter);
            assertEquals("System.String", getter.get_ReturnParameter().get_TypeName());
            // The property name is not a method, and lookup is case-sensitive.
            assertNull(type.GetMethod("Comment"));
            assertNull(type.GetMethod("get_comment"));
        }
    }
}
