/*
 * Makes a span of text clickable; a click starts H5Activity with the span's url.
 */
package com.rallevia.group.ui.activity.scan;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.rallevia.group.ui.activity.H5Activity;

/**
 * describe:点击链接在 H5Activity 中打开
 */
public class CustomUrlSpan extends ClickableSpan {
    private final Context context;
    private final String url;

    public CustomUrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, H5Activity.class);
        // This key must match the one H5Activity reads.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
