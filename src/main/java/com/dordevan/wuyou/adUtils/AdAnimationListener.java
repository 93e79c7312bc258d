/*
 * Completes the move of the splash view into a small window. When the scale-and-move animation
 * ends, the splash view is taken from its parent, reset and set to fill the container. A close
 * label wired to the click callback goes in the container's top end corner. The container is then
 * added to content at the AdManager small-window size and moved to the target coordinates.
 */
package com.dordevan.wuyou.adUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordevan.wuyou.ui.MinWindowClickCallback;

import helper.AppHelper;

/**
 * 开屏 view 缩放移动结束后，把它放进小窗容器，容器放在 content 上的目标位置，并加上关闭按钮
 */
public class AdAnimationListener extends AnimatorListenerAdapter {
    public final AdManager adManager;
    public final MinWindowClickCallback clickCallback;
    public final View splashView;
    public final ViewGroup content;
    public final float targetX;
    public final int[] location;
    public final float targetY;
    public final FrameLayout container;

    public AdAnimationListener(AdManager adManager, MinWindowClickCallback clickCallback, View splashView, ViewGroup content,
                               float targetX, int[] location, float targetY, FrameLayout container) {
        this.adManager = adManager;
        this.clickCallback = clickCallback;
        this.splashView = splashView;
        this.content = content;
        this.targetX = targetX;
        this.location = location;
        this.targetY = targetY;
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view must leave its old parent first, because a view that already has a parent
        // cannot be added to another one.
        AppHelper.removeFromParent(splashView);
        // Undoes the animation's scale and offset, so the view fills the container at full size
        // from its top left corner.
        splashView.setScaleX(1F);
        splashView.setScaleY(1F);
        splashView.setX(0F);
        splashView.setY(0F);
        container.addView(splashView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(container.getContext());
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setOnClickListener(clickCallback);
        container.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The window size comes from AdManager, so its prepare must have run first or both sizes
        // are zero. The position is set after the view is added.
        content.addView(container, new FrameLayout.LayoutParams(adManager.minWindowWidth, adManager.minWindowHeight));
        container.setX(targetX);
        container.setY(targetY);
    }
}
