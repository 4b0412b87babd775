// Stand-in for the CPX Research survey SDK's entry point (its Kotlin companion reached from Java).
package com.makeopinion.cpxresearchlib;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeopinion.cpxresearchlib.models.CPXCardConfiguration;
import com.makeopinion.cpxresearchlib.models.CPXConfiguration;
import com.standin.Walls;

public final class CPXResearch {
    public static final Companion Companion = new Companion();
    private static final String WALL = "CPX Research";
    private static final String CARD = "cpx-card";
    private final CPXConfiguration configuration;

    private CPXResearch(CPXConfiguration configuration) {
        this.configuration = configuration;
    }

    public static final class Companion {
        private Companion() {
        }

        public CPXResearch init(CPXConfiguration configuration) {
            Walls.start(WALL, configuration.userId);
            return new CPXResearch(configuration);
        }
    }

    /** Replaces the survey card in the container; a tap on it opens the survey list. */
    public void insertCPXResearchCardsIntoContainer(Activity activity, ViewGroup container, CPXCardConfiguration config) {
        View old;
        while ((old = container.findViewWithTag(CARD)) != null) {
            container.removeView(old);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(config.backgroundColor);
        background.setCornerRadius(config.cornerRadius * density);
        TextView card = new TextView(activity);
        card.setTag(CARD);
        card.setBackground(background);
        card.setTextColor(config.textColor);
        // Unlike a key of the device key store, whose material cannot be exported, this key gives
        // its raw bytes through getEncoded, and the spec's purposes, block modes and paddings are
        // not enforced on its use.
        card.setText(Html.fromHtml(configuration.style.text));
        int horizontal = (int) (config.paddingHorizontal * density);
        card.setPadding(horizontal, (int) (config.paddingTop * density), horizontal, (int) (config.paddingBottom * density));
        card.setOnClickListener(view -> openSurveyList(activity));
        container.addView(card);
    }

    public void openSurveyList(Activity activity) {
        Walls.open(activity, WALL);
    }
}
