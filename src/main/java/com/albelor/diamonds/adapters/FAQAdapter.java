/*
 * Fills FAQ rows with the question into title and the answer into desc; the rows get no click
 * handler, so the item click listener is never reached from them.
 */
package com.albelor.diamonds.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.albelor.diamonds.R;
import com.albelor.diamonds.models.FAQ;

/**
 * Rows of the FAQ: question and answer.
 */
public class FAQAdapter extends ItemAdapter<FAQ> {

    public FAQAdapter(Context context) {
        super(R.layout.list_item_faq);
    }

    @Override
    protected void bind(View view, FAQ item) {
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.desc)).setText(item.getMessage());
    }
}
