package e5;

/**
 * Stand-in for Firebase's ComponentContainer (firebase-components; R8 name e5.y), handed to a
 * ComponentFactory. Nothing is read from it here.
 */
public interface y {
}
