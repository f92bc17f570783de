package analytics;

/**
 * Bookkeeping of one MeasurementManager's run. The manager only creates it; nothing is read
 * from it yet.
 */
public final class MeasurementState
{
}
