package c.b.c;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompat's activity under its shortened name: the base class of every screen.
 */
public class h extends AppCompatActivity {
}
