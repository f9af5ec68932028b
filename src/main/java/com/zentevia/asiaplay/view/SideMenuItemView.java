/*
 * Side-menu row that inflates item_side_menu into itself and keeps handles to its title text,
 * alert icon and arrow. initView runs from both constructors. It applies whichever SideMenuItem
 * attributes are set: the title text, its colour, its left padding, whether the arrow shows, and a
 * start icon sized to item_side_menu_icon_size. The row takes every touch event away from its
 * children, so it acts as one clickable target. expandArrow and collapseArrow turn the arrow
 * between 0 and 180 degrees.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Objects;

import unnamed.StyleableAttributes;

public class SideMenuItemView extends RelativeLayout {

    public TextView titleView;
    public View alertIconView;
    public View arrowView;
    public Resources resources;

    /**
     * Side length in pixels of the square bounds that setTextDrawable gives an icon, read once in
     * initView.
     */
    public int iconSize;

    /**
     * Milliseconds for each arrow rotation; a change affects only rotations started after it.
     */
    public int arrowAnimationDuration = 300;
    /**
     * A new animation object is built on every expand or collapse, so these fields hold only the
     * most recent one.
     */
    public RotateAnimation rotateInAnimation, rotateOutAnimation;

    public SideMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs, 0);
    }

    public SideMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        resources = getResources();
        // Inflating with this view as root attaches the layout's children directly to the row. The
        // findViewById lookups and the attribute loop below depend on that having happened first.
        LayoutInflater.from(context).inflate(R.layout.item_side_menu, this);
        titleView = (TextView) findViewById(R.id.title);
        alertIconView = findViewById(R.id.alert_icon);
        arrowView = findViewById(R.id.arrow);

        iconSize = resources.getDimensionPixelSize(R.dimen.item_side_menu_icon_size);

        // Values come from the XML attributes first, then from the theme attribute named by
        // defStyleAttr. The 0 means no fallback style resource.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttributes.SideMenuItem, defStyleAttr, 0);
        // Only attributes given in XML or a style are visited; unset ones keep the layout
        // defaults. The cases are index positions in StyleableAttributes.SideMenuItem.
        for (int i=0, iCount=typedArray.getIndexCount(); i<iCount; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case R.styleable.SideMenuItem_menuTitle:
                    setTitle(typedArray.getText(index));
                    break;
                case R.styleable.SideMenuItem_menuTitleColor:
                    // The colour resource is the default used when the attribute holds no colour.
                    int textColor = typedArray.getColor(index, getResources().getColor(R.color.item_side_menu_text_color));
                    titleView.setTextColor(textColor);
                    break;
                case R.styleable.SideMenuItem_menuTitleStartPadding:
                    int startPadding = typedArray.getDimensionPixelSize(index, 0);
                    titleView.getPaddingLeft();
                    Objects.toString(titleView.getText());
                    int logLevel = CPLog.LOG_LEVEL;

                    // Only the left padding is replaced, and only by a positive size. For example,
                    // 16px becomes the left padding while top, right and bottom are read back
                    // unchanged, and 0 leaves all four as the layout had them.
                    if (startPadding > 0) {
                        titleView.setPadding(startPadding, titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom());
                    }

                    break;
                case R.styleable.SideMenuItem_menuArrowVisible:
                    boolean arrowVisible = typedArray.getBoolean(index, false);
                    // GONE rather than INVISIBLE, so a hidden arrow takes no room in the row.
                    arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);
                    break;
                case R.styleable.SideMenuItem_menuIcon:
                    Drawable iconDrawable = typedArray.getDrawable(index);
                    setTextDrawable(iconDrawable);
                    break;
            }
        }
        // The TypedArray goes back to the framework for reuse and must not be read after this.
        typedArray.recycle();

        setClickable(true);
        // The drawable is fetched with a null theme, so theme attributes inside it are not
        // resolved.
        setBackground(getResources().getDrawable(R.drawable.selector_side_menu_item, null));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setAlertIconVisible(boolean alertIconVisible) {
        alertIconView.setVisibility(alertIconVisible ? VISIBLE : GONE);
    }

    public void setArrowIconVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setArrowIconAnimationDuration(int duration) {
        arrowAnimationDuration = duration;
    }

    /**
     * A null drawable skips the sizing and clears the start slot of the title.
     */
    public void setTextDrawable(Drawable iconDrawable) {
        if (iconDrawable != null) {
            iconDrawable.setBounds(0, 0, iconSize, iconSize);
        }
        // The relative form puts the icon at the start side, which is the left in left-to-right
        // layouts and the right in right-to-left ones.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawable, null, null, null);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event means the title, icon and arrow never see touches. Each
        // gesture goes to this view's own onTouchEvent, which the setClickable call in initView
        // turns into a click on the whole row.
        return true;
    }

    /** Turns the arrow half a turn over arrowAnimationDuration and keeps it there (section opening). */
    public void expandArrow() {
        // The pivot is the arrow's own centre (0.5 of its width and height), so it spins in place.
        // fillAfter holds the drawn 180-degree pose, while the view's real rotation property stays
        // unchanged.
        rotateInAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateInAnimation.setDuration(arrowAnimationDuration);
        rotateInAnimation.setFillAfter(true);
        arrowView.startAnimation(rotateInAnimation);
    }

    /** Turns the arrow back to its resting position (section closing). */
    public void collapseArrow() {
        // The turn always starts from 180 degrees, whatever angle the arrow is drawn at now, so
        // calling this without an earlier expandArrow makes the arrow snap to 180 first.
        rotateOutAnimation = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateOutAnimation.setDuration(arrowAnimationDuration);
        rotateOutAnimation.setFillAfter(true);
        arrowView.startAnimation(rotateOutAnimation);
    }
}
