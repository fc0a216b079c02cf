/*
 * Stand-in for the progress HUD library (not served here), under its shortened name: a dialog
 * with a spinner and a label over the screen, dimmed behind.
 */
package d.f.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class e_2 {

    public enum b_2 { SPIN_INDETERMINATE }

    /** The Context it was made with. */
    public final Context e;
    /** Its dialog. */
    public final a a_4;
    public b_2 style;
    /** Animation speed; the platform spinner keeps its own pace. */
    public int f = 1;
    /** How much the screen behind is dimmed, 0 to 1. */
    public float b;
    /** Set once the HUD's work is finished. */
    public boolean g;

    public e_2(Context context) {
        e = context;
        a_4 = new a(context);
    }

    public e_2 a(b_2 style) {
        this.style = style;
        return this;
    }

    public class a extends Dialog {
        /** The label's text. */
        public CharSequence g;
        /** The label, made when the dialog is first shown. */
        public TextView e;

        a(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(48, 48, 48, 48);
            layout.setBackgroundColor(0xCC000000);
            layout.addView(new ProgressBar(getContext()));
            e = new TextView(getContext());
            e.setText(g);
            e.setTextColor(Color.WHITE);
            e.setVisibility(g == null ? View.GONE : View.VISIBLE);
            layout.addView(e);
            setContentView(layout);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(b);
        }
    }
}
