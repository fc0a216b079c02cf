package d.a.b;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Volley's request queue under its shortened name.
 */
public class o extends RequestQueue {

    public o(Cache cache, Network network) {
        super(cache, network);
    }

    public void a(Request<?> request) {
        add(request);
    }
}
