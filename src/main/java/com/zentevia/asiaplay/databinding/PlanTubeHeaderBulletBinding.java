/*
 * Binds a LinearLayoutCompat root from the plan_tube_header_bullet layout to its icon image and
 * bullet text. inflate builds the tree, optionally adds it to parent and calls bind. bind looks up
 * imgIcon, then textBullet, and throws on the first one that is missing.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class PlanTubeHeaderBulletBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final AppCompatImageView imgIcon;

    public final AppCompatTextView textBullet;

    public PlanTubeHeaderBulletBinding(LinearLayoutCompat rootView, AppCompatImageView imgIcon,
            AppCompatTextView textBullet) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.textBullet = textBullet;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static PlanTubeHeaderBulletBinding bind(View rootView) {
        int id;
        // id is set before each search so the code after the block can name the missing view.
        // Reaching that code always means a lookup returned null.
        missingId: {
            id = R.id.imgIcon;
            AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.textBullet;
            AppCompatTextView textBullet = ViewBindings.findChildViewById(rootView, id);
            if (textBullet == null) {
                break missingId;
            }

            return new PlanTubeHeaderBulletBinding((LinearLayoutCompat) rootView, imgIcon,
                    textBullet);
        }
        // The message carries the resource name of id; for example, it names the textBullet entry
        // when only the icon was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PlanTubeHeaderBulletBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout parameters only, and it must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.plan_tube_header_bullet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
