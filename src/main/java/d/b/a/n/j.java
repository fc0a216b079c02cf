package d.b.a.n;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide's entry under its shortened name: j.f.b(activity).a(drawableId).j(imageView).
 */
public class j {

    public static final j f = new j(null, null);

    private final RequestManager manager;
    private final RequestBuilder<Drawable> request;

    private j(RequestManager manager, RequestBuilder<Drawable> request) {
        this.manager = manager;
        this.request = request;
    }

    public j b(Activity activity) {
        return new j(Glide.with(activity), null);
    }

    public j a(int drawableId) {
        return new j(manager, manager.load(drawableId));
    }

    public void j(ImageView view) {
        request.into(view);
    }
}
