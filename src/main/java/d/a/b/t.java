package d.a.b;

import com.android.volley.VolleyError;

/**
 * Volley's error under its shortened name.
 */
public class t extends VolleyError {

    public t(Throwable cause) {
        super(cause);
    }
}
