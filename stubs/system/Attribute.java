package system;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

/**
 * Stand-in for the runtime's Attribute, the base of every CLR attribute. It is serializable, so the
 * attribute classes' writeObject is called, and its __Attrib makes "System.Attribute" resolvable.
 */
public abstract class Attribute implements Serializable {
    protected Attribute() {
    }

    /**
     * The runtime's constructor that runs no CLR constructor.
     */
    protected Attribute(ITypeable iTypeable) {
    }

    public static class __Attrib extends TypeInfo {
        public static final Attribute.__Attrib _INSTANCE = new Attribute.__Attrib();

        @Override
        public void createTypeData() {
            super.addTypeData("System.Attribute", null, 0, null, null, null);
        }
    }
}
