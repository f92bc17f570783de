package e5;

/**
 * Stand-in for Firebase's ComponentFactory (firebase-components; R8 name e5.f_2): makes one
 * component, given the container of the others.
 */
public interface f_2 {
    Object a(y container);
}
