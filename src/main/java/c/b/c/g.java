package c.b.c;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat's alert dialog under its shortened name. The message is set through d.f before the
 * dialog is shown; once it is shown, d.F is the TextView that displays it.
 */
public class g extends AlertDialog {

    public final Message d = new Message();

    protected g(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMessage(d.f);
        super.onCreate(savedInstanceState);
        d.F = findViewById(android.R.id.message);
    }

    /**
     * Sets the button for which (a DialogInterface.BUTTON_ constant).
     */
    public void d(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(which, text, listener);
    }

    /**
     * The dialog's message and the view that shows it.
     */
    public static class Message {
        public CharSequence f;
        public TextView F;
    }

    /**
     * The builder: a() creates the dialog.
     */
    public static class a {
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        public g a() {
            return new g(context);
        }
    }
}
