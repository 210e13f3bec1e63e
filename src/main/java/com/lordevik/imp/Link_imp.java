/*
 * Supplies the liveness-detection screen, MainActivity, whenever the business layer asks for the
 * link-face activity.
 */
package com.lordevik.imp;

import android.app.Activity;

import com.lordevik.liveness.ui.MainActivity;
import com.business.inter_face.LinkFace_interface;

public class Link_imp implements LinkFace_interface {
    @Override
    public Activity getLinkFace() {
        return new MainActivity();
    }
}
