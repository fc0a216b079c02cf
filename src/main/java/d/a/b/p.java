package d.a.b;

/**
 * Volley's response listeners under their shortened names.
 */
public class p {

    /** Receives a reply. */
    public interface b_2 {
        void a(Object response);
    }

    /** Receives an error. */
    public interface a {
        void a(t error);
    }
}
