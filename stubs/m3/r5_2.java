package m3;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play services measurement SDK's internal interface that
 * app.measurement.MeasurementProxy implements: each call is forwarded to the measurement service.
 */
public interface r5_2 {
    long a();

    void b(String value);

    void c(String first, String second, Bundle bundle);

    List d(String first, String second);

    String e();

    String f();

    Map g(String first, String second, boolean flag);

    String h();

    String i();

    void j(String value);

    int k(String value);

    void l(Bundle bundle);

    void m(String first, String second, Bundle bundle);
}
