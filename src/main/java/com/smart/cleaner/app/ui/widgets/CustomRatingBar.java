/*
 * Five-star rating bar that, once inflated from XML, loads its star layout, keeps the stars in
 * order in a list and resets them all to R.mipmap.bx. A tap on star n shows R.mipmap.bw on the
 * first n stars and R.mipmap.bx on the rest, then reports n to the listener. setRating draws the
 * same state from code without notifying anyone. The list exists only after onFinishInflate, so
 * both paths depend on the view having been inflated from XML.
 */
package com.smart.cleaner.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.applog.tracker.Tracker;
import com.tool.fast.smart.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class CustomRatingBar extends LinearLayout {

    private ImageView star1, star2, star3, star4, star5;

    /**
     * Stars in display order, index 0 to 4, where index i is star i + 1.
     */
    List<ImageView> stars;

    public interface OnRatingChangeListener {

        void onRatingChanged(int rating);
    }

    /**
     * Called on every tap with no null check, so it must be set before the user can tap a star.
     */
    private OnRatingChangeListener ratingListener;

    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initStars() {
        LinearLayout.inflate(getContext(), R.layout.gk, this);
        stars = new ArrayList<>();
        star1 = findViewById(R.id.u5);
        star2 = findViewById(R.id.u6);
        star3 = findViewById(R.id.u7);
        star4 = findViewById(R.id.u8);
        star5 = findViewById(R.id.u9);

        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);

        // Starts with all five stars in the R.mipmap.bx state, which matches a rating of 0.
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageResource(R.mipmap.bx);
        }

        // Each of the five handlers reports the click to Tracker, resets stars from its own index
        // up, fills those below, then notifies the listener; they differ only in n.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                for (int i = 1; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.mipmap.bx);
                }
                for (int i = 0; i < 1; i++) {
                    stars.get(i).setImageResource(R.mipmap.bw);
                }
                ratingListener.onRatingChanged(1);
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                for (int i = 2; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.mipmap.bx);
                }
                for (int i = 0; i < 2; i++) {
                    stars.get(i).setImageResource(R.mipmap.bw);
                }
                ratingListener.onRatingChanged(2);
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                for (int i = 3; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.mipmap.bx);
                }
                for (int i = 0; i < 3; i++) {
                    stars.get(i).setImageResource(R.mipmap.bw);
                }
                ratingListener.onRatingChanged(3);
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                for (int i = 4; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.mipmap.bx);
                }
                for (int i = 0; i < 4; i++) {
                    stars.get(i).setImageResource(R.mipmap.bw);
                }
                ratingListener.onRatingChanged(4);
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                for (int i = 5; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.mipmap.bx);
                }
                for (int i = 0; i < 5; i++) {
                    stars.get(i).setImageResource(R.mipmap.bw);
                }
                ratingListener.onRatingChanged(5);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Only this callback builds the stars, and Android calls it only after inflating this view
        // from XML. A bar created with a constructor in code never gets them.
        initStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        ratingListener = listener;
    }

    /**
     * Rating must be 0 to 5: setRating(2) sets indices 2 to 4 to R.mipmap.bx and indices 0 to 1 to
     * R.mipmap.bw. A negative value or one above 5 goes outside the list's range.
     */
    public void setRating(int rating) {

        for (int i = rating; i < stars.size(); i++) {
            stars.get(i).setImageResource(R.mipmap.bx);
        }
        for (int i = 0; i < rating; i++) {
            stars.get(i).setImageResource(R.mipmap.bw);
        }
    }
}
