/*
 * Provides the business layer with this app's ID card capture screens: one for the front of the
 * card and one for the back.
 */
package com.lordevik.imp;

import android.app.Activity;

import com.lordevik.ui.acticity.MyBackIDCardActivity;
import com.lordevik.ui.acticity.MyIDCardActivity;
import com.business.inter_face.GetOcr_interface;

public class Ocr_imp implements GetOcr_interface {
    @Override
    public Activity getGetOcrFront() {
        return new MyIDCardActivity();
    }

    @Override
    public Activity getGetOcrBack() {
        return new MyBackIDCardActivity();
    }
}
