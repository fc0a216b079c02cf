/*
 * Stand-in for the KProgressHUD library, which no registry here serves: a dialog with a spinner
 * and a label over the screen, dimmed behind.
 */
package com.kaopiz.kprogresshud;

import android.app.Activity;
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

public class KProgressHUD {

    public enum Style { SPIN_INDETERMINATE }

    private final Context context;
    private final ProgressDialog progressDialog;
    /** How much the screen behind is dimmed, 0 to 1. */
    private float dimAmount;

    public KProgressHUD(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
    }

    /** The platform spinner is the only style. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        progressDialog.label = label;
        if (progressDialog.labelView != null) {
            progressDialog.labelView.setText(label);
            progressDialog.labelView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        progressDialog.setCancelable(cancellable);
        progressDialog.setOnCancelListener(null);
        return this;
    }

    /** The platform spinner keeps its own pace. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD show() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return this;
    }

    /** Dismisses the dialog, unless the activity it was made with is finishing. */
    public void dismiss() {
        if (!((Activity) context).isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private class ProgressDialog extends Dialog {
        CharSequence label;
        /** The label, made when the dialog is first shown. */
        TextView labelView;

        ProgressDialog(Context context) {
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
            labelView = new TextView(getContext());
            labelView.setText(label);
            labelView.setTextColor(Color.WHITE);
            labelView.setVisibility(label == null ? View.GONE : View.VISIBLE);
            layout.addView(labelView);
            setContentView(layout);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(dimAmount);
        }
    }
}
