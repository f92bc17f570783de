package timing;

/**
 * A clock handed to the analytics pieces. ClientConfig only checks that one is there.
 */
public interface TimeSource
{
}
