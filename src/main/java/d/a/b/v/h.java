package d.a.b.v;

import com.android.volley.toolbox.StringRequest;

import d.a.b.p;
import d.a.b.t;

/**
 * Volley's string request under its shortened name. Replies and errors reach the listeners on
 * the main thread.
 */
public class h extends StringRequest {

    public h(int method, String url, p.b_2 listener, p.a errorListener) {
        super(method, url, listener::a, error -> errorListener.a(new t(error)));
    }
}
